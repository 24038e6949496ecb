/*
 * Shows two tabbed lists of orders, each in its own pull-to-refresh layout with its own adapter,
 * and loads them through a presenter that calls back into this fragment as its view. Tab clicks,
 * the search field, pull gestures and resuming all end in loadOrders, with a per-tab pull type and
 * the shared search key. The presenter reports back through refreshAdapter, finishRefreshing and
 * result. refreshAdapter routes data by load_color, so it only has effect before result clears
 * that field to 0. When the selected tab changed during a load, result reloads the selected tab,
 * so a request dropped meanwhile is made again.
 */
package com.brisavel.edu.app.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.adapter.OrdersAdapter;
import com.brisavel.edu.app.main.bean.OrderBean;
import com.brisavel.edu.app.main.presenter.INationalDefencePresenter;
import com.brisavel.edu.app.main.presenter.impl.NationalDefencePresenter;
import com.brisavel.edu.app.main.view.INationalDefenceView;
import com.brisavel.edu.app.my.Choose_City_Activity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lib.utils.widget.LoadingView;

import java.util.List;

public class National_Defence_Fragment extends BaseFragment implements INationalDefenceView {

    private ImageView back_iv;
    private TextView title_tv;
    private LoadingView loadingView;
    private EditText edt_Search;
    private ListView listView1, listView2;

    private RelativeLayout rl_DaBa, rl_MoXing;
    private TextView tv_DaBa, tv_MoXing, tv_Title_Right;
    private View view_DaBa, view_MoXing, view_Search;
    private TwinklingRefreshLayout list_refresh, list_refresh2;
    /**
     * scoreOrdersAdapter1 backs listView1 (tab 1) and scoreOrdersAdapter2 backs listView2 (tab 2);
     * they are filled only by refreshAdapter.
     */
    private OrdersAdapter scoreOrdersAdapter1, scoreOrdersAdapter2;

    View view_softView;
    public static final String TAG = "National_Defence_Fragment";
    /**
     * Each tab keeps the pull type of its latest request, "pulldown" or "pullup". It is set just
     * before each loadOrders call and read again when results arrive, to choose between replacing
     * and appending and between the two finish calls.
     */
    private String pullType1 = "pulldown", pullType2 = "pulldown";
    private FrgManager frgManager;
    private INationalDefencePresenter orderPresenter;
    private Activity mContext;

    /**
     * The selected tab, 1 or 2, starting at 1. The tab clicks are the only place it changes, and
     * setViewColor follows it.
     */
    private int which_color = 1;
    /**
     * The tab whose load is in flight, 0 when none. The presenter runs one load at a time and
     * drops one asked meanwhile, so results belong to this tab even if another is shown by then.
     */
    private int load_color;
    /**
     * Stays null until the first search, so loads made before then pass null as the key. After
     * that it is kept across tab switches, refreshes and resumes until the next search.
     */
    private String key;
    private ICacheUser cacheUser;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        cacheUser = new MmkvCache();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        frgManager = new FrgManager((MainActivity) mContext);
        // The presenter is subclassed so every load request passes through this fragment first,
        // whoever calls it.
        orderPresenter = new NationalDefencePresenter(mContext, this) {
            @Override
            public void loadOrders(String pullType, int type, String key) {
                // Only the first request since the last result records its tab. A request made
                // while a load is in flight leaves load_color naming the earlier tab, whose
                // results are the ones still to arrive.
                if (load_color == 0) {
                    load_color = type;
                }
                super.loadOrders(pullType, type, key);
            }
        };
    }


    /**
     * Hides the input method for the window that holds the given view, and only when the input
     * method reports itself active. The activity argument is not read.
     */
    public void hideSoftKeyboard(View view, Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Walks the view tree depth first from the given root. Every view except an EditText gets a
     * touch listener that hides the keyboard, so touching anywhere outside a text field dismisses
     * it.
     */
    public void setupUI(View view, Activity activity) {
        if (!(view instanceof EditText)) {
            // setOnTouchListener replaces any touch listener the view already had, so this must
            // not be applied to views that rely on their own.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(view, activity);
                    // Returning false leaves the touch unconsumed, so clicks, scrolling and pull
                    // gestures on the same views still work.
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, activity);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view_softView = inflater.inflate(R.layout.fragment_national_defence, container, false);

        // Set up touch listener for non-text box views to hide keyboard.
        setupUI(view_softView, mContext);

        back_iv = (ImageView) view_softView.findViewById(R.id.back_iv);

        title_tv = (TextView) view_softView.findViewById(R.id.title_tv);
        title_tv.setText("国防教育");


        loadingView = (LoadingView) view_softView.findViewById(R.id.loading_v);

        /* Edit text*/
        view_Search = (View) view_softView.findViewById(R.id.view_search);
        edt_Search = (EditText) view_softView.findViewById(R.id.edt_home_search);
         edt_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; any other action returns false so
                // the default handling runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String search = edt_Search.getText().toString().trim();

                    // An empty or blank query is consumed without a load and leaves the previous
                    // key in place. Tapping view_search is different: it stores whatever the field
                    // holds, including an empty string.
                    if (TextUtils.isEmpty(search)) {
                        return true;
                    }
                    key = search;
                    // The new key reloads only the selected tab, as a pulldown, so its list is
                    // replaced rather than extended.
                    if (which_color == 1) {
                        pullType1 = "pulldown";
                        orderPresenter.loadOrders(pullType1, which_color, key);
                    } else if(which_color ==2){
                        pullType2 = "pulldown";
                        orderPresenter.loadOrders(pullType2, which_color, key);
                    }
                    hideSoftKeyboard(view_softView, mContext);
                    return true;
                }
                return false;
            }
        });

        /* List view*/
        listView1 = (ListView) view_softView.findViewById(R.id.listView);
        listView2 = (ListView) view_softView.findViewById(R.id.listView2);

        list_refresh = (TwinklingRefreshLayout) view_softView.findViewById(R.id.list_refresh);
        list_refresh2 = (TwinklingRefreshLayout) view_softView.findViewById(R.id.list_refresh2);
        ProgressLayout headerViewDNY = new ProgressLayout(mContext);
        list_refresh.setHeaderView(headerViewDNY);
        list_refresh.setOverScrollRefreshShow(false);

        // Both lists are given the same empty view, found by the same id. It starts hidden and is
        // shown by the ListView only while that list's adapter is empty.
        View emptyTv1 = (View) view_softView.findViewById(R.id.noresult_view);
        emptyTv1.setVisibility(View.GONE);
        listView1.setEmptyView(emptyTv1);

        ProgressLayout headerViewDNY2 = new ProgressLayout(mContext);
        list_refresh2.setHeaderView(headerViewDNY2);
        list_refresh2.setOverScrollRefreshShow(false);

        View emptyTv2 = (View) view_softView.findViewById(R.id.noresult_view);
        emptyTv2.setVisibility(View.GONE);
        listView2.setEmptyView(emptyTv2);

        /* Menu*/
        rl_DaBa = (RelativeLayout) view_softView.findViewById(R.id.rl_daba);
        rl_MoXing = (RelativeLayout) view_softView.findViewById(R.id.rl_moxingzhizuo);

        tv_DaBa = (TextView) view_softView.findViewById(R.id.tv_national_defence_daba);
        tv_MoXing = (TextView) view_softView.findViewById(R.id.tv_national_defence_moxing);

        view_DaBa = view_softView.findViewById(R.id.view_national_defence_daba);
        view_MoXing = view_softView.findViewById(R.id.view_national_defence_moxing);
        tv_Title_Right = (TextView) view_softView.findViewById(R.id.tv_header_district);

        // Shows the user's region name at the right of the header, or hides that slot when the
        // name is empty. The same check runs again in onResume.
        if (TextUtils.isEmpty(cacheUser.getUser().getRegionName())) {
            tv_Title_Right.setText("");
            tv_Title_Right.setVisibility(View.GONE);
        } else {
            tv_Title_Right.setText(cacheUser.getUser().getRegionName());
            tv_Title_Right.setVisibility(View.VISIBLE);
        }

        scoreOrdersAdapter1 = new OrdersAdapter(mContext, 2);
        listView1.setAdapter(scoreOrdersAdapter1);
        scoreOrdersAdapter2 = new OrdersAdapter(mContext, 3);
        listView2.setAdapter(scoreOrdersAdapter2);

        // Besides styling the tabs, this call starts the first load for tab 1.
        setViewColor();
        return view_softView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The region is read again on every resume, so a name changed in the cache while the
        // fragment was paused is shown.
        if (TextUtils.isEmpty(cacheUser.getUser().getRegionName())) {
            tv_Title_Right.setText("");
            tv_Title_Right.setVisibility(View.GONE);
        } else {
            tv_Title_Right.setText(cacheUser.getUser().getRegionName());
            tv_Title_Right.setVisibility(View.VISIBLE);
        }

        // Each resume reloads the selected tab as a pulldown. This happens in addition to the load
        // that setViewColor started in onCreateView.
        if (which_color == 1) {
            pullType1 = "pulldown";
            orderPresenter.loadOrders(pullType1, which_color, key);
        } else if (which_color == 2) {
            pullType2 = "pulldown";
            orderPresenter.loadOrders(pullType2, which_color, key);
        }
    }

    /**
     * Loads the selected tab as a pulldown and shows its refresh layout while hiding the other. It
     * then marks the selected tab with the home_gradient_bottom colour on its text and underline,
     * and puts the other tab in black text with a transparent underline. Any which_color other
     * than 1 or 2 does nothing.
     */
    private void setViewColor() {
        if (which_color == 1) {
            pullType1 = "pulldown";
            orderPresenter.loadOrders(pullType1, which_color, key);
            list_refresh.setVisibility(View.VISIBLE);
            list_refresh2.setVisibility(View.GONE);
            tv_DaBa.setTextColor(mContext.getResources().getColor(R.color.home_gradient_bottom));
            view_DaBa.setBackgroundColor(mContext.getResources().getColor(R.color.home_gradient_bottom));
            tv_MoXing.setTextColor(mContext.getResources().getColor(R.color.black));
            view_MoXing.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else if (which_color == 2) {
            pullType2 = "pulldown";
            orderPresenter.loadOrders(pullType2, which_color, key);
            list_refresh.setVisibility(View.GONE);
            list_refresh2.setVisibility(View.VISIBLE);
            tv_DaBa.setTextColor(mContext.getResources().getColor(R.color.black));
            view_DaBa.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tv_MoXing.setTextColor(mContext.getResources().getColor(R.color.home_gradient_bottom));
            view_MoXing.setBackgroundColor(mContext.getResources().getColor(R.color.home_gradient_bottom));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_iv.setOnClickListener(onClickListener);
        rl_DaBa.setOnClickListener(onClickListener);
        rl_MoXing.setOnClickListener(onClickListener);
        tv_Title_Right.setOnClickListener(onClickListener);
        view_Search.setOnClickListener(onClickListener);

        // The pull listeners pass a fixed tab number, 1 here and 2 below, rather than which_color,
        // so each layout always loads its own tab. A pull down replaces the list and a pull up
        // fetches more to append.
        list_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
                                              @Override
                                              public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                                                  pullType1 = "pulldown";
                                                  orderPresenter.loadOrders(pullType1, 1, key);
                                              }

                                              @Override
                                              public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                                                  pullType1 = "pullup";
                                                  orderPresenter.loadOrders(pullType1, 1, key);
                                              }
                                          }
        );

        list_refresh2.setOnRefreshListener(new RefreshListenerAdapter() {
                                               @Override
                                               public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                                                   pullType2 = "pulldown";
                                                   orderPresenter.loadOrders(pullType2, 2, key);
                                               }

                                               @Override
                                               public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                                                   pullType2 = "pullup";
                                                   orderPresenter.loadOrders(pullType2, 2, key);
                                               }
                                           }
        );

    }

    /**
     * A single click listener serves the back button, both tabs, the region label and the search
     * button, dispatching on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_iv) {
                frgManager.popTopFrg();
            } else if (id == R.id.rl_daba) {
                which_color = 1;
                setViewColor();
            } else if (id == R.id.rl_moxingzhizuo) {
                which_color = 2;
                setViewColor();
            } else if (id == R.id.tv_header_district) {
                Intent intent = new Intent(mContext, Choose_City_Activity.class);
                intent.putExtra("which_jump", 1);
                // Opens Choose_City_Activity with which_jump 1 and request code 10; the returned
                // region is picked up by the check in onResume.
                startActivityForResult(intent, 10);
            } else if (id == R.id.view_search) {
                // The search button reloads the selected tab with the field's trimmed text as the
                // new key, then hides the keyboard.
                key = edt_Search.getText().toString().trim();
                if (which_color == 1) {
                    pullType1 = "pulldown";
                    orderPresenter.loadOrders(pullType1, which_color, key);
                } else if (which_color == 2) {
                    pullType2 = "pulldown";
                    orderPresenter.loadOrders(pullType2, which_color, key);
                }
                hideSoftKeyboard(view_softView, mContext);
            }
        }
    };

    @Override
    public void hideLoadingView() {
        // Hides the loading indicator; nothing in this fragment shows it again.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void finishRefreshing() {
        // A pull-down is ended with finishRefreshing and a pull-up with finishLoadmore, for the
        // tab that was loaded and for the selected tab, whose load may have been dropped.
        if (which_color == 1 || load_color == 1) {
            if (pullType1.equals("pulldown")) {
                list_refresh.finishRefreshing();
            } else {
                list_refresh.finishLoadmore();
            }
        }
        if (which_color == 2 || load_color == 2) {
            if (pullType2.equals("pulldown")) {
                list_refresh2.finishRefreshing();
            } else {
                list_refresh2.finishLoadmore();
            }
        }
    }

    @Override
    public void refreshAdapter(List<OrderBean> beanList) {
        // Results go to the tab that was loaded. On "pulldown" the list is cleared first, so a
        // refresh replaces it. On "pullup" the new page is added after the existing items.
        if (load_color == 1) {
            if (pullType1.equals("pulldown")) {
                scoreOrdersAdapter1.clear();
            }
            scoreOrdersAdapter1.addAll(beanList);
            scoreOrdersAdapter1.notifyDataSetChanged();
        } else if (load_color == 2) {
            if (pullType2.equals("pulldown")) {
                scoreOrdersAdapter2.clear();
            }
            scoreOrdersAdapter2.addAll(beanList);
            scoreOrdersAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public int getAdapterItemCount() {
        // This counts the selected tab rather than the tab being loaded. Any which_color other
        // than 1 counts the second list.
        if (which_color == 1) {
            return scoreOrdersAdapter1.getCount();
        } else {
            return scoreOrdersAdapter2.getCount();
        }
    }

    @Override
    public void result(int flag, String msg) {
        // The load is over. If the tab changed meanwhile, the selected tab's own load was dropped.
        int loaded = load_color;
        load_color = 0;
        if (which_color != loaded) {
            setViewColor();
        }
    }

}
