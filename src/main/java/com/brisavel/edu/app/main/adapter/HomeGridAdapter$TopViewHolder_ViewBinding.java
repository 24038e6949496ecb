/*
 * Connects a HomeGridAdapter.TopViewHolder to the views in its item layout. The constructor looks
 * up the image, the title text and the linear layout by id and stores them in the holder's fields.
 * unbind later nulls those fields and drops the holder.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeGridAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private HomeGridAdapter.TopViewHolder target;

  public HomeGridAdapter$TopViewHolder_ViewBinding(HomeGridAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at construction time if source lacks the id or holds a view of
    // another class, and the quoted field name is used in that error.
    target.ivImag = Utils.findRequiredViewAsType(source, R.id.iv_imag, "field 'ivImag'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.homeSnjytLin = Utils.findRequiredViewAsType(source, R.id.home_snjyt_lin, "field 'homeSnjytLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeGridAdapter.TopViewHolder target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImag = null;
    target.tvOne = null;
    target.homeSnjytLin = null;
  }
}
