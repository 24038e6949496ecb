/*
 * Course package tab that only inflates the fragment_taocan layout. It implements the
 * IComprehensiveView callbacks with empty bodies, so data pushed through them changes nothing on
 * screen.
 */
package com.brisavel.edu.app.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.comprehensive.presenter.IComprehensivePresenter;
import com.brisavel.edu.app.comprehensive.view.IComprehensiveView;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.util.SharePreference_Simple;

import java.util.List;

/**
 * 课程包
 */
public class TaoCanFragment extends BaseFragment implements IComprehensiveView {
    private FrgManager frgManager;
    private Context mContext;
    private SharePreference_Simple spUtil;
    private TaoCanFragment taoCanFragment;
    private IComprehensivePresenter comprehensivePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves attaching the inflated view to the container to the fragment
        // machinery.
        View view = inflater.inflate(R.layout.fragment_taocan, container, false);
        return view;
    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void refreshAdapter(List<JieZouBean> jieZouBeans) {

    }

    @Override
    public int getAdapterItemCount() {
        // Reports zero items regardless of any data, since refreshAdapter keeps nothing.
        return 0;
    }

    @Override
    public void finishRefreshing() {

    }

    @Override
    public void result(int statu, String message) {

    }
}
