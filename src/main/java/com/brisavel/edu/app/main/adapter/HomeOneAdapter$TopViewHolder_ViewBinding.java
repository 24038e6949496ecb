/*
 * Binds a HomeOneAdapter.TopViewHolder to its item views by id and releases them again in unbind.
 * The field top_tv is filled from the view with id top_tab_tv, so that field name and its layout
 * id differ, while the other four fields match their ids.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeOneAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private HomeOneAdapter.TopViewHolder target;

  public HomeOneAdapter$TopViewHolder_ViewBinding(HomeOneAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.snjytLin = Utils.findRequiredViewAsType(source, R.id.snjyt_lin, "field 'snjytLin'", LinearLayout.class);
    target.snjytTv = Utils.findRequiredViewAsType(source, R.id.snjyt_tv, "field 'snjytTv'", TextView.class);
    target.top_tv = Utils.findRequiredViewAsType(source, R.id.top_tab_tv, "field 'top_tv'", TextView.class);
    target.homeSnjytLin = Utils.findRequiredViewAsType(source, R.id.home_snjyt_lin, "field 'homeSnjytLin'", LinearLayout.class);
    // bg_img must be an ImageView in the layout, since HomeOneAdapter loads module images into it.
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeOneAdapter.TopViewHolder target = this.target;
    // Guards against a second unbind, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snjytLin = null;
    target.snjytTv = null;
    target.top_tv = null;
    target.homeSnjytLin = null;
    target.bgImg = null;
  }
}
