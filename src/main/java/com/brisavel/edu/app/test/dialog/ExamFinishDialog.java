/*
 * Shows the exam's final score and a tip in a centered dialog with a continue action and a share
 * action. createView picks one of two layouts from a stored "yeartype" flag and builds the
 * preference and cache helpers; onViewCreated fills in the text and wires both taps. Continue
 * calls the listener and dismisses. Share dismisses, requests share info for the cached user id
 * over HTTP, saves the returned image, content link and subtitle to preferences, and opens sharing
 * through PublicMethod_Share. A failed request does nothing.
 */
package com.brisavel.edu.app.test.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.circledialog.BaseCircleDialog;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.main.bean.Share_Info_Bean;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.brisavel.edu.app.util.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ExamFinishDialog extends BaseCircleDialog {
    private OnButtonClickListener onButtonClickListener;
    private int score;
    private String tip_msg;
    private TextView score_tv;
    private TextView continue_tv;
    private TextView tv_share_tip;
    private TextView tv_examfinish_score_share;
    /**
     * Set in onAttach, which runs before createView, so the helpers built there can use it.
     */
    private Activity mContext;
    private SharePreference_Simple spUtil;
    private MmkvCache cacheUser;
    private String share_title;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.mContext = (Activity) context;
    }

    public static ExamFinishDialog getInstance(int score, String tip_msg, OnButtonClickListener onButtonClickListener) {
        ExamFinishDialog circleDialogFragment = new ExamFinishDialog();
        circleDialogFragment.setGravity(Gravity.CENTER);
        circleDialogFragment.score = score;
        circleDialogFragment.tip_msg = tip_msg;
        circleDialogFragment.onButtonClickListener = onButtonClickListener;
        return circleDialogFragment;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);
        cacheUser = new MmkvCache();
        View view ;
        // Reads the boolean saved under "yeartype" with a default of false, so the standard score
        // layout is used unless that flag has been stored as true.
        if(SharedPreferencesUtil.getBoolean(mContext,"yeartype",false)){
            view = inflater.inflate(R.layout.dialog_examfinish_scoreyear, parent, false);
        }else {
            view = inflater.inflate(R.layout.dialog_examfinish_score, parent, false);
        }
        score_tv = (TextView) view.findViewById(R.id.score_tv);
        continue_tv = (TextView) view.findViewById(R.id.continue_tv);
        tv_share_tip = (TextView) view.findViewById(R.id.tv_share_tip);
        tv_examfinish_score_share = (TextView) view.findViewById(R.id.tv_examfinish_score_share);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Appending "" turns the int into text, e.g. 85 becomes "85"; a null tip_msg shows as
        // "null".
        score_tv.setText(score + "");
        tv_share_tip.setText(tip_msg + "");
        continue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onClicked();
                dismiss();
            }
        });
        tv_examfinish_score_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then starts the request. The callback later uses spUtil and
                // mContext, which stay set on this instance after dismissal.
                dismiss();
                loadHomeDatas(cacheUser.getUserId());
            }
        });
    }

    @Override
    public void setCreateViewBackground(View view) {

    }

    public interface OnButtonClickListener {
        void onClicked();

    }

    private final String LOAD_DATA_URL = "https://app.musicproject.example/musicProject/phone/shareMsg/shareFriend.do";//分享

    /**
     * Sends a GET with studentId set to the given id. On success it wraps the body in an
     * AjaxResult. Only when the result code is above zero does it convert the data into a
     * Share_Info_Bean, by serializing it to JSON and parsing it back.
     */
    public void loadHomeDatas(String stuId) {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", stuId);
        OkGo
                .<String>get(LOAD_DATA_URL)
                .params(params)
                .tag("LOAD_DATA_URL")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> res) {
                        IModel.AjaxResult result = new IModel.AjaxResult(res.body());
                        int code = result.getCode();
                        Share_Info_Bean bean = null;
                        if (code > 0) {
                            bean = JSON.parseObject(JSON.toJSONString(result.getData()), Share_Info_Bean.class);
                        }
                        // Runs for every successful response; a code of zero or less passes a null
                        // bean, which setFormerData ignores.
                        setFormerData(bean, code, result.getMsg());
                    }

                    @Override
                    public void onError(Response<String> res) {

                    }

                });
    }

    /**
     * Stores the three share fields under their preference keys, then opens sharing with a fixed
     * title. object must be a Share_Info_Bean or null; code and msg are not read.
     */
    public void setFormerData(Object object, int code, String msg) {
        Share_Info_Bean bean = (Share_Info_Bean) object;
        if (bean == null) {
            return;
        }
        spUtil.addStringData(PublicFinal_Constant.shareImgUrl, bean.getShareImgUrl());
        spUtil.addStringData(PublicFinal_Constant.shareContentUrl, bean.getShareContentUrl());
        spUtil.addStringData(PublicFinal_Constant.shareSubTitle, bean.getShareSubTitle());
        share_title = "点击邀约朋友一起测评";
        PublicMethod_Share.UMengContent("", mContext,
                share_title, 1);

    }
}
