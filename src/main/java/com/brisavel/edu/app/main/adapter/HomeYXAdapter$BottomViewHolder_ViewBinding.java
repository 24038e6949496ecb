/*
 * Binds the four view fields of a HomeYXAdapter.BottomViewHolder to children of an inflated
 * home_yx_item row, and clears them again. Each lookup uses Utils.findRequiredViewAsType, which
 * throws when an id is absent or has the wrong view type. unbind nulls the stored target before
 * clearing the fields, so it can succeed only once.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeYXAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private HomeYXAdapter.BottomViewHolder target;

  public HomeYXAdapter$BottomViewHolder_ViewBinding(HomeYXAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    target.zrcsImg = Utils.findRequiredViewAsType(source, R.id.zrcs_img, "field 'zrcsImg'", ImageView.class);
    target.zrcsName = Utils.findRequiredViewAsType(source, R.id.zrcs_name, "field 'zrcsName'", TextView.class);
    target.zrcsNumTv = Utils.findRequiredViewAsType(source, R.id.zrcs_num_tv, "field 'zrcsNumTv'", TextView.class);
    target.zrcsLin = Utils.findRequiredViewAsType(source, R.id.zrcs_lin, "field 'zrcsLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeYXAdapter.BottomViewHolder target = this.target;
    // Since the target is nulled just after this check, a second unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zrcsImg = null;
    target.zrcsName = null;
    target.zrcsNumTv = null;
    target.zrcsLin = null;
  }
}
