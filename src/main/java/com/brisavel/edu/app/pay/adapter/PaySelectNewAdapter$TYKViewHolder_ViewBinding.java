/*
 * Connects a TYKViewHolder's ten TextView fields to views found by id in the row layout: the name,
 * unit and type labels and seven pay slots. unbind releases them again. The holder's
 * ButterKnife.bind call creates this object, so every lookup runs once, when the holder is
 * created.
 */
package com.brisavel.edu.app.pay.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class PaySelectNewAdapter$TYKViewHolder_ViewBinding implements Unbinder {
  private PaySelectNewAdapter.TYKViewHolder target;

  public PaySelectNewAdapter$TYKViewHolder_ViewBinding(PaySelectNewAdapter.TYKViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class at that id, throws here and stops holder creation
    // instead of leaving a null field.
    target.tykName = Utils.findRequiredViewAsType(source, R.id.tyk_name, "field 'tykName'", TextView.class);
    target.tykUnit = Utils.findRequiredViewAsType(source, R.id.tyk_unit, "field 'tykUnit'", TextView.class);
    target.tykType = Utils.findRequiredViewAsType(source, R.id.tyk_type, "field 'tykType'", TextView.class);
    target.payOne = Utils.findRequiredViewAsType(source, R.id.pay_one, "field 'payOne'", TextView.class);
    target.payTwo = Utils.findRequiredViewAsType(source, R.id.pay_two, "field 'payTwo'", TextView.class);
    target.payThree = Utils.findRequiredViewAsType(source, R.id.pay_three, "field 'payThree'", TextView.class);
    target.payFour = Utils.findRequiredViewAsType(source, R.id.pay_four, "field 'payFour'", TextView.class);
    target.payFive = Utils.findRequiredViewAsType(source, R.id.pay_five, "field 'payFive'", TextView.class);
    target.paySix = Utils.findRequiredViewAsType(source, R.id.pay_six, "field 'paySix'", TextView.class);
    target.paySeven = Utils.findRequiredViewAsType(source, R.id.pay_seven, "field 'paySeven'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySelectNewAdapter.TYKViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a repeated unbind throws above. The fields are then cleared so the
    // holder no longer points at its views.
    this.target = null;

    target.tykName = null;
    target.tykUnit = null;
    target.tykType = null;
    target.payOne = null;
    target.payTwo = null;
    target.payThree = null;
    target.payFour = null;
    target.payFive = null;
    target.paySix = null;
    target.paySeven = null;
  }
}
