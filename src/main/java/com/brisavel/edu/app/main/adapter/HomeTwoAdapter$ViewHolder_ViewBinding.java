/*
 * Binds the three layout fields of the fallback HomeTwoAdapter.ViewHolder to an item view, and
 * unbind clears them again. A missing or mistyped view makes findRequiredViewAsType throw during
 * construction. A second unbind call throws.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTwoAdapter.ViewHolder target;

  public HomeTwoAdapter$ViewHolder_ViewBinding(HomeTwoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.snjytLin = Utils.findRequiredViewAsType(source, R.id.snjyt_lin, "field 'snjytLin'", LinearLayout.class);
    target.snjytTv = Utils.findRequiredViewAsType(source, R.id.snjyt_tv, "field 'snjytTv'", TextView.class);
    target.homeSnjytLin = Utils.findRequiredViewAsType(source, R.id.home_snjyt_lin, "field 'homeSnjytLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeTwoAdapter.ViewHolder target = this.target;
    // The stored target is nulled right after this check, so this is how a repeated unbind gets
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snjytLin = null;
    target.snjytTv = null;
    target.homeSnjytLin = null;
  }
}
