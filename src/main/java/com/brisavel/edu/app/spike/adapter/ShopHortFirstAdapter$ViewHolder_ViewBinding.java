/*
 * Binds a ShopHortFirstAdapter.ViewHolder to its item layout by looking up five views by resource
 * id and storing them in the holder's fields. The constructor does every lookup at once. unbind
 * clears those fields and can succeed only once per binding.
 */
package com.brisavel.edu.app.spike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class ShopHortFirstAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopHortFirstAdapter.ViewHolder target;

  public ShopHortFirstAdapter$ViewHolder_ViewBinding(ShopHortFirstAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing from the
    // source view or the view has another type, so a layout change breaks here rather than at
    // first use.
    target.itemTjkcHeadImg = Utils.findRequiredViewAsType(source, R.id.item_tjkc_head_img, "field 'itemTjkcHeadImg'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopHortFirstAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTjkcHeadImg = null;
    target.tvDetail = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvNum = null;
  }
}
