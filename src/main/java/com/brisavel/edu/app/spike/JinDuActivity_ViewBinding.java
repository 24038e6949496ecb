/*
 * Fills JinDuActivity's six annotated view fields from a root view and clears them again on
 * unbind, holding the target only between those two calls.
 */
package com.brisavel.edu.app.spike;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.widget.LoadingView;

public class JinDuActivity_ViewBinding implements Unbinder {
  private JinDuActivity target;

  public JinDuActivity_ViewBinding(JinDuActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set; onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public JinDuActivity_ViewBinding(JinDuActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type. The quoted field name is used in
    // the error thrown when it does not.
    target.tlJdTitle = Utils.findRequiredViewAsType(source, R.id.tl_jd_title, "field 'tlJdTitle'", TitileLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBtnTx = Utils.findRequiredViewAsType(source, R.id.tv_btn_tx, "field 'tvBtnTx'", TextView.class);
    target.rvJd = Utils.findRequiredViewAsType(source, R.id.rv_jd, "field 'rvJd'", RecyclerView.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
    target.trlJd = Utils.findRequiredViewAsType(source, R.id.trl_jd, "field 'trlJd'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JinDuActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlJdTitle = null;
    target.tvMoney = null;
    target.tvBtnTx = null;
    target.rvJd = null;
    target.loadingV = null;
    target.trlJd = null;
  }
}
