/*
 * Inflates fragment_dd and binds its views through ButterKnife; the IComprehensiveView callbacks
 * are empty and getAdapterItemCount always returns 0.
 */
package com.brisavel.edu.app.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.comprehensive.view.IComprehensiveView;
import com.brisavel.edu.app.main.bean.JieZouBean;

import java.util.List;

public class DdFragment extends BaseFragment implements IComprehensiveView {

    @Override
    public void result(int pullType, String result) {

    }

    @Override
    public void refreshAdapter(List<JieZouBean> comprehensiveBeanList) {

    }

    @Override
    public void finishRefreshing() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dd, container, false);
        // ButterKnife.bind fills any @BindView fields of this fragment from the inflated view, so
        // it must run after inflation and before those fields are read.
        ButterKnife.bind(this, view);//绑定

        return view;
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

}
