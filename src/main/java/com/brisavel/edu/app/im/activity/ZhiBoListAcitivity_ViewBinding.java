/*
 * Fills the nine view fields of ZhiBoListAcitivity from a layout root and clears them on unbind.
 * Each lookup uses Utils.findRequiredViewAsType, so every id must exist in the layout with the
 * given type or construction fails. The activity reference is held until unbind, which may run
 * only once.
 */
package com.brisavel.edu.app.im.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.widget.LoadingView;

public class ZhiBoListAcitivity_ViewBinding implements Unbinder {
  private ZhiBoListAcitivity target;

  public ZhiBoListAcitivity_ViewBinding(ZhiBoListAcitivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZhiBoListAcitivity_ViewBinding(ZhiBoListAcitivity target, View source) {
    this.target = target;

    // Each class argument must match the field's declared type; for example, list_refresh must be
    // a TwinklingRefreshLayout.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", TwinklingRefreshLayout.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
    target.noresultView = Utils.findRequiredViewAsType(source, R.id.noresult_view, "field 'noresultView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared; a second call finds null and
    // throws IllegalStateException.
    ZhiBoListAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any activity code that runs after unbind sees null views.
    target.llBack = null;
    target.tvTitle = null;
    target.llSeach = null;
    target.rlTop = null;
    target.rvTime = null;
    target.lvList = null;
    target.listRefresh = null;
    target.loadingV = null;
    target.noresultView = null;
  }
}
