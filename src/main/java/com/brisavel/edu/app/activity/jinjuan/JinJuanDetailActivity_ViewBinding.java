/*
 * Binds thirteen fields of JinJuanDetailActivity to views by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument form searches any
 * root passed in, so a caller can bind against a view tree of its own. unbind works once and
 * throws IllegalStateException on a repeat call.
 */
package com.brisavel.edu.app.activity.jinjuan;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.widget.CircleImageView;

public class JinJuanDetailActivity_ViewBinding implements Unbinder {
  private JinJuanDetailActivity target;

  public JinJuanDetailActivity_ViewBinding(JinJuanDetailActivity target) {
    // Needs the activity's content view already set, since the decor view is searched for every id
    // below.
    this(target, target.getWindow().getDecorView());
  }

  public JinJuanDetailActivity_ViewBinding(JinJuanDetailActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The WebView field is named aboutWv but is bound to the id web_view.
    target.aboutWv = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'aboutWv'", WebView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ivbg = Utils.findRequiredViewAsType(source, R.id.ivbg, "field 'ivbg'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_posen_number = Utils.findRequiredViewAsType(source, R.id.tv_posen_number, "field 'tv_posen_number'", TextView.class);
    // The view is cast to CircleImageView here, so the layout must declare that class or a
    // subclass of it, or the lookup throws.
    target.iv_mylive_pic = Utils.findRequiredViewAsType(source, R.id.iv_mylive_pic, "field 'iv_mylive_pic'", CircleImageView.class);
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacher_name'", TextView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    target.teacher_des = Utils.findRequiredViewAsType(source, R.id.teacher_des, "field 'teacher_des'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_yang = Utils.findRequiredViewAsType(source, R.id.tv_yang, "field 'tv_yang'", TextView.class);
  }

  @Override
  public void unbind() {
    JinJuanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes a second unbind throw at the
    // check above.
    this.target = null;

    target.scrollView = null;
    target.aboutWv = null;
    target.listView = null;
    target.ivbg = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_posen_number = null;
    target.iv_mylive_pic = null;
    target.teacher_name = null;
    target.tv_sub = null;
    target.teacher_des = null;
    target.tv_money = null;
    target.tv_yang = null;
  }
}
