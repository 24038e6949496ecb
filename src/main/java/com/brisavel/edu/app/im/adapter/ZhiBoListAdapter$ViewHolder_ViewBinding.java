/*
 * Binds tvTimer and tvDesc of a ZhiBoListAdapter.ViewHolder from the item view, and nulls them in
 * unbind. Calling unbind twice throws. tvDesc is looked up as an ImageView.
 */
package com.brisavel.edu.app.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class ZhiBoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhiBoListAdapter.ViewHolder target;

  public ZhiBoListAdapter$ViewHolder_ViewBinding(ZhiBoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZhiBoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the guard above.
    this.target = null;

    target.tvTimer = null;
    target.tvDesc = null;
  }
}
