/*
 * Attaches a HomeOneAdapter.BottomViewHolder to its item layout. The constructor finds six views
 * by id (a linear layout, three text views, a relative layout and an image) and writes them into
 * the holder's fields. unbind nulls the same six fields and forgets the holder. The two steps
 * mirror each other field for field, so a view added to the holder needs both a lookup here and a
 * matching clear in unbind.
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

public class HomeOneAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private HomeOneAdapter.BottomViewHolder target;

  public HomeOneAdapter$BottomViewHolder_ViewBinding(HomeOneAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at construction time if source lacks the id or holds a view of
    // another class, naming the field in the message.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'", TextView.class);
    target.tabTv = Utils.findRequiredViewAsType(source, R.id.tab_tv, "field 'tabTv'", TextView.class);
    target.homeSjyybwgRela = Utils.findRequiredViewAsType(source, R.id.home_sjyybwg_rela, "field 'homeSjyybwgRela'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeOneAdapter.BottomViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;
    target.topTitleTv = null;
    target.tabTv = null;
    target.homeSjyybwgRela = null;
    target.nameTv = null;
    target.bgImg = null;
  }
}
