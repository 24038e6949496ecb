/*
 * Connects EyxzContentActivity's fields to views in its layout and sends taps on three of them to
 * the activity. The constructor looks up each required view under a source view, checks its type
 * and stores it into the activity. For the back image, the share image and the buy row it also
 * keeps its own reference and installs a click listener that calls onViewClicked. unbind may run
 * only once, after the constructor; it nulls every field the constructor set and detaches the
 * three listeners.
 */
package com.brisavel.edu.app.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.my.MyViewPager;

/**
 * Holds the target and the three clickable views so unbind can undo exactly what the constructor
 * did.
 */
public class EyxzContentActivity_ViewBinding implements Unbinder {
  private EyxzContentActivity target;

  private View view7f090284;

  private View view7f090286;

  private View view7f09021a;

  /**
   * Binds against the activity's decor view, so every id below must exist in the window's view
   * tree, which needs setContentView to have run first.
   */
  @UiThread
  public EyxzContentActivity_ViewBinding(EyxzContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EyxzContentActivity_ViewBinding(final EyxzContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, when the id is absent, so a layout without this view fails at bind time rather
    // than later in onViewClicked.
    view = Utils.findRequiredView(source, R.id.content_back_img, "field 'contentBackImg' and method 'onViewClicked'");
    target.contentBackImg = Utils.castView(view, R.id.content_back_img, "field 'contentBackImg'", ImageView.class);
    view7f090284 = view;
    // DebouncingOnClickListener ignores a second tap that arrives before it re-enables itself, so
    // a quick double tap calls onViewClicked once. All three listeners pass the tapped view, and
    // onViewClicked must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_share_img, "field 'contentShareImg' and method 'onViewClicked'");
    target.contentShareImg = Utils.castView(view, R.id.content_share_img, "field 'contentShareImg'", ImageView.class);
    view7f090286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup from here also casts to the given class and throws if the view has another type.
    // These views get no listener.
    target.eyxzTopRela = Utils.findRequiredViewAsType(source, R.id.eyxz_top_rela, "field 'eyxzTopRela'", RelativeLayout.class);
    target.eyxzContentTitleTv = Utils.findRequiredViewAsType(source, R.id.eyxz_content_title_tv, "field 'eyxzContentTitleTv'", TextView.class);
    target.eyxzContentRsTv = Utils.findRequiredViewAsType(source, R.id.eyxz_content_rs_tv, "field 'eyxzContentRsTv'", TextView.class);
    target.eyxzContentContentTv = Utils.findRequiredViewAsType(source, R.id.eyxz_content_content_tv, "field 'eyxzContentContentTv'", WebView.class);
    target.eyxzContentDzTv = Utils.findRequiredViewAsType(source, R.id.eyxz_content_dz_tv, "field 'eyxzContentDzTv'", TextView.class);
    // The field named eyxzContenthoneTv is bound to the phone text id.
    target.eyxzContenthoneTv = Utils.findRequiredViewAsType(source, R.id.eyxz_content_phone_tv, "field 'eyxzContenthoneTv'", TextView.class);
    target.contentTab = Utils.findRequiredViewAsType(source, R.id.content_tab, "field 'contentTab'", XTabLayout.class);
    target.contentViewpager = Utils.findRequiredViewAsType(source, R.id.content_viewpager, "field 'contentViewpager'", MyViewPager.class);
    target.contentMoneyTv = Utils.findRequiredViewAsType(source, R.id.content_money_tv, "field 'contentMoneyTv'", TextView.class);
    target.contentTaocanTv = Utils.findRequiredViewAsType(source, R.id.content_taocan_tv, "field 'contentTaocanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_buy_linear, "field 'contentBuyLinear' and method 'onViewClicked'");
    target.contentBuyLinear = Utils.castView(view, R.id.content_buy_linear, "field 'contentBuyLinear'", LinearLayout.class);
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // detailRemark and Remark come from two different ids, tc_xlmd_content_tv and
    // tc_xq_content_tv.
    target.detailRemark = Utils.findRequiredViewAsType(source, R.id.tc_xlmd_content_tv, "field 'detailRemark'", TextView.class);
    target.Remark = Utils.findRequiredViewAsType(source, R.id.tc_xq_content_tv, "field 'Remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EyxzContentActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.contentBackImg = null;
    target.contentShareImg = null;
    target.eyxzTopRela = null;
    target.eyxzContentTitleTv = null;
    target.eyxzContentRsTv = null;
    target.eyxzContentContentTv = null;
    target.eyxzContentDzTv = null;
    target.eyxzContenthoneTv = null;
    target.contentTab = null;
    target.contentViewpager = null;
    target.contentMoneyTv = null;
    target.contentTaocanTv = null;
    target.contentBuyLinear = null;
    target.detailRemark = null;
    target.Remark = null;

    // Each anonymous listener refers to the activity, so the listeners are removed here. These
    // fields are non-null only if the constructor ran to the end.
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
  }
}
