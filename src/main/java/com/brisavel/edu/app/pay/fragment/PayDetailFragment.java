/*
 * Shows the details of one payment record. Callers pass strings in the arguments Bundle under the
 * PAY_* keys. After onCreateView binds the views, onViewCreated sets the title and copies each
 * present value into its text views, turning the status code into a success or failure label. The
 * back button pops the top fragment through a FrgManager built in onCreate from the context that
 * onAttach stored first.
 */
package com.brisavel.edu.app.pay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;

public class PayDetailFragment extends BaseFragment {
    public static final String TAG = PayDetailFragment.class.getSimpleName();
    /**
     * Argument keys read in onViewCreated; PayRecordFragment fills all five when it opens this
     * screen. Each key is checked on its own, and a missing one leaves its views as the layout set
     * them.
     */
    public static final String PAY_STORAGE_NAME = "PayStorageName";
    public static final String PAY_TIME = "PayTime";
    public static final String PAY_TYPE = "payType";
    public static final String PAY_MONEY = "PayMoney";
    public static final String PAY_STATUS = "PayStatus";


    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_validate)
    TextView mTvValidate;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_name)
    TextView mTvPayName;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    Unbinder unbinder;
    private FrgManager frgManager;
    private Context mContext;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the attached context, so the host must be a BaseActivity; onAttach runs before
        // onCreate, so mContext is already set here.
        frgManager = new FrgManager(((BaseActivity) mContext));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        Bundle arguments = getArguments();
        // The name goes into both mTvPayName and mTvValidate; the time below is likewise written
        // to two views.
        if (arguments.containsKey(PAY_STORAGE_NAME)) {
            String mName = arguments.getString(PAY_STORAGE_NAME);
            mTvPayName.setText(mName);
            mTvValidate.setText(mName);
        }
        if (arguments.containsKey(PAY_TIME)) {
            String mTime = arguments.getString(PAY_TIME);
            mTvPayTime.setText(mTime);
            mTvTime.setText(mTime);
        }
        if (arguments.containsKey(PAY_TYPE)) {

            String stringPayType = arguments.getString(PAY_TYPE);
            mTvPayType.setText(stringPayType);

        }
        if (arguments.containsKey(PAY_MONEY)) {
            String money = arguments.getString(PAY_MONEY);
            // Appends the yuan suffix to the string as given; PayRecordFragment already puts a
            // currency sign in front, so an order money of 30 is shown as "￥ 30元".
            mTvMoney.setText(money + "元");

        }
        if (arguments.containsKey(PAY_STATUS)) {
            String stringPayStatus = arguments.getString(PAY_STATUS);
            String payStatus = "";
            // Only the exact code CONSUMPTIVE_SUCCESS counts as success; any other value, null
            // included, shows the failure label.
            if ("CONSUMPTIVE_SUCCESS".equals(stringPayStatus)) {
                payStatus = "交易成功";
            } else {
                payStatus = "交易失败";
            }
            mTvPayStatus.setText(payStatus);

        }


    }

    private void initView() {
        mTitleTv.setText("支付详情");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pay_detail, container, false);
        // Binding must happen here, before onViewCreated touches the views; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views once its view is destroyed;
        // the next onCreateView binds again.
        unbinder.unbind();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        frgManager.popTopFrg();
    }
}
