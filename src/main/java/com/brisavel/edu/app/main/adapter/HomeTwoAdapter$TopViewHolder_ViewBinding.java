/*
 * Binds the six view fields of a HomeTwoAdapter.TopViewHolder to children of an item view, and
 * clears them again. Each field is resolved with Utils.findRequiredViewAsType, which throws if the
 * id is missing or the view has a different type. unbind nulls the stored target and then each
 * field, so the binding is released exactly once.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeTwoAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private HomeTwoAdapter.TopViewHolder target;

  public HomeTwoAdapter$TopViewHolder_ViewBinding(HomeTwoAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.topTabTv = Utils.findRequiredViewAsType(source, R.id.top_tab_tv, "field 'topTabTv'", TextView.class);
    target.topContentTv = Utils.findRequiredViewAsType(source, R.id.top_content_tv, "field 'topContentTv'", TextView.class);
    target.snjytLin = Utils.findRequiredViewAsType(source, R.id.snjyt_lin, "field 'snjytLin'", LinearLayout.class);
    target.snjytTv = Utils.findRequiredViewAsType(source, R.id.snjyt_tv, "field 'snjytTv'", TextView.class);
    target.homeSnjytLin = Utils.findRequiredViewAsType(source, R.id.home_snjyt_lin, "field 'homeSnjytLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeTwoAdapter.TopViewHolder target = this.target;
    // The target is nulled right after this guard, so any repeat call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImg = null;
    target.topTabTv = null;
    target.topContentTv = null;
    target.snjytLin = null;
    target.snjytTv = null;
    target.homeSnjytLin = null;
  }
}
