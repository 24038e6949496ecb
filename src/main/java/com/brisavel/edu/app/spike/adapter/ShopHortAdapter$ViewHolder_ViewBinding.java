/*
 * Fills each view field of a ShopHortAdapter.ViewHolder from its item view when constructed, and
 * nulls them in unbind. Each lookup casts the found view to the field type and fails with the
 * quoted field name when it is missing or of another type.
 */
package com.brisavel.edu.app.spike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class ShopHortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopHortAdapter.ViewHolder target;

  public ShopHortAdapter$ViewHolder_ViewBinding(ShopHortAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTjkcHeadImg = Utils.findRequiredViewAsType(source, R.id.item_tjkc_head_img, "field 'itemTjkcHeadImg'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopHortAdapter.ViewHolder target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTjkcHeadImg = null;
    target.tvDetail = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvNum = null;
  }
}
