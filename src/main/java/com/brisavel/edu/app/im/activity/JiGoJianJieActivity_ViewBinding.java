/*
 * Connects JiGoJianJieActivity's annotated view fields to views found by id in its layout, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches any given root. unbind can succeed only once; a second
 * call finds target null and throws IllegalStateException.
 */
package com.brisavel.edu.app.im.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brisavel.edu.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class JiGoJianJieActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. Setting it to null in unbind also marks the binding as
   * cleared.
   */
  private JiGoJianJieActivity target;

  public JiGoJianJieActivity_ViewBinding(JiGoJianJieActivity target) {
    // Searches the whole window tree, so the views are only found after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public JiGoJianJieActivity_ViewBinding(JiGoJianJieActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to be of the named type; the quoted field
    // name appears in the error if not.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvJgBg = Utils.findRequiredViewAsType(source, R.id.tv_jg_bg, "field 'tvJgBg'", ImageView.class);
    target.ivJgBz = Utils.findRequiredViewAsType(source, R.id.iv_jg_bz, "field 'ivJgBz'", ImageView.class);
    target.tvJgName = Utils.findRequiredViewAsType(source, R.id.tv_jg_name, "field 'tvJgName'", TextView.class);
    target.tvJgTx = Utils.findRequiredViewAsType(source, R.id.tv_jg_tx, "field 'tvJgTx'", TextView.class);
    target.tvJgJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jg_jieshao, "field 'tvJgJieshao'", TextView.class);
    target.linehart = Utils.findRequiredViewAsType(source, R.id.linehart, "field 'linehart'", LineChart.class);
    target.myRecycleZhibo = Utils.findRequiredViewAsType(source, R.id.my_recycle_zhibo, "field 'myRecycleZhibo'", RecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JiGoJianJieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails on the null check instead of clearing
    // twice.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.llSeach = null;
    target.rlTop = null;
    target.tvJgBg = null;
    target.ivJgBz = null;
    target.tvJgName = null;
    target.tvJgTx = null;
    target.tvJgJieshao = null;
    target.linehart = null;
    target.myRecycleZhibo = null;
    target.ivSearch = null;
    target.listRefresh = null;
  }
}
