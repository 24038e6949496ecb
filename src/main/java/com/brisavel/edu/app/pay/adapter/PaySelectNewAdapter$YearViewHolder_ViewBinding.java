/*
 * Binds a YearViewHolder's fields to its row views: three GradientColorTextView labels for name,
 * unit and type, then seven TextView item slots. The holder's constructor triggers this through
 * ButterKnife.bind, and unbind undoes it.
 */
package com.brisavel.edu.app.pay.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.GradientColorTextView;

public class PaySelectNewAdapter$YearViewHolder_ViewBinding implements Unbinder {
  private PaySelectNewAdapter.YearViewHolder target;

  public PaySelectNewAdapter$YearViewHolder_ViewBinding(PaySelectNewAdapter.YearViewHolder target, View source) {
    this.target = target;

    // These three header labels are cast to GradientColorTextView, so the layout must use that
    // widget at these ids or the lookup throws.
    target.nfhyName = Utils.findRequiredViewAsType(source, R.id.nfhy_name, "field 'nfhyName'", GradientColorTextView.class);
    target.nfhyUnit = Utils.findRequiredViewAsType(source, R.id.nfhy_unit, "field 'nfhyUnit'", GradientColorTextView.class);
    target.nfhyType = Utils.findRequiredViewAsType(source, R.id.nfhy_type, "field 'nfhyType'", GradientColorTextView.class);
    // The seven slots are looked up in order. YearViewHolder copies them into ArrayYear in the
    // same order, so the first slot is index 0 and the seventh is index 6.
    target.nhfyOne = Utils.findRequiredViewAsType(source, R.id.nhfy_one, "field 'nhfyOne'", TextView.class);
    target.nhfyTwo = Utils.findRequiredViewAsType(source, R.id.nhfy_two, "field 'nhfyTwo'", TextView.class);
    target.nhfyThree = Utils.findRequiredViewAsType(source, R.id.nhfy_three, "field 'nhfyThree'", TextView.class);
    target.nhfyFour = Utils.findRequiredViewAsType(source, R.id.nhfy_four, "field 'nhfyFour'", TextView.class);
    target.nhfyFive = Utils.findRequiredViewAsType(source, R.id.nhfy_five, "field 'nhfyFive'", TextView.class);
    target.nhfySix = Utils.findRequiredViewAsType(source, R.id.nhfy_six, "field 'nhfySix'", TextView.class);
    target.nhfySeven = Utils.findRequiredViewAsType(source, R.id.nhfy_seven, "field 'nhfySeven'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySelectNewAdapter.YearViewHolder target = this.target;
    // Once target is null, a second unbind throws. Clearing each field afterwards lets the holder
    // drop its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nfhyName = null;
    target.nfhyUnit = null;
    target.nfhyType = null;
    target.nhfyOne = null;
    target.nhfyTwo = null;
    target.nhfyThree = null;
    target.nhfyFour = null;
    target.nhfyFive = null;
    target.nhfySix = null;
    target.nhfySeven = null;
  }
}
