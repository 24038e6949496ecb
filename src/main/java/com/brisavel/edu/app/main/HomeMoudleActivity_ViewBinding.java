/*
 * Connects HomeMoudleActivity's @BindView fields to views in its layout and sends taps on the back
 * image and the share text to onViewClicked. The constructor looks up each view under a source
 * view, checks its type and stores it in the activity. It keeps its own reference to the two
 * clickable views. unbind may run only once, and it reverses all of this.
 */
package com.brisavel.edu.app.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lib.utils.widget.LoadingView;

public class HomeMoudleActivity_ViewBinding implements Unbinder {
  private HomeMoudleActivity target;

  private View view7f090041;

  private View view7f0905d7;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  @UiThread
  public HomeMoudleActivity_ViewBinding(HomeMoudleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMoudleActivity_ViewBinding(final HomeMoudleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description, so a layout change fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f090041 = view;
    // The debouncing listener drops a repeated tap that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgArticleShare is only looked up and cast; it gets no listener here.
    target.imgArticleShare = Utils.findRequiredViewAsType(source, R.id.img_article_share, "field 'imgArticleShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_share, "field 'tvHeaderShare' and method 'onViewClicked'");
    target.tvHeaderShare = Utils.castView(view, R.id.tv_header_share, "field 'tvHeaderShare'", TextView.class);
    view7f0905d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeaderDistrict = Utils.findRequiredViewAsType(source, R.id.tv_header_district, "field 'tvHeaderDistrict'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.jiezouHeader = Utils.findRequiredViewAsType(source, R.id.jiezou_header, "field 'jiezouHeader'", RelativeLayout.class);
    target.aboutWv = Utils.findRequiredViewAsType(source, R.id.about_wv, "field 'aboutWv'", WebView.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingV'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMoudleActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.imgArticleShare = null;
    target.tvHeaderShare = null;
    target.tvHeaderDistrict = null;
    target.titleTv = null;
    target.jiezouHeader = null;
    target.aboutWv = null;
    target.loadingV = null;

    // Removing the listeners ends the views' references to the activity through these listeners.
    view7f090041.setOnClickListener(null);
    view7f090041 = null;
    view7f0905d7.setOnClickListener(null);
    view7f0905d7 = null;
  }
}
