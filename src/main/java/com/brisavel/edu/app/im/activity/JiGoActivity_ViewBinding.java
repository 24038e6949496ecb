/*
 * Sets each annotated view field of JiGoActivity by looking up its id in a source view, and clears
 * those fields again in unbind. The one-argument constructor uses the activity window's decor view
 * as the source; the two-argument constructor does the lookups. Each findRequiredViewAsType fails
 * when the id is missing or the view has another type, and its message names the field. unbind
 * works once: it drops the stored target before clearing fields and throws IllegalStateException
 * on any later call.
 */
package com.brisavel.edu.app.im.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;
import com.lib.utils.widget.NoScrollListView;

public class JiGoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private JiGoActivity target;

    public JiGoActivity_ViewBinding(JiGoActivity target) {
        // The decor view contains the whole window, so lookups find ids from the layout set with
        // setContentView; JiGoActivity calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public JiGoActivity_ViewBinding(JiGoActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the failure message when the view is
        // missing or of the wrong type.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'llSeach'", LinearLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", EditText.class);
        target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
        target.edYzm = Utils.findRequiredViewAsType(source, R.id.ed_yzm, "field 'edYzm'", EditText.class);
        target.rlYzm = Utils.findRequiredViewAsType(source, R.id.rl_yzm, "field 'rlYzm'", RelativeLayout.class);
        target.imgXuekeRight = Utils.findRequiredViewAsType(source, R.id.img_xueke_right, "field 'imgXuekeRight'", ImageView.class);
        target.tvXueke = Utils.findRequiredViewAsType(source, R.id.tv_xueke, "field 'tvXueke'", TextView.class);
        target.rlXueke = Utils.findRequiredViewAsType(source, R.id.rl_xueke, "field 'rlXueke'", RelativeLayout.class);
        target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.tvPersonLx = Utils.findRequiredViewAsType(source, R.id.tv_person_lx, "field 'tvPersonLx'", EditText.class);
        target.tvLeftTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_left_title1, "field 'tvLeftTitle1'", TextView.class);
        target.etPhoneLx = Utils.findRequiredViewAsType(source, R.id.et_phone_lx, "field 'etPhoneLx'", EditText.class);
        target.rlPhoneLx = Utils.findRequiredViewAsType(source, R.id.rl_phone_lx, "field 'rlPhoneLx'", RelativeLayout.class);
        target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
        target.tvKb = Utils.findRequiredViewAsType(source, R.id.tv_kb, "field 'tvKb'", TextView.class);
        target.tvTTj = Utils.findRequiredViewAsType(source, R.id.tv_t_tj, "field 'tvTTj'", TextView.class);
        target.rlPersonLx = Utils.findRequiredViewAsType(source, R.id.rl_person_lx, "field 'rlPersonLx'", RelativeLayout.class);
        target.nslvKeshi = Utils.findRequiredViewAsType(source, R.id.nslv_keshi, "field 'nslvKeshi'", NoScrollListView.class);
        target.ivCamer = Utils.findRequiredViewAsType(source, R.id.iv_camer, "field 'ivCamer'", ImageView.class);
        target.edIntro = Utils.findRequiredViewAsType(source, R.id.ed_intro, "field 'edIntro'", EditText.class);
    }

    @Override
    public void unbind() {
        JiGoActivity target = this.target;
        // Guards against a second unbind, which would otherwise silently clear fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call fails the guard above.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once bindings are
        // released; any later use of these fields will throw a NullPointerException.
        target.llBack = null;
        target.tvTitle = null;
        target.llSeach = null;
        target.rlTop = null;
        target.tvName = null;
        target.rlName = null;
        target.tvPerson = null;
        target.rlPerson = null;
        target.tvLeftTitle = null;
        target.etPhone = null;
        target.tvPhone = null;
        target.rlPhone = null;
        target.tvYzm = null;
        target.edYzm = null;
        target.rlYzm = null;
        target.imgXuekeRight = null;
        target.tvXueke = null;
        target.rlXueke = null;
        target.rlCard = null;
        target.ivCard = null;
        target.tvPersonLx = null;
        target.tvLeftTitle1 = null;
        target.etPhoneLx = null;
        target.rlPhoneLx = null;
        target.checkBox1 = null;
        target.tvKb = null;
        target.tvTTj = null;
        target.rlPersonLx = null;
        target.nslvKeshi = null;
        target.ivCamer = null;
        target.edIntro = null;
    }
}
