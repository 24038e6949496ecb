/*
 * Shows a paged list of course items fetched from the server, with pull-to-refresh and load-more.
 * onCreateView wires the header, list, adapter and refresh layout, then calls initData for page 1.
 * A refresh clears the shared list and resets page, while load-more increments page before
 * fetching. initData appends each successful page to the list the adapter holds and ends whichever
 * gesture pullType records. Tapping a row opens EyxzContentActivity with that row's id, and the
 * progress dialog is dismissed when the view is destroyed.
 */
package com.brisavel.edu.app.my.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.adapter.EyxzAdapter;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.bean.EyxzBeanNew;
import com.brisavel.edu.app.comprehensive.presenter.IComprehensivePresenter;
import com.brisavel.edu.app.comprehensive.view.IComprehensiveView;
import com.brisavel.edu.app.main.EyxzContentActivity;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;
import com.lib.utils.widget.ProgressDialog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EyxzFragment extends BaseFragment implements IComprehensiveView {
    public static final String TAG = "EyxzFragment";

    private EyxzFragment eyxzFragment;

    @Override
    public void result(int pullType, String result) {

    }

    @Override
    public void refreshAdapter(List<JieZouBean> comprehensiveBeanList) {

    }

    @Override
    public void finishRefreshing() {

    }

    private IComprehensivePresenter comprehensivePresenter;

    @Override
    public void hideLoadingView() {

    }

    private Context mContext;

    @Override
    public int getAdapterItemCount() {

        return 0;
    }

    private SharePreference_Simple spUtil;

    private FrgManager frgManager;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.img_article_share)
    ImageView imgArticleShare;
    @BindView(R.id.tv_header_share)
    TextView tvHeaderShare;
    @BindView(R.id.tv_header_district)
    TextView tvHeaderDistrict;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.jiezou_header)
    RelativeLayout jiezouHeader;
    @BindView(R.id.listfragment)
    ListView listView;
    /**
     * Not bound by ButterKnife; it is looked up by id in onCreateView before its listeners are
     * set.
     */
    TwinklingRefreshLayout list_refresh;
    private EyxzAdapter adapter;
    /**
     * Either "pulldown" or "pullup"; initData's callbacks read it to decide between
     * finishRefreshing and finishLoadmore.
     */
    private String pullType="pulldown";
    /**
     * The same instance is handed to EyxzAdapter, so it must be cleared and appended in place
     * rather than replaced, or the adapter would keep showing the old list.
     */
    private List<EyxzBeanNew.ObjBean> list=new ArrayList<>();
    /**
     * One-based page index sent as the "page" query parameter.
     */
    int page=1;
    private ProgressDialog dialog;

    LoadingView loadingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Casts the attached context to BaseActivity, so the host activity must extend it.
        frgManager = new FrgManager((BaseActivity) mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eyxz, container, false);
        // Fills the @BindView fields through EyxzFragment_ViewBinding; backIv, tvHeaderShare and
        // titleTv are used below, so this must come first.
        ButterKnife.bind(this, view);//绑定
        loadingView = (LoadingView) view.findViewById(R.id.loading_v);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the top fragment held by FrgManager rather than using the system back
                // stack.
                frgManager.popTopFrg();
            }
        });

        tvHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicMethod_Share.UMengContent("", getActivity(), "艺术素质测评", 2);
            }
        });
        list_refresh =  view.findViewById (R.id.list_refresh);
       // Looks up the same view ButterKnife already bound to listView, so the field ends up
       // pointing at it either way.
       listView= (ListView) view.findViewById(R.id.listfragment);
        dialog = ProgressDialog.createDialog(mContext);
        ProgressLayout header = new ProgressLayout(mContext);
        list_refresh.setHeaderView(header);
        list_refresh.setOverScrollRefreshShow(false);

        View noResultView = view.findViewById(R.id.noresult_view);
        noResultView.setVisibility(View.GONE);
        // Once noresult_view is set as the empty view, ListView shows it while the adapter has no
        // rows and hides it otherwise.
        listView.setEmptyView(noResultView);
        adapter=new EyxzAdapter(mContext,list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, EyxzContentActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes list directly, because no header views are added to the
                // ListView here.
                bundle.putString("bean",list.get(position).getId());
                bundle.putString("type","pay");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Old rows are cleared and the adapter notified before the request, and page
                // returns to 1 so the reload starts from the first page.
                pullType = "pulldown";
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                // Advances the page before fetching, for example from 1 to 2; onError steps it
                // back if the request fails.
                page++;
                initData();
            }
        });
        titleTv.setText("研学体验课程");
        initData();
        return view;
    }

    private void initData() {
        if (dialog != null) {
            dialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // The page number is sent as text, for example "2" after one load-more.
        params.put("page", "" + page);
        OkHttpUtils.get().
                url("https://app.music-edu.example/musicProject/phone/organizationServe/getList.do")
                .params(params).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.hide();
                        }
                        Log.i("responsessss", "onError: ." + e.toString());
                        // A failed refresh only ends the gesture. A failed load-more also
                        // decrements page, so a failed request for page 3 leaves page at 2 and the
                        // next load-more asks for page 3 again.
                        if (pullType.equals("pulldown")) {
                            list_refresh.finishRefreshing();
                        } else {
                            page--;
                            list_refresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.hide();
                        }
                        LogUtil.i("responsessss", "onResponseeyxz: ." + response);
                        Gson gson = new Gson();
                        // Rows are used only when status equals "success" and obj is non-null; any
                        // other reply adds nothing but still ends the gesture below.
                        EyxzBeanNew ebn = gson.fromJson(response, EyxzBeanNew.class);
                        if (ebn.getStatus().equals("success")) {
                            if (ebn.getObj() != null) {
                                try {
                                    List<EyxzBeanNew.ObjBean> data = ebn.getObj();
                                    // Rows are appended, which extends the list on load-more; the
                                    // refresh path already emptied it, so a refresh shows only
                                    // page 1.
                                    list.addAll(data);
                                    adapter.notifyDataSetChanged();
                                } catch (Exception r) {
                                    r.printStackTrace();
                                }
                            }
                        }
                        // The gesture is ended whatever the status, so the refresh spinner never
                        // stays running after a reply.
                        if (pullType.equals("pulldown")) {
                            list_refresh.finishRefreshing();
                        } else {
                            list_refresh.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Closes the progress dialog together with the view, since it may still be showing if a
        // request is in flight.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }
}
