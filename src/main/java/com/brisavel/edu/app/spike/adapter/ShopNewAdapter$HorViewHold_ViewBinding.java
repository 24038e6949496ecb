/*
 * Binds a ShopNewAdapter.HorViewHold to its row layout by looking up seven views by id in the
 * constructor and clearing them again in unbind, which may run only once.
 */
package com.brisavel.edu.app.spike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class ShopNewAdapter$HorViewHold_ViewBinding implements Unbinder {
  private ShopNewAdapter.HorViewHold target;

  public ShopNewAdapter$HorViewHold_ViewBinding(ShopNewAdapter.HorViewHold target, View source) {
    this.target = target;

    // The left view is fetched untyped because the holder field is a plain View. The other six are
    // checked against their declared widget classes.
    target.left = Utils.findRequiredView(source, R.id.left, "field 'left'");
    target.itemTjkcHeadImg = Utils.findRequiredViewAsType(source, R.id.item_tjkc_head_img, "field 'itemTjkcHeadImg'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopNewAdapter.HorViewHold target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.itemTjkcHeadImg = null;
    target.tvDetail = null;
    target.tvPrice = null;
    target.tvBtn = null;
    target.rlMain = null;
    target.tvDesc = null;
  }
}
