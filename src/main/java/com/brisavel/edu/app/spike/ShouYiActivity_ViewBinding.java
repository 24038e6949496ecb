/*
 * Assigns ShouYiActivity's six annotated view fields from a root view and sets them back to null
 * on unbind, holding the target only in between.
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

public class ShouYiActivity_ViewBinding implements Unbinder {
  private ShouYiActivity target;

  public ShouYiActivity_ViewBinding(ShouYiActivity target) {
    // Searches the window's decor view, which holds the layout only after setContentView, so
    // binding must follow it, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ShouYiActivity_ViewBinding(ShouYiActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.tlSyTitle = Utils.findRequiredViewAsType(source, R.id.tl_sy_title, "field 'tlSyTitle'", TitileLayout.class);
    target.tvSyMoney = Utils.findRequiredViewAsType(source, R.id.tv_sy_money, "field 'tvSyMoney'", TextView.class);
    target.tvBtnTx = Utils.findRequiredViewAsType(source, R.id.tv_btn_tx, "field 'tvBtnTx'", TextView.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
    target.rvJd = Utils.findRequiredViewAsType(source, R.id.rv_jd, "field 'rvJd'", RecyclerView.class);
    target.trlJd = Utils.findRequiredViewAsType(source, R.id.trl_jd, "field 'trlJd'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShouYiActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSyTitle = null;
    target.tvSyMoney = null;
    target.tvBtnTx = null;
    target.loadingV = null;
    target.rvJd = null;
    target.trlJd = null;
  }
}
