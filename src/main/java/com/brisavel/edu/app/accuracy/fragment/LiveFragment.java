/*
 * Shows a pull-to-refresh list filled page by page from a form POST, with two ids read from
 * MmkvCache in onCreate. onCreateView builds the list and adapter over the shared mList and sends
 * the first request. Pulling down resets page to 1 and clears mList, pulling up increments page,
 * and both then call initData. The response callback appends the parsed rows to mList and stops
 * whichever indicator pullType names, so pullType and page must be set before each initData call.
 */
package com.brisavel.edu.app.accuracy.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.accuracy.adapter.LiveListAdapter;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.bean.MyTeacherLiveBean;
import com.brisavel.edu.app.bean.StudentBuyListBean;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.util.IAdapterClick;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveFragment extends Fragment implements IAdapterClick {
    private ListView listView;
    private ArrayList<MyTeacherLiveBean> mList;
    private LiveListAdapter mAdapter;
    /**
     * 1-based page number sent with each request; reset to 1 on view creation and on refresh,
     * incremented on load more.
     */
    private int page;
    private String teacherID;
    private String studentID;
    private TwinklingRefreshLayout list_refresh;
    private LoadingView loadingView;
    private String baseUrl = "http://api.example/musicProject/phone/liveRecording/queryHistoryLiveRecordingList.do";

    /**
     * Set by each refresh listener before initData so the callback knows whether to stop the
     * refresh or the load-more indicator.
     */
    private String pullType = "pulldown";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids are read before any view exists, so every request from initData carries them;
        // getUser() must return a user here or the next line throws.
        MmkvCache mmkvCache = new MmkvCache();
        teacherID = mmkvCache.getUserId();
        studentID = mmkvCache.getUser().getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_live_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        list_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.list_refresh);
        //设置经典下拉刷新头部
        ProgressLayout headerView = new ProgressLayout(getActivity());
        list_refresh.setHeaderView(headerView);
        list_refresh.setOverScrollRefreshShow(false);
        loadingView = (LoadingView) view.findViewById(R.id.loading_v);

        //当listView没有结果的时候显示的View
        View emptyView = view.findViewById(R.id.noresult_view);
        emptyView.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);

        mList = new ArrayList<>();
        page = 1;
        // initData only queues the request; the callback that reads mAdapter runs after the
        // response arrives, by which time the next two lines have assigned it.
        initData();
        mAdapter = new LiveListAdapter(getActivity(), mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only shows the tapped position; no other screen is opened.
                Toast.makeText(getActivity(), "position:" + position, Toast.LENGTH_SHORT).show();

            }
        });
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                // Clearing first keeps the new page-1 rows from being appended after the old ones,
                // and the notify empties the list on screen at once.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                // E.g. after pages 1 and 2 have loaded, the next pull-up asks for page 3 and its
                // rows are appended.
                page++;
                initData();
            }
        });
        return view;

    }

    private void initData() {
        loadingView.setVisibility(View.VISIBLE);
        // 设别参数
        Map<String, String> param = new HashMap<String, String>();
        param.put("page", page + "");
        param.put("studentId", studentID);
        param.put("teacherId", teacherID);
        param.put("title", "");
        param.put("subjectsId", "");

        OkGo.<String>post(baseUrl).params(param).tag("couponUrl").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (pullType.equals("pulldown")) {
                    list_refresh.finishRefreshing();
                } else {
                    list_refresh.finishLoadmore();
                }
                loadingView.setVisibility(View.GONE);
                IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                // A code above zero counts as success; any other code leaves the list unchanged
                // and shows nothing.
                if (result.getCode() > 0) {
                    try {

                        JSONArray rt = result.getJSONArrayData();
                        if (rt != null) {
                            // The array is turned back into text and parsed again so fastjson can
                            // map each element to a StudentBuyListBean.
                            List<StudentBuyListBean> studentBuyListBeans = JSON.parseArray(JSON.toJSONString(rt), StudentBuyListBean.class);
                            mList.addAll(studentBuyListBeans);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A success without an array shows the server message instead of rows.
                            ToastUtils.showShort(result.getMsg());
                        }
                    } catch (Exception ex) {
                        // A parse failure is only logged; the list is left unchanged and no
                        // message is shown.
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure only the indicator and loading view are reset; mList and page keep
                // their values.
                if (pullType.equals("pulldown")) {
                    list_refresh.finishRefreshing();
                } else {
                    list_refresh.finishLoadmore();
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }




    /**
     * Required by IAdapterClick; does nothing here.
     */
    @Override
    public void onItemClick(int position, int subViewPosition) {

    }
}
