/*
 * Posts the four login_wechat identity fields to the login endpoint. For a positive reply code, it
 * converts the reply data to a User with fastjson, caches it and stores its employee id. The
 * result reaches the constructor's listener once per request, with code -1 on transport failure.
 */
package com.brisavel.edu.app.login.model.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.login.model.ILoginModel;
import com.lib.utils.PreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class LoginWechatModel implements ILoginModel {

    private final String LOGIN_URL="http://app.musicschool.example/musicProject/phone/student/weChat/studentWeChatLogon.do";

    private IModel.OnModelCallbackListener onModelCallbackListener;
    private ICacheUser cacheUser;

    /**
     * As in LoginModel, the listener is called without a null check, and the cache is created
     * here.
     */
    public LoginWechatModel(IModel.OnModelCallbackListener onModelCallbackListener){
        this.onModelCallbackListener=onModelCallbackListener;
        cacheUser = new MmkvCache();
    }

    @Override
    public void cancelAllRequest(String... tag) {
    }

    @Override
    public void login(String account, String password) {

    }

    @Override
    public void login_wechat(final String openid, final String nickname, String headimgurl, String unionid) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("headimgurl", headimgurl);
        params.put("unionid", unionid);
        Log.i("登录参数","+++"+openid+"+++"+nickname+"+++"+headimgurl+"+++"+unionid);
        OkGo.<String>post(LOGIN_URL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                User user=null;
                int code=ajaxResult.getCode();
                if(code>0) {
                    // toJavaObject takes the data object directly, whereas LoginModel parses its
                    // string form with Gson.
                    user = JSONObject.toJavaObject(ajaxResult.getData(), User.class);
                    if(user!=null){
                        // The nickname becomes the login name and no password is set, so the
                        // cached User keeps whatever password field the reply carried.
                        user.setLoginName(nickname);

                        cacheUser.saveUser(user);
                        // Uses the same "employeeId" key as LoginModel, so the most recent login
                        // of either kind overwrites it.
                        PreferencesUtils.putString(BaseApplication.getInstance(), "employeeId",user.getOrganizationEmployeeId());
                    }
                }
                // Called whether or not a user was produced, so the listener must handle a null
                // user even with a positive code.
                onModelCallbackListener.onResult(user,code,ajaxResult.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                onModelCallbackListener.onResult(null,-1,"操作失败");
            }
        });
    }

}
