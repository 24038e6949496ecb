/*
 * Binds the six view fields of a HomeTopAdapter.TopViewHolder to children of an item view, and
 * clears them again. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType, which throws if a view is absent or of another type. unbind nulls
 * the stored target before clearing the fields, so the binding can be released only once.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeTopAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private HomeTopAdapter.TopViewHolder target;

  public HomeTopAdapter$TopViewHolder_ViewBinding(HomeTopAdapter.TopViewHolder target, View source) {
    this.target = target;

    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.topTabTv = Utils.findRequiredViewAsType(source, R.id.top_tab_tv, "field 'topTabTv'", TextView.class);
    target.topContentTv = Utils.findRequiredViewAsType(source, R.id.top_content_tv, "field 'topContentTv'", TextView.class);
    target.snjytLin = Utils.findRequiredViewAsType(source, R.id.snjyt_lin, "field 'snjytLin'", LinearLayout.class);
    target.snjytTv = Utils.findRequiredViewAsType(source, R.id.snjyt_tv, "field 'snjytTv'", TextView.class);
    target.homeSnjytLin = Utils.findRequiredViewAsType(source, R.id.home_snjyt_lin, "field 'homeSnjytLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeTopAdapter.TopViewHolder target = this.target;
    // The target reference is cleared right after this check, so a second unbind finds null here
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImg = null;
    target.topTabTv = null;
    target.topContentTv = null;
    target.snjytLin = null;
    target.snjytTv = null;
    target.homeSnjytLin = null;
  }
}
