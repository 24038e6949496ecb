/*
 * Looks up the fragment's views in the inflated layout, stores them in the fragment's fields, and
 * sends clicks on five views to the fragment's single onViewClicked handler through debounced
 * listeners. The constructor keeps its own reference to each clickable view so that unbind can
 * remove the listeners later. Unbind clears the fragment's fields and works only once; a second
 * call throws.
 */
package com.brisavel.edu.app.pay.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavel.edu.app.R;

/**
 * Binding object created for one fragment and one inflated view; it keeps the fragment until
 * unbind so the fields can be cleared.
 */
public class PaySelectNewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PaySelectNewFragment target;

    /**
     * Kept only so unbind can detach click listeners, including from views that have no matching
     * field in the fragment.
     */
    private View rbWxView;
    private View rbAliView;
    private View tvPayView;
    private View backIvView;
    private View tvPayRecordView;

    public PaySelectNewFragment_ViewBinding(final PaySelectNewFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups fail with an error naming the field when the layout lacks the id or
        // the view has a different type, so layout and field types must stay in step.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mJiezouHeader = Utils.findRequiredViewAsType(source, R.id.jiezou_header, "field 'mJiezouHeader'", RelativeLayout.class);
        // The RecyclerView field is bound to the rv_vip_sort id, so renaming either side breaks
        // the lookup.
        target.mRvPaySelect = Utils.findRequiredViewAsType(source, R.id.rv_vip_sort, "field 'mRvPaySelect'", RecyclerView.class);
        // Looked up as a plain View first because the same view serves as both a field and a click
        // target; castView then checks its type for the field.
        view = Utils.findRequiredView(source, R.id.rb_wx, "field 'mRbWx' and method 'onViewClicked'");
        //noinspection Annotator
        target.mRbWx = Utils.castView(view, R.id.rb_wx, "field 'mRbWx'", RadioButton.class);
        rbWxView = view;
        // The debouncing listener ignores a click that arrives while the previous one is still
        // pending, which prevents double payment taps; every click goes to the same handler, which
        // tells the views apart by the View it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_ali, "field 'mRbAli' and method 'onViewClicked'");
        //noinspection Annotator
        target.mRbAli = Utils.castView(view, R.id.rb_ali, "field 'mRbAli'", RadioButton.class);
        rbAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAmountContent = Utils.findRequiredViewAsType(source, R.id.tv_amount_content, "field 'mTvAmountContent'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvValidate = Utils.findRequiredViewAsType(source, R.id.tv_validate, "field 'mTvValidate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        //noinspection Annotator
        target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and pay-record views have no field in the fragment; they are bound only for
        // clicks, so the saved local reference is the only handle unbind has.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_record, "method 'onViewClicked'");
        tvPayRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target and nulls it before clearing fields, so a second call hits the check
        // below and throws.
        PaySelectNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mJiezouHeader = null;
        target.mRvPaySelect = null;
        target.mRbWx = null;
        target.mRbAli = null;
        target.mTvAmountContent = null;
        target.mTvAmount = null;
        target.mTvValidate = null;
        target.mTvPay = null;

        // Listeners are removed through the saved views rather than the fragment fields, which are
        // already null here and do not exist for the back and record views.
        rbWxView.setOnClickListener(null);
        rbWxView = null;
        rbAliView.setOnClickListener(null);
        rbAliView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        tvPayRecordView.setOnClickListener(null);
        tvPayRecordView = null;
    }
}
