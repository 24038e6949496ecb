/*
 * Binds nineteen fields of JinJuanActivity to views found by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument form searches
 * any root passed in. Every field is typed, so text views, layouts, recycler views, a list, a
 * scroll view and a banner are each cast here. After unbind the activity no longer holds any of
 * these views, and the binding can't be reused.
 */
package com.brisavel.edu.app.activity.jinjuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.zhouwei.mzbanner.MZBannerView;

public class JinJuanActivity_ViewBinding implements Unbinder {
  private JinJuanActivity target;

  public JinJuanActivity_ViewBinding(JinJuanActivity target) {
    // The decor view is the window's root, so setContentView must already have run for the ids to
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  public JinJuanActivity_ViewBinding(JinJuanActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the named
    // class; the quoted string only names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.jieshao_title = Utils.findRequiredViewAsType(source, R.id.jieshao_title, "field 'jieshao_title'", TextView.class);
    target.yati_more = Utils.findRequiredViewAsType(source, R.id.yati_more, "field 'yati_more'", RelativeLayout.class);
    target.tv_kaodian = Utils.findRequiredViewAsType(source, R.id.tv_kaodian, "field 'tv_kaodian'", TextView.class);
    target.tv_yati = Utils.findRequiredViewAsType(source, R.id.tv_yati, "field 'tv_yati'", TextView.class);
    target.kaodian_more = Utils.findRequiredViewAsType(source, R.id.kaodian_more, "field 'kaodian_more'", RelativeLayout.class);
    target.re_grid = Utils.findRequiredViewAsType(source, R.id.re_grid, "field 're_grid'", RecyclerView.class);
    // Here the field name and the id differ: mMZBanner takes the view whose id is banner_normal.
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'mMZBanner'", MZBannerView.class);
    target.jieshao_des = Utils.findRequiredViewAsType(source, R.id.jieshao_des, "field 'jieshao_des'", TextView.class);
    target.ll_wenzong = Utils.findRequiredViewAsType(source, R.id.ll_wenzong, "field 'll_wenzong'", LinearLayout.class);
    target.ll_lizong = Utils.findRequiredViewAsType(source, R.id.ll_lizong, "field 'll_lizong'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.iv_wenzong = Utils.findRequiredViewAsType(source, R.id.iv_wenzong, "field 'iv_wenzong'", ImageView.class);
    target.tv_wenzong = Utils.findRequiredViewAsType(source, R.id.tv_wenzong, "field 'tv_wenzong'", TextView.class);
    target.iv_lizong = Utils.findRequiredViewAsType(source, R.id.iv_lizong, "field 'iv_lizong'", ImageView.class);
    target.tv_lizong = Utils.findRequiredViewAsType(source, R.id.tv_lizong, "field 'tv_lizong'", TextView.class);
    target.recycler_kaodian = Utils.findRequiredViewAsType(source, R.id.recycler_kaodian, "field 'recycler_kaodian'", RecyclerView.class);
    target.recycle_yati = Utils.findRequiredViewAsType(source, R.id.recycle_yati, "field 'recycle_yati'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    JinJuanActivity target = this.target;
    // A second unbind finds the reference already null and fails loudly instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding stops holding the activity, and nulling the
    // fields below stops the activity from holding its views.
    this.target = null;

    target.tv_title = null;
    target.jieshao_title = null;
    target.yati_more = null;
    target.tv_kaodian = null;
    target.tv_yati = null;
    target.kaodian_more = null;
    target.re_grid = null;
    target.mMZBanner = null;
    target.jieshao_des = null;
    target.ll_wenzong = null;
    target.ll_lizong = null;
    target.scrollView = null;
    target.iv_wenzong = null;
    target.tv_wenzong = null;
    target.iv_lizong = null;
    target.tv_lizong = null;
    target.recycler_kaodian = null;
    target.recycle_yati = null;
    target.listView = null;
  }
}
