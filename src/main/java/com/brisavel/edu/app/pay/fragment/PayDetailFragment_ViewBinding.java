/*
 * Connects PayDetailFragment's view fields to the views of its inflated layout and routes
 * back-button clicks to onViewClicked. The constructor looks up each id in the source view and
 * fails if a required view is missing or has the wrong type. unbind reverses this once, nulling
 * every field and removing the click listener.
 */
package com.brisavel.edu.app.pay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class PayDetailFragment_ViewBinding implements Unbinder {
  private PayDetailFragment target;

  /**
   * Keeps the back button so unbind can detach its listener later.
   */
  private View view2131296370;

  public PayDetailFragment_ViewBinding(final PayDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    view2131296370 = view;
    // Debounces rapid repeated taps before calling onViewClicked, so a quick double tap pops only
    // one fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvValidate = Utils.findRequiredViewAsType(source, R.id.tv_validate, "field 'mTvValidate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvPayName'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PayDetailFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mTvMoney = null;
    target.mTvValidate = null;
    target.mTvTime = null;
    target.mTvPayType = null;
    target.mTvPayName = null;
    target.mTvPayTime = null;
    target.mTvPayStatus = null;

    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
