/*
 * Binds a HomeThreeAdapter.BottomViewHolder to the views of its item layout and later releases
 * them. The constructor looks up each view by resource id under the given root and stores it in
 * the matching holder field. unbind detaches the holder and sets every one of those fields back to
 * null. Each binding can be unbound only once.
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

public class HomeThreeAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HomeThreeAdapter.BottomViewHolder target;

  public HomeThreeAdapter$BottomViewHolder_ViewBinding(HomeThreeAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // not found under source or the view is not of the given class. A layout missing any of these
    // ten ids therefore fails here, at construction.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'", TextView.class);
    target.tabTv = Utils.findRequiredViewAsType(source, R.id.tab_tv, "field 'tabTv'", TextView.class);
    target.homeSjyybwgRela = Utils.findRequiredViewAsType(source, R.id.home_sjyybwg_rela, "field 'homeSjyybwgRela'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeThreeAdapter.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This reference is cleared before the fields. A second call then stops at the check above
    // instead of working on an already released holder.
    this.target = null;

    // Dropping the view references lets the views be collected even if the holder object itself is
    // kept.
    target.ll_main = null;
    target.bgImg = null;
    target.topTitleTv = null;
    target.tabTv = null;
    target.homeSjyybwgRela = null;
    target.nameTv = null;
    target.tvNum = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rlPlay = null;
  }
}
