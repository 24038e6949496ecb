/*
 * Binds a HomeThreeAdapter.TopViewHolder to its six views by resource id and clears them again on
 * unbind. The constructor fills every field from the given root view. unbind may run once per
 * binding.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeThreeAdapter$TopViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, and a second call is then rejected.
   */
  private HomeThreeAdapter.TopViewHolder target;

  public HomeThreeAdapter$TopViewHolder_ViewBinding(HomeThreeAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent or
    // the view has another class. The item layout must therefore contain all six ids.
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.topTabTv = Utils.findRequiredViewAsType(source, R.id.top_tab_tv, "field 'topTabTv'", TextView.class);
    target.topContentTv = Utils.findRequiredViewAsType(source, R.id.top_content_tv, "field 'topContentTv'", TextView.class);
    target.snjytLin = Utils.findRequiredViewAsType(source, R.id.snjyt_lin, "field 'snjytLin'", LinearLayout.class);
    target.snjytTv = Utils.findRequiredViewAsType(source, R.id.snjyt_tv, "field 'snjytTv'", TextView.class);
    target.homeSnjytLin = Utils.findRequiredViewAsType(source, R.id.home_snjyt_lin, "field 'homeSnjytLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeThreeAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of nulling fields twice.
    this.target = null;

    target.bgImg = null;
    target.topTabTv = null;
    target.topContentTv = null;
    target.snjytLin = null;
    target.snjytTv = null;
    target.homeSnjytLin = null;
  }
}
