/*
 * Binds a PaySelectFragment to its layout. The constructor finds the title, header, list, both
 * payment radio buttons, the amount and validity texts and the pay button, and stores them in the
 * fragment. It attaches one debouncing click listener to each of five views, and every listener
 * calls the same onViewClicked(View). unbind then clears the nine fragment fields and detaches all
 * five listeners. It may run only once per binding.
 */
package com.brisavel.edu.app.pay.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class PaySelectFragment_ViewBinding implements Unbinder {
  private PaySelectFragment target;

  /**
   * Each of the five view fields keeps one clickable view so unbind can remove its listener later.
   * The back_iv and tv_pay_record views are held only here and never reach the fragment.
   */
  private View view7f090503;

  private View view7f090772;

  private View view7f0904fd;

  private View view7f090072;

  private View view7f090776;

  /**
   * Views are resolved in the order written. If a required id is missing, the lookup fails
   * partway, and the fields assigned before it stay set on the fragment.
   */
  public PaySelectFragment_ViewBinding(final PaySelectFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mJiezouHeader = Utils.findRequiredViewAsType(source, R.id.jiezou_header, "field 'mJiezouHeader'", RelativeLayout.class);
    target.mRvPaySelect = Utils.findRequiredViewAsType(source, R.id.rv_vip_sort, "field 'mRvPaySelect'", RecyclerView.class);
    // rb_wx is both stored and made clickable. castView fails if the found view is not a
    // RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_wx, "field 'mRbWx' and method 'onViewClicked'");
    target.mRbWx = Utils.castView(view, R.id.rb_wx, "field 'mRbWx'", RadioButton.class);
    view7f090503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the single handler tell the five click sources apart by the view it
        // receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ali, "field 'mRbAli' and method 'onViewClicked'");
    target.mRbAli = Utils.castView(view, R.id.rb_ali, "field 'mRbAli'", RadioButton.class);
    view7f0904fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAmountContent = Utils.findRequiredViewAsType(source, R.id.tv_amount_content, "field 'mTvAmountContent'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvValidate = Utils.findRequiredViewAsType(source, R.id.tv_validate, "field 'mTvValidate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    view7f090772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back_iv is looked up only for its click and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_record, "method 'onViewClicked'");
    view7f090776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaySelectFragment target = this.target;
    // Nulling target before clearing anything makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mJiezouHeader = null;
    target.mRvPaySelect = null;
    target.mRbWx = null;
    target.mRbAli = null;
    target.mTvAmountContent = null;
    target.mTvAmount = null;
    target.mTvValidate = null;
    target.mTvPay = null;

    // Each stored view drops its listener so the anonymous class no longer references the
    // fragment. Each field is then nulled.
    view7f090503.setOnClickListener(null);
    view7f090503 = null;
    view7f0904fd.setOnClickListener(null);
    view7f0904fd = null;
    view7f090772.setOnClickListener(null);
    view7f090772 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090776.setOnClickListener(null);
    view7f090776 = null;
  }
}
