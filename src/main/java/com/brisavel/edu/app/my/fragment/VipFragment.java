/*
 * Shows the user's VIP card number on its own screen inside MainActivity. onCreate builds a
 * VipPresenter with this fragment as its IVipView, and onViewCreated sets the title and then asks
 * the presenter for the card through vipCard. The presenter sends the number back through
 * showVIPCard and shows or hides progress through the matching view methods. ButterKnife binds the
 * annotated views in onCreateView and unbinds them in onDestroyView, so the bound fields are
 * usable only between those two calls.
 */
package com.brisavel.edu.app.my.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.presenter.IVipPresenter;
import com.brisavel.edu.app.my.presenter.impl.VipPresenter;
import com.brisavel.edu.app.my.view.IVipView;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.lib.utils.widget.ProgressDialog;

/**
 * VIP会员
 */

public class VipFragment extends BaseFragment implements IVipView {
    public static final String TAG = "VipFragment";
    private Context mContext;
    private TextView tv_header_share;
    private FrgManager frgManager;
    private ProgressDialog dialog;

    private IVipPresenter mIVipPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting the context to MainActivity throws unless the fragment is hosted by
        // MainActivity.
        frgManager = new FrgManager((MainActivity) mContext);
        mIVipPresenter = new VipPresenter(mContext, this);
    }

    /**
     * Holds the ButterKnife binding from onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.jiezou_header)
    RelativeLayout mJiezouHeader;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip, container, false);
        // Binding must come before initView and vipCard, which both use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        tv_header_share = view.findViewById(R.id.tv_header_share);
        tv_header_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicMethod_Share.UMengContent("", getActivity(), "艺术素质测评", 2);
            }

        });

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The card is requested every time the view is created, after its views are bound.
        mIVipPresenter.vipCard();
    }

    private void initView() {
        mTitleTv.setText("VIP贵宾卡");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so a showVIPCard arriving after this would find
        // no TextView.
        unbinder.unbind();
    }


    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        frgManager.popTopFrg();
    }

    @Override
    public void showProgress() {
        // Replaces any earlier dialog reference; hideProgress dismisses only the newest one.
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void result(int code, String msg) {

    }

    @Override
    public void showVIPCard(String vipCard) {
        // Shows whatever string the presenter passes, with no formatting.
        mTvCardNum.setText(vipCard);
    }


}
