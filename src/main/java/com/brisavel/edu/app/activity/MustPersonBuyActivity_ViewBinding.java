/*
 * Binds four views of MustPersonBuyActivity by id within a root view and assigns them to the
 * activity's fields, then clears those fields on unbind. Each lookup must find a view of the
 * stated type, or binding fails with a message naming the field. unbind may run only once.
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

public class MustPersonBuyActivity_ViewBinding implements Unbinder {
  private MustPersonBuyActivity target;

  public MustPersonBuyActivity_ViewBinding(MustPersonBuyActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public MustPersonBuyActivity_ViewBinding(MustPersonBuyActivity target, View source) {
    this.target = target;

    target.mcouponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'mcouponTitle'", TitileLayout.class);
    target.rlvFan = Utils.findRequiredViewAsType(source, R.id.rlv_fan, "field 'rlvFan'", RecyclerView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.trl_fan, "field 'listRefresh'", TwinklingRefreshLayout.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
  }

  @Override
  public void unbind() {
    MustPersonBuyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcouponTitle = null;
    target.rlvFan = null;
    target.listRefresh = null;
    target.loadingV = null;
  }
}
