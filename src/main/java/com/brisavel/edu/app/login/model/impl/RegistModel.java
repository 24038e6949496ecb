/*
 * Talks to the account endpoints for registration, verification codes, phone binding and password
 * changes, posting form parameters with OkGo and reading each reply through IModel.AjaxResult.
 * Registration caches the returned User the way login does and answers on the constructor's
 * listener. The other requests answer on listeners set afterwards through the three setters, and
 * the code-request and code-check callbacks are skipped when their listener is null. getVCode with
 * type 8 and bindPhoneCode read the current user id from the cache, so they depend on an earlier
 * saveUser.
 */
package com.brisavel.edu.app.login.model.impl;

import com.google.gson.Gson;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.login.model.IRegistModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class RegistModel implements IRegistModel {

    /**
     * Endpoint addresses: getVCode chooses between this one, GET_UPDATE_PASSWORD_VCODE_URL and
     * BIND_PHONE_CODE by its type argument, and bindPhoneCode uses BIND_PHONE.
     */
    private String GET_VCODE_URL="http://app.musicschool.example/musicProject/phone/student/sendValidateCode.do";
    private String GET_UPDATE_PASSWORD_VCODE_URL="http://app.musicschool.example/musicProject/phone/student/sendValidateCodeUpdatePassword.do";
    private String VERFY_UPDATE_PASSWORD_VCODE_URL="http://app.musicschool.example/musicProject/phone/student/validateCodeUpdatePassword.do";
    private String UPDATE_PASSWORD_URL="https://app.musicschool.example/musicProject/phone/student/updatePassword.do";
    private String REGISET_URL="https://app.musicschool.example/musicProject/phone/student/register.do";
    private String BIND_PHONE_CODE="http://app.musicschool.example/musicProject/phone/student/updatePhone.do";
    private String BIND_PHONE="http://app.musicschool.example/musicProject/phone/student/validateCodeUpdatePhone.do";

    private IModel.OnModelCallbackListener onModelCallbackListener;
    private OnGetVCodeCallbackListener onGetVCodeCallbackListener;
    private OnUpdatePasswordFinishListener onUpdatePasswordFinishListener;
    private OnVerfyUpdatePasswordListener onVerfyUpdatePasswordListener;
    private ICacheUser cacheUser;

    /**
     * Only the registration listener is set here; the other listeners stay null until their
     * setters run.
     */
    public RegistModel(IModel.OnModelCallbackListener onModelCallbackListener) {
        this.onModelCallbackListener = onModelCallbackListener;
        cacheUser = new MmkvCache();
    }

    @Override
    public void setOnGetVCodeCallbackListener(OnGetVCodeCallbackListener onGetVCodeCallbackListener) {
        this.onGetVCodeCallbackListener = onGetVCodeCallbackListener;
    }

    @Override
    public void setOnVerfyUpdatePasswordListener(OnVerfyUpdatePasswordListener onVerfyUpdatePasswordListener) {
        this.onVerfyUpdatePasswordListener = onVerfyUpdatePasswordListener;
    }

    @Override
    public void setOnUpdatePasswordFinishListener(OnUpdatePasswordFinishListener onUpdatePasswordFinishListener) {
        this.onUpdatePasswordFinishListener = onUpdatePasswordFinishListener;
    }

    /**
     * Registers with the phone as both user name and real name. On a positive reply code, the
     * returned User gets the phone and password as its login name and password and is saved to the
     * cache. The listener always receives the user, or null, along with the code and message.
     */
    @Override
    public void regist(final String phone, final String password, final String validateCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", phone);
        params.put("password", password);
        params.put("validateCode", validateCode);
        params.put("realName", phone);       //用户名
        // Every registration sends "MAN" as sex, and no parameter lets the caller choose another
        // value.
        params.put("sex", "MAN");               //性别

        OkGo.<String>post(REGISET_URL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                User user=null;
                int code=ajaxResult.getCode();
                if(code>0) {
                    Gson gson=new Gson();

                    user = gson.fromJson(ajaxResult.getData().toString(),User.class);
                    if(user!=null){
                        user.setLoginName(phone);
                        user.setPassword(password);
                        cacheUser.saveUser(user);
                    }
                }
                onModelCallbackListener.onResult(user,code,ajaxResult.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                onModelCallbackListener.onResult(null,-1,"操作失败");
            }
        });
    }


    /**
     * type selects the endpoint and parameters. 3 posts userName to GET_UPDATE_PASSWORD_VCODE_URL.
     * 8 also sends the name as phone, plus the cached user id as studentId, to BIND_PHONE_CODE.
     * Any other value, such as 1, posts userName alone to GET_VCODE_URL.
     */
    @Override
    public void getVCode(String userName,int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        String url=GET_VCODE_URL;
        if(type==3){
            url=GET_UPDATE_PASSWORD_VCODE_URL;
        }else if(type==8){
            params.put("phone", userName);
            params.put("studentId", cacheUser.getUserId());
            url=BIND_PHONE_CODE;
        }
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                int code=ajaxResult.getCode();
                // The listener is optional here; without one, the reply is dropped. data is always
                // null because nothing beyond the code and message is taken from the reply.
                if (onGetVCodeCallbackListener!=null){
                    onGetVCodeCallbackListener.onGetVCodeResult(null,code,ajaxResult.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (onGetVCodeCallbackListener!=null){
                    onGetVCodeCallbackListener.onGetVCodeResult(null,-1,"操作失败");
                }
            }
        });

    }

    /**
     * Sends the phone, the cached user id as studentId, and vCode to BIND_PHONE. The outcome goes
     * to OnVerfyUpdatePasswordListener, the same listener verfyUpdatePasswordVCode uses, so a
     * caller running both must tell the replies apart itself.
     */
    @Override
    public void bindPhoneCode(String phone, String vCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("studentId", cacheUser.getUserId());
        params.put("validateCode", vCode);

        OkGo.<String>post(BIND_PHONE).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                int code=ajaxResult.getCode();
                if (onVerfyUpdatePasswordListener!=null){
                    onVerfyUpdatePasswordListener.onVerfyUpdatePassword(code,ajaxResult.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (onVerfyUpdatePasswordListener!=null){
                    onVerfyUpdatePasswordListener.onVerfyUpdatePassword(-1,"操作失败");
                }
            }
        });
    }

    /**
     * Passes the server's code and message for this userName and code straight to the listener.
     * Nothing is cached, and updatePassword is a separate request the caller makes afterwards.
     */
    @Override
    public void verfyUpdatePasswordVCode(String userName, String validateCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        params.put("validateCode", validateCode);
        OkGo.<String>post(VERFY_UPDATE_PASSWORD_VCODE_URL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                int code=ajaxResult.getCode();
                if (onVerfyUpdatePasswordListener!=null){
                    onVerfyUpdatePasswordListener.onVerfyUpdatePassword(code,ajaxResult.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (onVerfyUpdatePasswordListener!=null){
                    onVerfyUpdatePasswordListener.onVerfyUpdatePassword(-1,"操作失败");
                }
            }
        });
    }

    /**
     * setOnUpdatePasswordFinishListener must be called first, because both callbacks call that
     * listener without a null check, unlike the code-request methods.
     */
    @Override
    public void updatePassword(String userName, String newpassword) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        params.put("newPassword", newpassword);
        OkGo.<String>post(UPDATE_PASSWORD_URL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult ajaxResult = new IModel.AjaxResult(response.body());
                int code=ajaxResult.getCode();
                onUpdatePasswordFinishListener.onUpdatePasswordFinish(code,ajaxResult.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                onUpdatePasswordFinishListener.onUpdatePasswordFinish(-1,"操作失败");
            }
        });
    }

    @Override
    public void cancelAllRequest(String... tag) {
        // Ignores the tags and cancels every request on OkGo's shared client, including requests
        // made by other models that use it.
        OkGo.cancelAll(OkGo.getInstance().getOkHttpClient());
    }
}
