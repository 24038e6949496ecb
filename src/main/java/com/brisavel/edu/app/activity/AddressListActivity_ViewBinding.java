/*
 * Wires the four @BindView fields of AddressListActivity to views found by id, and nulls them
 * again on unbind.
 */
package com.brisavel.edu.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.widget.LoadingView;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the root, so ids resolve anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mcouponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'mcouponTitle'", TitileLayout.class);
    target.rlvFan = Utils.findRequiredViewAsType(source, R.id.rlv_fan, "field 'rlvFan'", RecyclerView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.trl_fan, "field 'listRefresh'", TwinklingRefreshLayout.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcouponTitle = null;
    target.rlvFan = null;
    target.listRefresh = null;
    target.loadingV = null;
  }
}
