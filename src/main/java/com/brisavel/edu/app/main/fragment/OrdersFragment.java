/*
 * Shows a ranking screen with three tabs. Each tab is a pull-to-refresh list with its own adapter
 * and stored pull type, and two presenters fill the lists, both reporting back through this
 * fragment's view callbacks. onCreateView builds the lists and starts a load for the selected tab
 * through setViewColor. Tab clicks change which_color and call setViewColor again, and each
 * layout's pull-down and load-more listeners ask the presenters directly. The overridden
 * loadOrders methods claim load_color, so a request that finds the other presenter's load in
 * flight is ended at once instead of being sent. When a load ends, result clears load_color and,
 * if the user switched tabs meanwhile, reloads the tab now shown.
 */
package com.brisavel.edu.app.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.adapter.OrdersAdapter;
import com.brisavel.edu.app.main.bean.OrderBean;
import com.brisavel.edu.app.main.presenter.INationalDefencePresenter;
import com.brisavel.edu.app.main.presenter.IOrderPresenter;
import com.brisavel.edu.app.main.presenter.impl.NationalDefencePresenter;
import com.brisavel.edu.app.main.presenter.impl.OrderPresenter;
import com.brisavel.edu.app.main.view.INationalDefenceView;
import com.brisavel.edu.app.main.view.IOrdersView;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;

import java.util.List;

/**
 * 排行榜
 */
public class OrdersFragment extends BaseFragment implements IOrdersView, INationalDefenceView {

    public static final String TAG = "OrdersFragment";
    private Context mContext;
    private LinearLayout myhead;
    private ListView listView, listView1, listView2;
    private OrdersAdapter scoreOrdersAdapter, scoreOrdersAdapter1, scoreOrdersAdapter2;
    private TwinklingRefreshLayout list_refresh, list_refresh2, list_refresh3;
    /**
     * Each tab's last pull type. "pulldown" makes refreshAdapter replace that tab's rows and makes
     * finishRefreshing end the refresh header. Any other value, such as the "pullup" set by
     * load-more, appends rows and ends the load-more footer. All three start as "pulldown", so a
     * tab's first load replaces its empty list.
     */
    private String pullType = "pulldown";
    private String pullType1 = "pulldown";
    private String pullType2 = "pulldown";
    private LoadingView loadingView;
    private ImageView back_iv;
    private FrgManager frgManager;
    private IOrderPresenter orderPresenter;
    private INationalDefencePresenter orderPresenter23;
    /**
     * Selects the active tab. 1 is the PaiMing tab (list_refresh, scoreOrdersAdapter,
     * orderPresenter). 2 is the DaBa tab (list_refresh2, scoreOrdersAdapter1, orderPresenter23
     * with 1). 3 is the MoXing tab (list_refresh3, scoreOrdersAdapter2, orderPresenter23 with 2).
     * It starts at 1, so the PaiMing tab is shown first.
     */
    private int which_color = 1;
    /**
     * The tab whose load is in flight, 0 when none; it routes the presenter callbacks. Each
     * presenter runs one load at a time and drops one asked meanwhile, and a load asked of the
     * other presenter is dropped here too, so results belong to this tab even if another is shown.
     */
    private int load_color;
    private RelativeLayout rl_DaBa, rl_MoXing, rl_PaiMing;
    private TextView title_tv;
    private TextView tv_DaBa, tv_MoXing, tv_PaiMing;
    private View view_DaBa, view_MoXing, view_PaiMing;
    /**
     * Passed as the third argument of every orderPresenter23 load; no code in this class assigns
     * it.
     */
    private String key = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here. mContext is already set because onAttach runs before onCreate.
        frgManager = new FrgManager((MainActivity) mContext);
        // Claims the load slot as tab 1 when it is free, then forwards to the presenter. If
        // load_color shows a tab 2 or 3 load in flight, nothing is sent and finishRefreshing ends
        // the indicator that the request started.
        orderPresenter = new OrderPresenter(mContext, this) {
            @Override
            public void loadOrders(String pullType) {
                if (load_color == 0) {
                    load_color = 1;
                }
                if (load_color == 1) {
                    super.loadOrders(pullType);
                } else {
                    finishRefreshing();
                }
            }
        };
        // This fragment is the view for both presenters, so their results arrive through the same
        // callbacks below and are told apart only by load_color.
        orderPresenter23 = new NationalDefencePresenter(mContext, this) {
            // Turns type into a tab number when claiming the slot: type 1 is tab 2 and type 2 is
            // tab 3. Example: with load_color 0, a call with type 2 sets it to 3 and goes on to
            // the presenter. With load_color 1, the same call is ended by finishRefreshing
            // instead.
            @Override
            public void loadOrders(String pullType, int type, String key) {
                if (load_color == 0) {
                    load_color = type + 1;
                }
                if (load_color != 1) {
                    super.loadOrders(pullType, type, key);
                } else {
                    finishRefreshing();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        myhead = view.findViewById(R.id.myhead);
        myhead.setVisibility(View.VISIBLE);
        back_iv = view.findViewById(R.id.back_iv);
        title_tv = view.findViewById(R.id.title_tv);
        title_tv.setText("排行榜");
        TextView tv_header_share = view.findViewById(R.id.tv_header_share);
        tv_header_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                PublicMethod_Share.UMengContent("", getActivity(), "艺术素质测评", 2);
            }
        });

        rl_DaBa = view.findViewById(R.id.rl_daba);
        rl_MoXing = view.findViewById(R.id.rl_moxingzhizuo);
        rl_PaiMing = view.findViewById(R.id.rl_paiming);

        tv_DaBa = view.findViewById(R.id.tv_national_defence_daba);
        tv_MoXing = view.findViewById(R.id.tv_national_defence_moxing);
        tv_PaiMing = view.findViewById(R.id.tv_national_defence_paiming);

        view_DaBa = view.findViewById(R.id.view_national_defence_daba);
        view_MoXing = view.findViewById(R.id.view_national_defence_moxing);
        view_PaiMing = view.findViewById(R.id.view_national_defence_paiming);

        loadingView = view.findViewById(R.id.loading_v);

        listView = view.findViewById(R.id.listView);
        listView1 = view.findViewById(R.id.listView2);
        listView2 = view.findViewById(R.id.listView3);
        list_refresh = view.findViewById(R.id.list_refresh);
        list_refresh2 = view.findViewById(R.id.list_refresh2);
        list_refresh3 = view.findViewById(R.id.list_refresh3);

        // The three layouts are set up alike: each gets its own progress header and shows no
        // refresh on over-scroll.
        ProgressLayout header = new ProgressLayout(mContext);
        list_refresh.setHeaderView(header);
        list_refresh.setOverScrollRefreshShow(false);
        // All three lists look up the same noresult_view id, so they share one empty-state view.
        // It starts hidden, and each ListView shows it while its own adapter is empty.
        View noresult_view = view.findViewById(R.id.noresult_view);
        noresult_view.setVisibility(View.GONE);
        listView.setEmptyView(noresult_view);

        ProgressLayout header2 = new ProgressLayout(mContext);
        list_refresh2.setHeaderView(header2);
        list_refresh2.setOverScrollRefreshShow(false);
        View noresult_view2 = view.findViewById(R.id.noresult_view);
        noresult_view.setVisibility(View.GONE);
        listView1.setEmptyView(noresult_view2);

        ProgressLayout header3 = new ProgressLayout(mContext);
        list_refresh3.setHeaderView(header3);
        list_refresh3.setOverScrollRefreshShow(false);
        View noresult_view3 = view.findViewById(R.id.noresult_view);
        noresult_view3.setVisibility(View.GONE);
        listView2.setEmptyView(noresult_view3);


        // Each adapter is built with its tab number as used by which_color: 1 for listView, 2 for
        // listView1 and 3 for listView2.
        scoreOrdersAdapter = new OrdersAdapter(mContext, 1);
        listView.setAdapter(scoreOrdersAdapter);
        scoreOrdersAdapter1 = new OrdersAdapter(mContext, 2);
        listView1.setAdapter(scoreOrdersAdapter1);
        scoreOrdersAdapter2 = new OrdersAdapter(mContext, 3);
        listView2.setAdapter(scoreOrdersAdapter2);

        // Runs only after the adapters exist, because the load it starts fills one of them. With
        // which_color still at 1, this loads the PaiMing list.
        setViewColor();
        return view;
    }

    /**
     * Shows the selected tab's refresh layout, highlights its label and underline, and starts a
     * load for it. The load sets that tab's stored pull type to "pulldown", which refreshAdapter
     * then reads to decide whether to clear or append.
     */
    private void setViewColor() {
        if (which_color == 2) {
            pullType1 = "pulldown";
            orderPresenter23.loadOrders(pullType1, 1, key);
            list_refresh.setVisibility(View.GONE);
            list_refresh2.setVisibility(View.VISIBLE);
            list_refresh3.setVisibility(View.GONE);
            tv_DaBa.setTextColor(mContext.getResources().getColor(R.color.home_gradient_bottom));
            view_DaBa.setBackgroundColor(mContext.getResources().getColor(R.color.home_gradient_bottom));
            tv_MoXing.setTextColor(mContext.getResources().getColor(R.color.black));
            view_MoXing.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tv_PaiMing.setTextColor(mContext.getResources().getColor(R.color.black));
            view_PaiMing.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else if (which_color == 3) {
            pullType2 = "pulldown";
            orderPresenter23.loadOrders(pullType2, 2, key);
            list_refresh.setVisibility(View.GONE);
            list_refresh2.setVisibility(View.GONE);
            list_refresh3.setVisibility(View.VISIBLE);
            tv_DaBa.setTextColor(mContext.getResources().getColor(R.color.black));
            view_DaBa.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tv_MoXing.setTextColor(mContext.getResources().getColor(R.color.home_gradient_bottom));
            view_MoXing.setBackgroundColor(mContext.getResources().getColor(R.color.home_gradient_bottom));
            tv_PaiMing.setTextColor(mContext.getResources().getColor(R.color.black));
            view_PaiMing.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else if (which_color == 1) {
            pullType = "pulldown";
            orderPresenter.loadOrders(pullType);
            list_refresh.setVisibility(View.VISIBLE);
            list_refresh2.setVisibility(View.GONE);
            list_refresh3.setVisibility(View.GONE);
            tv_DaBa.setTextColor(mContext.getResources().getColor(R.color.black));
            view_DaBa.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tv_MoXing.setTextColor(mContext.getResources().getColor(R.color.black));
            view_MoXing.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tv_PaiMing.setTextColor(mContext.getResources().getColor(R.color.home_gradient_bottom));
            view_PaiMing.setBackgroundColor(mContext.getResources().getColor(R.color.home_gradient_bottom));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_iv.setOnClickListener(onClickListener);
        rl_DaBa.setOnClickListener(onClickListener);
        rl_MoXing.setOnClickListener(onClickListener);
        rl_PaiMing.setOnClickListener(onClickListener);
        // Pull-down and load-more on each tab go straight to a presenter. They pass through the
        // same load_color gate as tab clicks, so a pull made during the other presenter's load is
        // ended at once.
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType = "pulldown";
                orderPresenter.loadOrders(pullType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType = "pullup";
                orderPresenter.loadOrders(pullType);
            }
        });

        list_refresh2.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType1 = "pulldown";
                orderPresenter23.loadOrders(pullType1, 1, key);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType1 = "pullup";
                orderPresenter23.loadOrders(pullType1, 1, key);
            }
        });

        list_refresh3.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pullType2 = "pulldown";
                orderPresenter23.loadOrders(pullType2, 2, key);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pullType2 = "pullup";
                orderPresenter23.loadOrders(pullType2, 2, key);
            }
        });
        // Asks for the PaiMing list again once the listeners are set. load_color is 1 either from
        // the load setViewColor started, or it is claimed afresh if that load has already ended,
        // so this call passes the gate as tab 1 in both cases.
        orderPresenter.loadOrders(pullType);
    }

    /**
     * Back pops this fragment. Each tab row sets which_color and reloads through setViewColor,
     * even when that tab is already shown, which restarts a pull-down load for it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.back_iv) {
                frgManager.popTopFrg();
            } else if (id == R.id.rl_daba) {
                which_color = 2;
                setViewColor();
            } else if (id == R.id.rl_moxingzhizuo) {
                which_color = 3;
                setViewColor();
            } else if (id == R.id.rl_paiming) {
                which_color = 1;
                setViewColor();
            }
        }
    };

    @Override
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void finishRefreshing() {
        // Ends the layout of the tab that was loaded and of the selected tab, whose load may have
        // been dropped. It ends either the pull-down refresh or the load-more, matching the pull
        // type last stored for that tab.
        if (which_color == 2 || load_color == 2) {
            if (pullType1.equals("pulldown")) {
                list_refresh2.finishRefreshing();
            } else {
                list_refresh2.finishLoadmore();
            }
        }
        if (which_color == 3 || load_color == 3) {
            if (pullType2.equals("pulldown")) {
                list_refresh3.finishRefreshing();
            } else {
                list_refresh3.finishLoadmore();
            }
        }
        if (which_color == 1 || load_color == 1) {
            if (pullType.equals("pulldown")) {
                list_refresh.finishRefreshing();
            } else {
                list_refresh.finishLoadmore();
            }
        }
    }

    @Override
    public void refreshAdapter(List<OrderBean> list) {
        // Results go to the tab that was loaded.
        if (load_color == 2) {
            if (pullType1.equals("pulldown")) {
                scoreOrdersAdapter1.clear();
            }
            scoreOrdersAdapter1.addAll(list);
            scoreOrdersAdapter1.notifyDataSetChanged();
        } else if (load_color == 3) {
            if (pullType2.equals("pulldown")) {
                scoreOrdersAdapter2.clear();
            }
            scoreOrdersAdapter2.addAll(list);
            scoreOrdersAdapter2.notifyDataSetChanged();
        } else if (load_color == 1) {
            if (pullType.equals("pulldown")) {
                scoreOrdersAdapter.clear();
            }
            scoreOrdersAdapter.addAll(list);
            scoreOrdersAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getAdapterItemCount() {
        // Any value other than 2 or 3 counts the PaiMing adapter. It goes by the selected tab, while
        // the other callbacks go by load_color.
        if (which_color == 2) {
            return scoreOrdersAdapter1.getCount();
        } else if (which_color == 3) {
            return scoreOrdersAdapter2.getCount();
        } else {
            return scoreOrdersAdapter.getCount();
        }
    }

    @Override
    public void result(int code, String message) {
        // The load is over. If the tab changed meanwhile, the selected tab's own load was dropped.
        int loaded = load_color;
        // Cleared before setViewColor so the reload can claim the slot. If it were left set, a
        // reload through the other presenter would meet a busy slot and be ended by
        // finishRefreshing.
        load_color = 0;
        // Example: while tab 1 is loading, the user taps DaBa, and that request is ended. When tab
        // 1's load ends, loaded is 1 against which_color 2, so setViewColor starts the DaBa load
        // and load_color becomes 2.
        if (which_color != loaded) {
            setViewColor();
        }
    }

}
