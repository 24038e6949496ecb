/*
 * Binds the six view fields of a HomeTwoAdapter.BottomViewHolder to children of an inflated
 * top_one_recyclerview row, and clears them again. The constructor resolves each id with
 * Utils.findRequiredViewAsType, which throws when a view is missing or has an unexpected type.
 * unbind nulls the stored target first and then every field, so it may run only once per binding.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeTwoAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private HomeTwoAdapter.BottomViewHolder target;

  public HomeTwoAdapter$BottomViewHolder_ViewBinding(HomeTwoAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'", TextView.class);
    target.tabTv = Utils.findRequiredViewAsType(source, R.id.tab_tv, "field 'tabTv'", TextView.class);
    target.homeSjyybwgRela = Utils.findRequiredViewAsType(source, R.id.home_sjyybwg_rela, "field 'homeSjyybwgRela'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTwoAdapter.BottomViewHolder target = this.target;
    // Because the target is set to null just after this check, calling unbind a second time
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;
    target.bgImg = null;
    target.topTitleTv = null;
    target.tabTv = null;
    target.homeSjyybwgRela = null;
    target.nameTv = null;
  }
}
