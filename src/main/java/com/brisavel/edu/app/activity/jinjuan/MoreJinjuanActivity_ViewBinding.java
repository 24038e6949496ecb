/*
 * Binds MoreJinjuanActivity's five views (category list, item grid, refresh layout, loading view
 * and empty-result text) to its fields by id, and nulls them on unbind. The one-argument
 * constructor searches the window's decor view, so the content view must already be set, and each
 * lookup throws if an id is missing or has another class.
 */
package com.brisavel.edu.app.activity.jinjuan;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.widget.LoadingView;

public class MoreJinjuanActivity_ViewBinding implements Unbinder {
  private MoreJinjuanActivity target;

  public MoreJinjuanActivity_ViewBinding(MoreJinjuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreJinjuanActivity_ViewBinding(MoreJinjuanActivity target, View source) {
    this.target = target;

    target.firstSortList = Utils.findRequiredViewAsType(source, R.id.first_sort_list, "field 'firstSortList'", ListView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", TwinklingRefreshLayout.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
    target.noresultView = Utils.findRequiredViewAsType(source, R.id.noresult_view, "field 'noresultView'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreJinjuanActivity target = this.target;
    // A repeated unbind throws here, because the first call cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstSortList = null;
    target.gridView = null;
    target.listRefresh = null;
    target.loadingV = null;
    target.noresultView = null;
  }
}
