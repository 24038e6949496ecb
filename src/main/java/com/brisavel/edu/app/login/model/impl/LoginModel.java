/*
 * Sends an account and password to the login endpoint. When the reply's code is positive, it turns
 * the reply data into a User, records the credentials and employee id, and caches the user. Each
 * reply, success or failure, ends in exactly one onResult call on the listener given to the
 * constructor.
 */
package com.brisavel.edu.app.login.model.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.brisavel.edu.app.base.BaseApplication;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.login.model.ILoginModel;
import com.brisavel.edu.app.util.SPUnit;
import com.lib.utils.PreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements ILoginModel {

    private static final String TAG = "LoginModel";
    private final String LOGIN_URL="https://app.musicschool.example/musicProject/phone/student/studentLogon.do";

    private IModel.OnModelCallbackListener onModelCallbackListener;
    private ICacheUser cacheUser;
    /**
     * The listener must not be null, since both callbacks call it without a check. The cache is an
     * MmkvCache created here rather than passed in.
     */
    public LoginModel(IModel.OnModelCallbackListener onModelCallbackListener){
        this.onModelCallbackListener=onModelCallbackListener;
        cacheUser = new MmkvCache();
    }

    @Override
    public void cancelAllRequest(String... tag) {
    }

    @Override
    public void login(final String account, final String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", account);
        params.put("password", password);
            OkGo.<String>post(LOGIN_URL).params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                    User user=null;
                    Log.d("user",response.body());
                    int code=ajaxResult.getCode();
                    // Only a positive code counts as success. For zero or negative codes nothing
                    // is cached and user stays null, but the server's code and message still reach
                    // the listener.
                    if(code>0) {
                        Log.d(TAG,"GGG 用户数据: "+ajaxResult.getData().toString());
                        Gson gson=new Gson();
                        user = gson.fromJson(ajaxResult.getData().toString(),User.class);
                        Log.d(TAG,"User: "+gson.toJson(user));
                        if(user!=null){
                            // The parsed payload's login name and password are replaced with this
                            // call's arguments before caching, and the password is also written
                            // through SPUnit under the key "oldpasswor".
                            user.setLoginName(account);
                            user.setPassword(password);

                            SPUnit.putString("oldpasswor",password);

                            cacheUser.saveUser(user);
                            // Stores the employee id under the "employeeId" preference key, as a
                            // separate copy next to the cached user.
                            PreferencesUtils.putString(BaseApplication.getInstance(), "employeeId",user.getOrganizationEmployeeId());
                        }
                    }
                    onModelCallbackListener.onResult(user,code,ajaxResult.getMsg());

                }

                @Override
                public void onError(Response<String> response) {
                    // Transport or HTTP failures are reported as code -1 with a fixed failure
                    // message and no user.
                    onModelCallbackListener.onResult(null,-1,"操作失败");
                }
            });
    }

    @Override
    public void login_wechat(String openid, String nickname, String headimgurl, String unionid) {

    }


}
