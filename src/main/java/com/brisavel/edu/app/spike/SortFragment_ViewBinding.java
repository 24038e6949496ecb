/*
 * Connects SortFragment's annotated view fields to views found by id in a given root view, and
 * routes taps on the search bar to OnMyClick; unbind later clears every field and the click
 * listener. Each lookup throws with the quoted field description when the id is missing or the
 * view has another type, so the layout must contain all ten ids.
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

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  private View view7f090374;

  public SortFragment_ViewBinding(final SortFragment target, View source) {
    this.target = target;

    View view;
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seach, "field 'llSeach' and method 'OnMyClick'");
    target.llSeach = Utils.castView(view, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    // The search bar view is kept so that unbind can remove its listener.
    view7f090374 = view;
    // The debouncing listener filters rapid repeat taps before calling OnMyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    target.firstSortList = Utils.findRequiredViewAsType(source, R.id.first_sort_list, "field 'firstSortList'", ListView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", TwinklingRefreshLayout.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
    target.noresultView = Utils.findRequiredViewAsType(source, R.id.noresult_view, "field 'noresultView'", TextView.class);
    // Bound as a plain View, so only its presence is checked, not its type.
    target.dibu = Utils.findRequiredView(source, R.id.dibu, "field 'dibu'");
    target.specialofferlist = Utils.findRequiredViewAsType(source, R.id.specialofferlist, "field 'specialofferlist'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SortFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.llSeach = null;
    target.firstSortList = null;
    target.gridView = null;
    target.listRefresh = null;
    target.loadingV = null;
    target.noresultView = null;
    target.dibu = null;
    target.specialofferlist = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
  }
}
