/*
 * Binds CePingDetailFragment's fields to views in its layout and routes clicks on the back and
 * share views to onViewClicked. The constructor looks up each required view, casts it and assigns
 * it to the fragment. unbind clears those fields and listeners and may be called only once per
 * binding.
 */
package com.brisavel.edu.app.my.fragment;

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

public class CePingDetailFragment_ViewBinding implements Unbinder {
  private CePingDetailFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View backIvView;
  private View imgArticleShareView;
  private View tvHeaderShareView;

  public CePingDetailFragment_ViewBinding(final CePingDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores repeated clicks that arrive before a previous click has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_article_share, "field 'imgArticleShare' and method 'onViewClicked'");
    target.imgArticleShare = Utils.castView(view, R.id.img_article_share, "field 'imgArticleShare'", ImageView.class);
    imgArticleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_share, "field 'tvHeaderShare' and method 'onViewClicked'");
    target.tvHeaderShare = Utils.castView(view, R.id.tv_header_share, "field 'tvHeaderShare'", TextView.class);
    tvHeaderShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.tvHeaderDistrict = Utils.findRequiredViewAsType(source, R.id.tv_header_district, "field 'tvHeaderDistrict'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.jiezouHeader = Utils.findRequiredViewAsType(source, R.id.jiezou_header, "field 'jiezouHeader'", RelativeLayout.class);
    target.cepingTab = Utils.findRequiredViewAsType(source, R.id.ceping_tab, "field 'cepingTab'", XTabLayout.class);
    target.cepingViewpager = Utils.findRequiredViewAsType(source, R.id.ceping_viewpager, "field 'cepingViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CePingDetailFragment target = this.target;
    // A second call throws because target was set to null on the first call.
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

    // Removing the listeners drops their references to the fragment, so a view that outlives the
    // fragment does not keep it alive.
    backIvView.setOnClickListener(null);
    backIvView = null;
    imgArticleShareView.setOnClickListener(null);
    imgArticleShareView = null;
    tvHeaderShareView.setOnClickListener(null);
    tvHeaderShareView = null;
  }
}
