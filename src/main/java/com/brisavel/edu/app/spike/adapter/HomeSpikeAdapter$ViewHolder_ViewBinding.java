/*
 * Fills each view field of a HomeSpikeAdapter.ViewHolder from its item view when constructed, and
 * sets them all back to null in unbind. Each lookup finds the id and casts it to the field type,
 * failing with the quoted field name when the view is missing or of another type.
 */
package com.brisavel.edu.app.spike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeSpikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSpikeAdapter.ViewHolder target;

  public HomeSpikeAdapter$ViewHolder_ViewBinding(HomeSpikeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTjkcHeadImg = Utils.findRequiredViewAsType(source, R.id.item_tjkc_head_img, "field 'itemTjkcHeadImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_price_yuan = Utils.findRequiredViewAsType(source, R.id.tv_price_yuan, "field 'tv_price_yuan'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSpikeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTjkcHeadImg = null;
    target.tvDesc = null;
    target.tvDetail = null;
    target.tvPrice = null;
    target.tv_price_yuan = null;
    target.tvBtn = null;
  }
}
