/*
 * Binds SortActivity's views by looking up each id in a source view, casting it and storing it in
 * the activity's fields. The back and search views also get debounced click listeners that call
 * OnMyClick. unbind reverses this, clearing the fields and removing the listeners.
 */
package com.brisavel.edu.app.spike;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.widget.LoadingView;

public class SortActivity_ViewBinding implements Unbinder {
  private SortActivity target;

  private View viewLlBack;

  private View viewLlSeach;

  /**
   * Uses the activity's window decor view as source, so setContentView must already have run.
   */
  public SortActivity_ViewBinding(SortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SortActivity_ViewBinding(final SortActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this field and method if the id is not found in source.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnMyClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can remove its listener after the field is cleared.
    viewLlBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling OnMyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnMyClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seach, "field 'llSeach' and method 'OnMyClick'");
    target.llSeach = Utils.castView(view, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    viewLlSeach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnMyClick(clicked);
      }
    });
    target.firstSortList = Utils.findRequiredViewAsType(source, R.id.first_sort_list, "field 'firstSortList'", ListView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", TwinklingRefreshLayout.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
    target.noresultView = Utils.findRequiredViewAsType(source, R.id.noresult_view, "field 'noresultView'", TextView.class);
    target.dibu = Utils.findRequiredView(source, R.id.dibu, "field 'dibu'");
    target.specialofferlist = Utils.findRequiredViewAsType(source, R.id.specialofferlist, "field 'specialofferlist'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    SortActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.llSeach = null;
    target.firstSortList = null;
    target.listRefresh = null;
    target.loadingV = null;
    target.noresultView = null;
    target.dibu = null;
    target.specialofferlist = null;
    target.gridView = null;

    // The listeners are removed through the saved views, since the target's fields are already
    // null.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlSeach.setOnClickListener(null);
    viewLlSeach = null;
  }
}
