/*
 * Wires a VipFragment's views from a root view. The constructor looks up four required views by
 * id, stores them in the fragment's fields and puts a debounced click handler on the back icon.
 * unbind later clears those fields and the handler, and it can succeed only once per binding.
 */
package com.brisavel.edu.app.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  private View view7f090072;

  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    // Keeps the back icon so unbind can detach its listener later.
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mJiezouHeader = Utils.findRequiredViewAsType(source, R.id.jiezou_header, "field 'mJiezouHeader'", RelativeLayout.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null)
       throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mJiezouHeader = null;
    target.mTvCardNum = null;

    // Removes the listener so the view no longer refers to the fragment.
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
