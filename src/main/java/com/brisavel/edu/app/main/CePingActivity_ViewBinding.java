/*
 * Connects CePingActivity's annotated fields to views in its layout and sends clicks on the back
 * view and the two share views to onViewClicked. The constructor finds each view by id and fails
 * when a required view is missing or has the wrong type. It keeps the three clickable views so
 * that unbind can detach their listeners. unbind then clears every bound field on the activity,
 * and it may run only once.
 */
package com.brisavel.edu.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brisavel.edu.app.R;

public class CePingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private CePingActivity target;

  /**
   * Held only so that unbind can remove the click listener. view7f090247 and view7f09072a do the
   * same job for the two share views.
   */
  private View view7f090072;

  private View view7f090247;

  private View view7f09072a;

  public CePingActivity_ViewBinding(CePingActivity target) {
    // With no explicit root, views are looked up under the window's decor view. The content view
    // must therefore be set first, as onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public CePingActivity_ViewBinding(final CePingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f090072 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks and passes the rest to doClick,
    // which forwards the clicked view to the activity's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_article_share, "field 'imgArticleShare' and method 'onViewClicked'");
    target.imgArticleShare = Utils.castView(view, R.id.img_article_share, "field 'imgArticleShare'", ImageView.class);
    view7f090247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_share, "field 'tvHeaderShare' and method 'onViewClicked'");
    target.tvHeaderShare = Utils.castView(view, R.id.tv_header_share, "field 'tvHeaderShare'", TextView.class);
    view7f09072a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so only the field is assigned and no extra reference is
    // kept for unbind.
    target.tvHeaderDistrict = Utils.findRequiredViewAsType(source, R.id.tv_header_district, "field 'tvHeaderDistrict'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.jiezouHeader = Utils.findRequiredViewAsType(source, R.id.jiezou_header, "field 'jiezouHeader'", RelativeLayout.class);
    target.cepingTab = Utils.findRequiredViewAsType(source, R.id.ceping_tab, "field 'cepingTab'", XTabLayout.class);
    target.cepingViewpager = Utils.findRequiredViewAsType(source, R.id.ceping_viewpager, "field 'cepingViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CePingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.imgArticleShare = null;
    target.tvHeaderShare = null;
    target.tvHeaderDistrict = null;
    target.titleTv = null;
    target.jiezouHeader = null;
    target.cepingTab = null;
    target.cepingViewpager = null;

    // Listeners are detached through the kept references rather than through the activity's
    // fields, because those fields were set to null just above.
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f09072a.setOnClickListener(null);
    view7f09072a = null;
  }
}
