/*
 * Connects SpikeNewActivity's annotated fields and its onMyClick handler to views in a layout, and
 * undoes that link in unbind. The one-argument constructor uses the activity window's decor view
 * as the root to search. Each required view is looked up by id and cast to the field's type. The
 * back and search views get debounced click listeners that forward to onMyClick.
 */
package com.brisavel.edu.app.spike;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.util.NoScorllListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.widget.LoadingView;

public class SpikeNewActivity_ViewBinding implements Unbinder {
  private SpikeNewActivity target;

  private View llBackView;
  private View llSeachView;

  public SpikeNewActivity_ViewBinding(SpikeNewActivity target) {
    // Searches the whole window, so it must run after setContentView has inflated the layout, as
    // ButterKnife.bind does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public SpikeNewActivity_ViewBinding(final SpikeNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onMyClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can remove this listener later.
    llBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seach, "field 'llSeach' and method 'onMyClick'");
    target.llSeach = Utils.castView(view, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
    llSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyClick(clicked);
      }
    });
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", NoScorllListView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", TwinklingRefreshLayout.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
    target.noresultView = Utils.findRequiredViewAsType(source, R.id.noresult_view, "field 'noresultView'", TextView.class);
    target.rvSpike = Utils.findRequiredViewAsType(source, R.id.rv_spike, "field 'rvSpike'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpikeNewActivity target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.llSeach = null;
    target.rvTime = null;
    target.lvList = null;
    target.listRefresh = null;
    target.loadingV = null;
    target.noresultView = null;
    target.rvSpike = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSeachView.setOnClickListener(null);
    llSeachView = null;
  }
}
