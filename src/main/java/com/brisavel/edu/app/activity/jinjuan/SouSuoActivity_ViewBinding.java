/*
 * Binds the five SouSuoActivity view fields to their views by id and clears them again on unbind.
 * Each lookup uses ButterKnife's findRequiredViewAsType, which throws when a view is missing or
 * has the wrong type, naming the field in its message.
 */
package com.brisavel.edu.app.activity.jinjuan;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lib.utils.widget.LoadingView;

public class SouSuoActivity_ViewBinding implements Unbinder {
  private SouSuoActivity target;

  public SouSuoActivity_ViewBinding(SouSuoActivity target) {
    // With no source view given, lookups start from the activity window's decor view, which
    // contains its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public SouSuoActivity_ViewBinding(SouSuoActivity target, View source) {
    this.target = target;

    target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", TwinklingRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
    target.noresultView = Utils.findRequiredViewAsType(source, R.id.noresult_view, "field 'noresultView'", TextView.class);
  }

  @Override
  public void unbind() {
    SouSuoActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_sousuo = null;
    target.listRefresh = null;
    target.listView = null;
    target.loadingV = null;
    target.noresultView = null;
  }
}
