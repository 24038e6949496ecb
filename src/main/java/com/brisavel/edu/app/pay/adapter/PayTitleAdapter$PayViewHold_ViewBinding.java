/*
 * Binds a PayViewHold's title text, underline view and RelativeLayout to views found by id in its
 * row, and clears them in unbind. ButterKnife.bind in the holder's constructor creates this
 * object.
 */
package com.brisavel.edu.app.pay.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class PayTitleAdapter$PayViewHold_ViewBinding implements Unbinder {
  private PayTitleAdapter.PayViewHold target;

  public PayTitleAdapter$PayViewHold_ViewBinding(PayTitleAdapter.PayViewHold target, View source) {
    this.target = target;

    target.tvHsvName = Utils.findRequiredViewAsType(source, R.id.tv_hsv_name, "field 'tvHsvName'", TextView.class);
    // viewHsvLine is fetched without a type cast, so a view of any View class is accepted at that
    // id.
    target.viewHsvLine = Utils.findRequiredView(source, R.id.view_hsv_line, "field 'viewHsvLine'");
    target.relayTyk = Utils.findRequiredViewAsType(source, R.id.relay_tyk, "field 'relayTyk'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayTitleAdapter.PayViewHold target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHsvName = null;
    target.viewHsvLine = null;
    target.relayTyk = null;
  }
}
