/*
 * Binds the views of HomeOneAdapter's plain ViewHolder, used for positions from 3 on, to its three
 * fields by id, and nulls them in unbind. Unlike the top holder, it looks up no label text and no
 * image.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeOneAdapter.ViewHolder target;

  public HomeOneAdapter$ViewHolder_ViewBinding(HomeOneAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes the constructor fail rather than leave a field
    // null.
    target.snjytLin = Utils.findRequiredViewAsType(source, R.id.snjyt_lin, "field 'snjytLin'", LinearLayout.class);
    target.snjytTv = Utils.findRequiredViewAsType(source, R.id.snjyt_tv, "field 'snjytTv'", TextView.class);
    target.homeSnjytLin = Utils.findRequiredViewAsType(source, R.id.home_snjyt_lin, "field 'homeSnjytLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeOneAdapter.ViewHolder target = this.target;
    // A repeated unbind is rejected with an exception, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snjytLin = null;
    target.snjytTv = null;
    target.homeSnjytLin = null;
  }
}
