/*
 * Binds a ShopNewAdapter.VerViewHold to its item layout by looking up twelve views by id: the
 * picture, text fields, progress bar parts, price labels and the buy button. The constructor fills
 * every field at once, and unbind nulls them all once, throwing on a repeated call.
 */
package com.brisavel.edu.app.spike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.RoundCornerImageView;

public class ShopNewAdapter$VerViewHold_ViewBinding implements Unbinder {
  private ShopNewAdapter.VerViewHold target;

  public ShopNewAdapter$VerViewHold_ViewBinding(ShopNewAdapter.VerViewHold target, View source) {
    this.target = target;

    // A missing id or mismatched widget type throws at construction and names the holder field
    // involved.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.pBotIv = Utils.findRequiredViewAsType(source, R.id.p_bot_iv, "field 'pBotIv'", ImageView.class);
    // The cover image is checked against the app's own RoundCornerImageView, so the layout must
    // declare that class and not a plain ImageView.
    target.pCoverIv = Utils.findRequiredViewAsType(source, R.id.p_cover_iv, "field 'pCoverIv'", RoundCornerImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
    target.tvHk = Utils.findRequiredViewAsType(source, R.id.tv_hk, "field 'tvHk'", TextView.class);
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
    target.llHk = Utils.findRequiredViewAsType(source, R.id.ll_hk, "field 'llHk'", LinearLayout.class);
    target.tvTextPrice = Utils.findRequiredViewAsType(source, R.id.tv_text_price, "field 'tvTextPrice'", TextView.class);
    target.tvTextPriceold = Utils.findRequiredViewAsType(source, R.id.tv_text_priceold, "field 'tvTextPriceold'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopNewAdapter.VerViewHold target = this.target;
    // Clearing this.target before the fields is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvContext = null;
    target.pBotIv = null;
    target.pCoverIv = null;
    target.progressLayout = null;
    target.tvJd = null;
    target.tvHk = null;
    target.tvJf = null;
    target.llHk = null;
    target.tvTextPrice = null;
    target.tvTextPriceold = null;
    target.tvBtn = null;
  }
}
