/*
 * Binds a PayRecordFragment to its layout. The constructor looks up the back button, title, record
 * list and refresh layout under the given root view and stores them in the fragment's fields.
 * Back-button clicks are routed to the fragment's no-argument onViewClicked. unbind undoes all of
 * this exactly once, so it must follow the constructor and must not be repeated.
 */
package com.brisavel.edu.app.pay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.swipyrefreshlayout.SwipyRefreshLayout;

public class PayRecordFragment_ViewBinding implements Unbinder {
  private PayRecordFragment target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View view7f090072;

  public PayRecordFragment_ViewBinding(final PayRecordFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description in its message when the id is absent, so a
    // missing back_iv stops binding at this point.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    view7f090072 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // triggers the fragment's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRvPayRecord = Utils.findRequiredViewAsType(source, R.id.rv_pay_record, "field 'mRvPayRecord'", RecyclerView.class);
    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PayRecordFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mRvPayRecord = null;
    target.mSwipyRefreshLayout = null;

    // Removing the listener ends the anonymous class's hold on the fragment.
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
