/*
 * Connects a MonthViewHolder's fields to views in its row layout and releases them again.
 * ButterKnife.bind in the holder's constructor creates this object. Its constructor looks up the
 * name, the type label and the seven item slots by id, and unbind clears them.
 */
package com.brisavel.edu.app.pay.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class PaySelectNewAdapter$MonthViewHolder_ViewBinding implements Unbinder {
  private PaySelectNewAdapter.MonthViewHolder target;

  public PaySelectNewAdapter$MonthViewHolder_ViewBinding(PaySelectNewAdapter.MonthViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view there is not a
    // TextView. A layout lacking any of these ids therefore fails when the holder is created, so
    // the field is never left null.
    target.vipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vipName'", TextView.class);
    target.vipType = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'vipType'", TextView.class);
    target.vipOne = Utils.findRequiredViewAsType(source, R.id.vip_one, "field 'vipOne'", TextView.class);
    target.vipTwo = Utils.findRequiredViewAsType(source, R.id.vip_two, "field 'vipTwo'", TextView.class);
    target.vipThree = Utils.findRequiredViewAsType(source, R.id.vip_three, "field 'vipThree'", TextView.class);
    target.vipFour = Utils.findRequiredViewAsType(source, R.id.vip_four, "field 'vipFour'", TextView.class);
    target.vipFive = Utils.findRequiredViewAsType(source, R.id.vip_five, "field 'vipFive'", TextView.class);
    target.vipSix = Utils.findRequiredViewAsType(source, R.id.vip_six, "field 'vipSix'", TextView.class);
    target.vipSeven = Utils.findRequiredViewAsType(source, R.id.vip_seven, "field 'vipSeven'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySelectNewAdapter.MonthViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipName = null;
    target.vipType = null;
    target.vipOne = null;
    target.vipTwo = null;
    target.vipThree = null;
    target.vipFour = null;
    target.vipFive = null;
    target.vipSix = null;
    target.vipSeven = null;
  }
}
