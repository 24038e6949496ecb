/*
 * Lists the user's payment records with pull-to-refresh at both ends. The fragment is the view of
 * a PayRecordPresenter: it requests data in onViewCreated and again with "pulldown" or "pullup" on
 * each refresh. Records come back through refreshAdapter, and progress through showProgressDialog
 * and hidenProgressDialog. The pullType field links each request to its answer and decides whether
 * the list is replaced or extended. Tapping a row opens PayDetailFragment with that record's
 * fields, and a header view starts a share.
 */
package com.brisavel.edu.app.pay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.pay.adapter.PayRecordAdapter;
import com.brisavel.edu.app.pay.bean.PayRecordBean;
import com.brisavel.edu.app.pay.presenter.IPayRecordPresenter;
import com.brisavel.edu.app.pay.presenter.imp.PayRecordPresenter;
import com.brisavel.edu.app.pay.view.IPayRecordView;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.brisavel.edu.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.lib.utils.AppToast;
import com.lib.utils.widget.ProgressDialog;

import java.util.List;

/**
 * Implements the refresh listener itself, so onRefresh receives pulls in both directions.
 */
public class PayRecordFragment extends BaseFragment implements IPayRecordView, SwipyRefreshLayout.OnRefreshListener {
    public static final String TAG = PayRecordFragment.class.getSimpleName();
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.rv_pay_record)
    RecyclerView mRvPayRecord;
    @BindView(R.id.swipeLayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    Unbinder unbinder;
    private FrgManager frgManager;
    private Context mContext;
    private IPayRecordPresenter mIPayRecordPresenter;
    /**
     * Shared by onRefresh and refreshAdapter; it starts as pulldown so the first load replaces the
     * list. Only the latest request's type is kept, so any reply is handled in the mode of the
     * most recent refresh.
     */
    private String pullType = "pulldown";
    private PayRecordAdapter mPayRecordAdapter;
    /**
     * Replaced by each showProgressDialog call; hidenProgressDialog dismisses the one currently
     * held.
     */
    private ProgressDialog dialog;

    private TextView tv_header_share;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frgManager = new FrgManager(((BaseActivity) mContext));
        // Needs mContext from onAttach, which runs first; the presenter gets this fragment as its
        // IPayRecordView for callbacks.
        mIPayRecordPresenter = new PayRecordPresenter(mContext, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRcyclerView();
        // Runs after initRcyclerView because the results arrive in refreshAdapter, which writes to
        // the adapter created there.
        mIPayRecordPresenter.payRecord(pullType);
    }

    private void initRcyclerView() {
        // A fixed size lets RecyclerView skip measuring itself again when items change.
        mRvPayRecord.setHasFixedSize(true);
        mRvPayRecord.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRvPayRecord.setLayoutManager(mLinearLayoutManager);
        mPayRecordAdapter = new PayRecordAdapter();
        mRvPayRecord.setAdapter(mPayRecordAdapter);
        mRvPayRecord.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayRecordBean item = mPayRecordAdapter.getItem(position);
                PayDetailFragment payDetailFragment = new PayDetailFragment();
                // Only ALIPAY_PAYMENT maps to the first label; any other value, null included,
                // gets the second.
                String payType = "ALIPAY_PAYMENT".equals(item.getPaymentMethod()) ? "支付宝支付" : "微信支付";
                Bundle bundle = new Bundle();
                bundle.putString(PayDetailFragment.PAY_STORAGE_NAME, item.getVipMemberName());
                // Puts a currency sign and a space before the amount; PayDetailFragment adds its
                // unit suffix after it.
                bundle.putString(PayDetailFragment.PAY_MONEY, "￥ " + item.getOrderMoney());
                bundle.putString(PayDetailFragment.PAY_TYPE, payType);
                bundle.putString(PayDetailFragment.PAY_TIME, item.getCreateTime());
                bundle.putString(PayDetailFragment.PAY_STATUS, item.getOrderStatus());
                payDetailFragment.setArguments(bundle);
                payDetailFragment.setArguments(bundle);
                // Adds the detail screen on top of this list, so its back button pops back here.
                frgManager.add(payDetailFragment, PayDetailFragment.TAG);
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(this);
        // BOTH enables a top pull to reload and a bottom pull for more; onRefresh tells them apart
        // by direction.
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pay_record, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Looked up by hand instead of bound, and it must exist in the layout before clickShare
        // attaches its listener.
        tv_header_share = inflate.findViewById(R.id.tv_header_share);
        mTitleTv.setText("支付记录");
        //listener
        clickShare();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        frgManager.popTopFrg();
    }

    @Override
    public void showProgressDialog() {
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hidenProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Also ends the swipe indicator, which stays visible after a pull until the presenter
        // reports completion; the null check covers calls made after unbind has cleared the field.
        if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void refreshAdapter(List<PayRecordBean> payRecordBeanList, boolean all) {
        // In pulldown mode the result replaces the list, and an empty or null list first shows a
        // no-data toast. In pullup mode a non-empty result is appended and the list scrolls to the
        // end; an empty one shows a no-more-data toast and leaves the list unchanged.
        if (pullType.equals("pulldown")) {
            if (payRecordBeanList == null || payRecordBeanList.size() == 0) {
                AppToast.show(mContext, "暂无数据");
            }
            mPayRecordAdapter.setNewData(payRecordBeanList);
        } else {
            if (payRecordBeanList.size() > 0) {
                mPayRecordAdapter.addData(payRecordBeanList);
                mRvPayRecord.smoothScrollToPosition(mPayRecordAdapter.getItemCount());
            } else {
                AppToast.show(mContext, "没有更多数据");
            }
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // Only TOP counts as a reload; any other direction asks for more. pullType is set before
        // the request so that refreshAdapter handles the answer in the same mode.
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
            pullType = "pulldown";
            mIPayRecordPresenter.payRecord("pulldown");
        } else {
            pullType = "pullup";
            mIPayRecordPresenter.payRecord("pullup");
        }
    }

    @Override
    public void result(int resultType, String message) {

    }

    private void clickShare() {

        tv_header_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the activity and a fixed title text to the share helper on each tap of
                // the header view.
                PublicMethod_Share.UMengContent(("") , getActivity() , "艺术素质测评", 2);
            }
        });

    }
}
