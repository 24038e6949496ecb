/*
 * Binds the six views of a HomeThreeYearAdapter.BottomViewHolder by resource id under the given
 * root, and releases them on unbind. The constructor fills every field. unbind detaches the holder
 * and sets all six fields to null, and may run once per binding.
 */
package com.brisavel.edu.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

public class HomeThreeYearAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, and that null marks the binding as released.
   */
  private HomeThreeYearAdapter.BottomViewHolder target;

  public HomeThreeYearAdapter$BottomViewHolder_ViewBinding(HomeThreeYearAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, when an id is absent or the view has
    // a different class. The layout must therefore hold all six ids.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'", TextView.class);
    target.tabTv = Utils.findRequiredViewAsType(source, R.id.tab_tv, "field 'tabTv'", TextView.class);
    target.homeSjyybwgRela = Utils.findRequiredViewAsType(source, R.id.home_sjyybwg_rela, "field 'homeSjyybwgRela'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeThreeYearAdapter.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.ll_main = null;
    target.bgImg = null;
    target.topTitleTv = null;
    target.tabTv = null;
    target.homeSjyybwgRela = null;
    target.nameTv = null;
  }
}
