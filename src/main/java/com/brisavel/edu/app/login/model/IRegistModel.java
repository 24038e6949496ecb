/*
 * Declares registration, verification-code, phone-binding and password-update requests, which
 * complete asynchronously through listeners set beforehand. In RegistModel, code requests answer
 * on OnGetVCodeCallbackListener, code checks and phone binding answer on
 * OnVerfyUpdatePasswordListener, and password updates answer on OnUpdatePasswordFinishListener.
 */
package com.brisavel.edu.app.login.model;

import com.brisavel.edu.app.base.IModel;

public interface IRegistModel extends IModel{

    interface  OnGetVCodeCallbackListener{
        void onGetVCodeResult(Object data,int code,String msg);
    }

    void setOnGetVCodeCallbackListener(OnGetVCodeCallbackListener onGetVCodeCallbackListener);

    interface  OnUpdatePasswordFinishListener{
        void onUpdatePasswordFinish(int code,String msg);
    }

    interface  OnVerfyUpdatePasswordListener{
        void onVerfyUpdatePassword(int code,String msg);
    }

    void setOnUpdatePasswordFinishListener(OnUpdatePasswordFinishListener onUpdatePasswordFinishListener);

    void setOnVerfyUpdatePasswordListener(OnVerfyUpdatePasswordListener onVerfyUpdatePasswordListener);


    void regist(String phone,String password,String validateCode);

    /**
     * type picks which code is requested; RegistModel treats 3 and 8 specially and every other
     * value as the default.
     */
    void getVCode(String userName,int type);

    void verfyUpdatePasswordVCode(String userName,String validateCode);

    void updatePassword(String userName,String newpassword);

    void bindPhoneCode(String phone,String vCode);
}
