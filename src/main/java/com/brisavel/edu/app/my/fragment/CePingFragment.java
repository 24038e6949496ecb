/*
 * Shows the art-quality assessment screen and routes taps on its header and three entry images to
 * other screens. It picks one of two layouts from a stored "yeartype" flag. onAttach keeps the
 * context and creates the preferences helper before onCreate builds the FrgManager, presenter and
 * user cache. The three entry images open CePingDetailFragment with id 0, 1 or 2, the back image
 * opens FaverateFragment and the share image opens OrdersFragment. Without a stored user id, a
 * login dialog is shown first and navigation runs from its listener. A separate dialog path
 * collects an age and a talent label and sends them to the server.
 */
package com.brisavel.edu.app.my.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.comprehensive.presenter.IComprehensivePresenter;
import com.brisavel.edu.app.comprehensive.presenter.impl.ComprehensivePresenter;
import com.brisavel.edu.app.comprehensive.view.IComprehensiveView;
import com.brisavel.edu.app.faverate.FaverateFragment;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.main.bean.JieZouBean;
import com.brisavel.edu.app.main.fragment.OrdersFragment;
import com.brisavel.edu.app.test.dialog.CePingDialog;
import com.brisavel.edu.app.test.dialog.FirstDialog;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.brisavel.edu.app.view.LoginDialog;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IComprehensiveView with empty callbacks and a zero item count; the screen's behaviour
 * lives in onCreateView and onClick.
 */
public class CePingFragment extends BaseFragment implements IComprehensiveView, View.OnClickListener {

    private CePingFragment cepingfragment;

    @Override
    public void result(int pullType, String result) {

    }

    private ICacheUser cacheUser;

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
    private ImageView img_article_share;

    @Override
    public int getAdapterItemCount() {

        return 0;
    }

    private TextView titleTv;

    private SharePreference_Simple spUtil;

    private XTabLayout cepingTab;
    private ViewPager cepingViewpager;
    private ImageView backIv;
    private FrgManager frgManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept here because onCreate casts it and the click handlers pass it to
        // LoginDialog; onAttach runs before onCreate, so it is set in time.
        mContext = context;
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the attached context to MainActivity, so attaching this fragment to any other
        // activity throws ClassCastException here.
        frgManager = new FrgManager((MainActivity) mContext);
        comprehensivePresenter = new ComprehensivePresenter(mContext, this);
        cacheUser = new MmkvCache();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The default false selects fragment_ceping whenever the "yeartype" flag was never stored.
        if (SharedPreferencesUtil.getBoolean(getActivity(),"yeartype",false)) {
            view = inflater.inflate(R.layout.fragment_yearceping, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_ceping, container, false);
        }
        // Both layouts must contain back_iv, title_tv, img_article_share and the three entry
        // images, or the setOnClickListener calls below throw NullPointerException.
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        img_article_share =  view.findViewById(R.id.img_article_share);

        ImageView yzg_img = view.findViewById(R.id.yzg_img);
        ImageView jzg_img = view.findViewById(R.id.jzg_img);
        ImageView zhg_img = view.findViewById(R.id.zhg_img);
        // All five clickable views funnel into onClick, which tells them apart by view id.
        yzg_img.setOnClickListener(this);
        jzg_img.setOnClickListener(this);
        zhg_img.setOnClickListener(this);
        titleTv.setText("艺术素质测评");
        titleTv.setTextColor(getResources().getColor(R.color.white));
        backIv.setOnClickListener(this);
        img_article_share.setOnClickListener(this);

        return view;
    }

    /**
     * Label sent by commit; it keeps MUSIC_WHITE if no radio button is checked when the dialog
     * button is pressed.
     */
    private String type = "MUSIC_WHITE";
    private CePingDialog dialog;
    /**
     * Age text copied from the dialog; commit runs only when it is non-empty.
     */
    private String age = "";
    private FirstDialog firstDialog;

    /**
     * Builds a CePingDialog whose button handler copies the age text and the checked radio into
     * fields. It calls commit only if the age is non-empty; otherwise a toast asks for the age and
     * the dialog stays open.
     */
    private void showDialog() {
        dialog = CePingDialog.getInstance(new CePingDialog.OnButtonClickListener() {
            @Override
            public void onClicked(EditText ageEt, RadioButton baipiao_rb, RadioButton xiansheng_rb, RadioButton huosheng_rb) {
                age = ageEt.getText().toString();
                // The checks are separate ifs, so the last checked button in this order decides
                // the label; with none checked, type keeps its previous value.
                if(baipiao_rb.isChecked()){
                    type = "MUSIC_WHITE";
                }

                if (xiansheng_rb.isChecked()){
                    type = "INSTRUMENT_GOD";
                }

                if (huosheng_rb.isChecked()){
                    type = "MUSIC_BUFFS";
                }
                if (TextUtils.isEmpty(age)){
                    ToastUtils.showShort("请填写年龄");
                }else {
                    commit();
                }
            }
        });
        // Cancel, back key and outside touch are all disabled, so the dialog closes only through
        // dialog.dismiss() in commit's success handler.
        dialog.setCancelable(false);
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show(frgManager.getFManager(), "Dialogceping");

    }

    /**
     * Sends studentId from cacheUser, the age and the label as GET query parameters; the tag lets
     * OkGo requests be cancelled by that name.
     */
    private void commit() {
        //人格画像及年龄提交接口
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("studentId", cacheUser.getUserId());
        params2.put("age", age);
        params2.put("talentLabel", type);
        OkGo.<String> get("https://app.music-edu.example/musicProject/phone/studentTalentLabelAndAge/talentLabelAndAge.do")
                .params(params2)
                .tag("TalentLabelAndAge")
                .execute(new StringCallback(){
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The label is saved under "music_type" on any successful HTTP reply,
                        // while the dialog is dismissed only when getCode() is above zero; for
                        // example, code 1 closes it and code 0 leaves it open.
                        IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                        PreferencesUtils.putString(getActivity(),"music_type",type);
                        if ( ajaxResult.getCode()>0){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure only shows a toast and leaves the dialog open, so the
                        // user can press its button again.
                        ToastUtils.showShort("网络问题,请重试奥");
                    }
                });
    }


    /**
     * Dispatches by view id; every branch except the share image checks for a stored "userid_key"
     * before navigating.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                 // With no stored "userid_key", LoginDialog is shown and FaverateFragment is added
                 // from its listener, but only when the listener passes a null user.
                 if(StringUtils.isEmpty(PreferencesUtils.getString(getActivity(), "userid_key"))) {
                    LoginDialog loginDialog=new LoginDialog();
                    loginDialog.showLoginDialog(mContext);
                    loginDialog.setOnclickLisner(user -> {
                        if(user==null){

                            FaverateFragment listfragment = new FaverateFragment();
                            frgManager.add(listfragment, FaverateFragment.TAG);
                        }
                    });
                }else {
                     FaverateFragment listfragment2 = new FaverateFragment();
                     frgManager.add(listfragment2, FaverateFragment.TAG);
                }
                break;
            // The share image opens OrdersFragment directly, with no login check.
            case R.id.img_article_share://订单

                OrdersFragment ordersFragment = new OrdersFragment();
                frgManager.add(ordersFragment, OrdersFragment.TAG);
                break;
            // jzg_img opens the detail screen with id 1.
            case R.id.jzg_img:
                if(StringUtils.isEmpty(PreferencesUtils.getString(getActivity(), "userid_key"))) {
                    LoginDialog loginDialog=new LoginDialog();
                    loginDialog.showLoginDialog(mContext);
                    loginDialog.setOnclickLisner(user -> {
                        if(user==null){
                            CePingDetailFragment detailFragment = new CePingDetailFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("id",1);
                            detailFragment.setArguments(bundle2);
                            // Replaces the content of childFragmentContainer and adds the
                            // transaction to the back stack, so pressing back returns to this
                            // screen.
                            getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.childFragmentContainer,detailFragment).commit();
                        }
                    });
                }else {
                    CePingDetailFragment detailFragment = new CePingDetailFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("id",1);
                    detailFragment.setArguments(bundle2);
                    getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.childFragmentContainer,detailFragment).commit();
                }
                break;
            // yzg_img opens the detail screen with id 0.
            case R.id.yzg_img:
                if(StringUtils.isEmpty(PreferencesUtils.getString(getActivity(), "userid_key"))) {
                    LoginDialog loginDialog=new LoginDialog();
                    loginDialog.showLoginDialog(mContext);
                    loginDialog.setOnclickLisner(user -> {
                        if(user==null){
                            CePingDetailFragment detailFragment = new CePingDetailFragment();
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("id",0);
                            detailFragment.setArguments(bundle1);
                            getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.childFragmentContainer,detailFragment).commit();
                        }
                    });
                }else {
                    CePingDetailFragment detailFragment = new CePingDetailFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("id",0);
                    detailFragment.setArguments(bundle1);
                    getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.childFragmentContainer,detailFragment).commit();
                }
                break;
            // zhg_img opens the detail screen with id 2.
            case R.id.zhg_img:
                if(StringUtils.isEmpty(PreferencesUtils.getString(getActivity(), "userid_key"))) {
                    LoginDialog loginDialog=new LoginDialog();
                    loginDialog.showLoginDialog(mContext);
                    loginDialog.setOnclickLisner(user -> {
                        if(user==null){
                            CePingDetailFragment detailFragment = new CePingDetailFragment();
                            Bundle bundle3 = new Bundle();
                            bundle3.putInt("id",2);
                            detailFragment.setArguments(bundle3);
                            getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.childFragmentContainer,detailFragment).commit();
                        }
                    });
                }else {
                    CePingDetailFragment detailFragment = new CePingDetailFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("id",2);
                    detailFragment.setArguments(bundle3);
                    getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.childFragmentContainer,detailFragment).commit();
                }
                break;
            // Clicks from any other view are ignored.
            default:
                break;

        }

    }

}
