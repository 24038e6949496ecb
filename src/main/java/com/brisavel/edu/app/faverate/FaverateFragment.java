/*
 * Shows the user's preference summary as a list that only supports pull-down refresh. It picks one
 * of two adapters by the "yeartype" preference and opens the matching settings screen. The
 * presenter loads data when the view is created and on each refresh, then calls back
 * setFaverateValues, finishRefreshing and hideLoadingView. The fragment is registered on the
 * default EventBus, and a FaverateEvent starts a refresh through the same onRefresh path. The
 * "yeartype" flag is read again in the click handler and in setFaverateValues, so it must still
 * match the adapter created in onCreateView.
 */
package com.brisavel.edu.app.faverate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.event.FaverateEvent;
import com.brisavel.edu.app.faverate.adapter.FaverateListAdapter;
import com.brisavel.edu.app.faverate.adapter.FaverateListYearAdapter;
import com.brisavel.edu.app.faverate.bean.FaverateBean;
import com.brisavel.edu.app.faverate.presenter.IFaveratePresenter;
import com.brisavel.edu.app.faverate.presenter.impl.FaveratePresenter;
import com.brisavel.edu.app.faverate.view.IFaverateView;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaverateFragment extends BaseFragment implements IFaverateView {

    public static final String TAG = "FaverateFragment";
    private Context mContext;
    private FrgManager frgManager;

    private ImageView back_iv;
    private TextView title_tv;
    private TextView setting_tv;
    private LoadingView loadingView;
    private IFaveratePresenter faveratePresenter;
    private TwinklingRefreshLayout list_refresh;
    private ListView listView;
    private FaverateListYearAdapter faverateListAdapterYear;
    private FaverateListAdapter faverateListAdapter;
    /**
     * Only ever set to "pulldown" in this class, because load-more is disabled and onLoadMore is
     * empty. That makes finishRefreshing close the header and makes each result clear the adapter
     * first.
     */
    private String pullType = "pulldown";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set in onAttach, which runs before onCreate. The host Activity must be a
        // MainActivity, or this cast fails.
        frgManager = new FrgManager((MainActivity) mContext);
        faveratePresenter = new FaveratePresenter(mContext, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faverate, container, false);
        back_iv = (ImageView) view.findViewById(R.id.back_iv);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        title_tv.setText("我的喜好");
        setting_tv = (TextView) view.findViewById(R.id.setting_tv);
        loadingView = (LoadingView) view.findViewById(R.id.loading_v);
        listView = (ListView) view.findViewById(R.id.listView);

        list_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.list_refresh);
        // Only pull-down refresh is offered; the onLoadMore callback below has an empty body.
        list_refresh.setEnableLoadmore(false);
        list_refresh.setEnableOverScroll(false);
        ProgressLayout headerView = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        //暂无数据布局
        View emptyView = view.findViewById(R.id.noresult_view);
        emptyView.setVisibility(View.GONE);
        // The ListView shows the no-result view itself whenever its adapter is empty.
        listView.setEmptyView(emptyView);
        //年级类型
        if(SharedPreferencesUtil.getBoolean(getActivity(),"yeartype",false)){
            //适配器
            faverateListAdapterYear= new FaverateListYearAdapter(mContext);
            // Only the adapter for this branch is created and the other field stays null, so later
            // code must test the same flag before using either one.
            listView.setAdapter(faverateListAdapterYear);
        }else{
            //适配器
            faverateListAdapter= new FaverateListAdapter(mContext);
            listView.setAdapter(faverateListAdapter);

        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_iv.setOnClickListener(onClickListener);
        setting_tv.setOnClickListener(onClickListener);
        // Paired with unregister in onDestroy; until then FaverateEvent posts reach
        // onEventReceived on the main thread.
        EventBus.getDefault().register(this);
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                faveratePresenter.loadFaverates(pullType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });

        // The first load uses "pulldown", so the adapter is cleared before the first result is
        // added.
        faveratePresenter.loadFaverates(pullType);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(FaverateEvent event) {
        // Starting the refresh programmatically makes the listener's onRefresh reload the list
        // through the presenter.
        list_refresh.startRefresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void finishRefreshing() {
        // Closes whichever indicator matches the current pull type, so it does not keep spinning.
        if (pullType.equals("pulldown")) {
            list_refresh.finishRefreshing();
        } else {
            list_refresh.finishLoadmore();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_iv:
                    // Back closes this screen by popping the top fragment.
                    frgManager.popTopFrg();
                    break;
                case R.id.setting_tv:
                    //按年级类型打开对应的喜好设置
                    if(SharedPreferencesUtil.getBoolean(getActivity(),"yeartype",false)){
                        // A new settings fragment is added on each tap; after a successful save it
                        // posts FaverateEvent, which refreshes this list.
                        FaverateYearSettingFragment faverateYearSettingFragment = new FaverateYearSettingFragment();
                        frgManager.add(faverateYearSettingFragment, FaverateYearSettingFragment.TAG);
                    }else{
                        FaverateSettingFragment faverateSettingFragment = new FaverateSettingFragment();
                        frgManager.add(faverateSettingFragment, FaverateSettingFragment.TAG);
                    }

                    break;
            }
        }
    };

    @Override
    public void result(int code, String msg) {

    }

    @Override
    public void setFaverateValues(FaverateBean faverateBean) {
        //年级类型
        boolean isYear = SharedPreferencesUtil.getBoolean(getActivity(), "yeartype", false);
        // On pull-down the active adapter is emptied first, so a refresh replaces the list instead
        // of appending to it.
        if (pullType.equals("pulldown")) {
            if(isYear){
                faverateListAdapterYear.clear();
            }else{
                faverateListAdapter.clear();
            }
        }
        // faverateBean and its obj must be non-null here; a null throws.
        List<String> myslefMusicalInstrumentsName = faverateBean.getObj().getPreferenceMusicalInstrumentsNames();
        List<String> musicalInstrumentsNames = faverateBean.getObj().getMusicalInstrumentsNames();
        //判断个人喜好或系统喜好有没有选择
        boolean isShow = (myslefMusicalInstrumentsName != null && myslefMusicalInstrumentsName.size() > 0) || musicalInstrumentsNames != null && musicalInstrumentsNames.size() > 0 ? true : false;
        List<FaverateBean> faverateBeanList = new ArrayList<FaverateBean>();
        // The bean is listed only if either name list has an entry. For example, an empty personal
        // list with a system list ["a"] still shows the bean, but if both are null or empty
        // nothing is added and the empty view appears.
        if (isShow) {
            faverateBeanList.add(faverateBean);
        }
        // Chooses the adapter with the same flag that onCreateView used.
        if(isYear){
            faverateListAdapterYear.addAll(faverateBeanList);
            faverateListAdapterYear.notifyDataSetChanged();
        }else{
            faverateListAdapter.addAll(faverateBeanList);
            faverateListAdapter.notifyDataSetChanged();
        }

    }
}
