/*
 * Each field setter calls save, which posts the student id and that single field to the update
 * URL; savePassword and savePhoto build their own posts. Every path shows progress and hands the
 * request to send with a lambda. That lambda changes the cached User only after a positive code.
 * cacheUser supplies both the student id and the User that gets rewritten. Each request is tagged
 * with its URL so cancelAllRequest can stop it.
 */
package com.brisavel.edu.app.my.presenter.impl;

import android.content.Context;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.event.EditUserEvent;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.presenter.impl.Home_Modify_Presenter;
import com.brisavel.edu.app.my.presenter.IEditUserPresenter;
import com.brisavel.edu.app.my.view.IEditUserView;
import com.brisavel.edu.app.util.SPUnit;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * 修改个人信息（昵称、年龄、性别、学校、班级、学号、密码、头像）与检查新版本。
 * 保存成功后更新缓存用户并发出 EditUserEvent，"我的"页面据此刷新。
 */
public class EditUserPresenter implements IEditUserPresenter {
    private static final String BASE_URL = "http://app.example/musicProject/phone/student/";
    private static final String UPDATE_URL = BASE_URL + "updateStudentInfo.do";
    private static final String PASSWORD_URL = "https://app.example/musicProject/phone/student/modifyPassword.do";
    private static final String PHOTO_URL = BASE_URL + "updateHeadPortrait.do";
    private final Context context;
    private final IEditUserView view;
    private final ICacheUser cacheUser = new MmkvCache();

    public EditUserPresenter(Context context, IEditUserView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void saveNickName(String nickName) {
        save("nikeName", nickName, u -> u.setNikeName(nickName));
    }

    @Override
    public void saveAge(String age) {
        // The age is sent as text and is converted to Integer only after the server accepts it.
        save("age", age, u -> u.setAge(Integer.valueOf(age)));
    }

    @Override
    public void saveSex(String sex) {
        save("sex", sex, u -> u.setSex(sex));
    }

    @Override
    public void saveSchool(String school) {
        save("school", school, u -> u.setSchool(school));
    }

    @Override
    public void saveClass(String studentClass) {
        // The class is also copied to preferences under its own key, beside the cached user.
        save("studentClass", studentClass, u -> {
            u.setStudentClass(studentClass);
            PreferencesUtils.putString(context, "student_class_key", studentClass);
        });
    }

    @Override
    public void saveXueHao(String studentNumber) {
        save("studentNumber", studentNumber, u -> {
            u.setStudentNumber(studentNumber);
            PreferencesUtils.putString(context, "student_xuehao_key", studentNumber);
        });
    }

    @Override
    public void savePassword(String newPassword) {
        view.showProgress();
        // The old password is read from SPUnit under oldpasswor, or empty if absent. On success
        // the new one is stored there, so the next change sends it as the old password.
        send(OkGo.<String>post(PASSWORD_URL).tag(PASSWORD_URL).params("studentId", cacheUser.getUserId())
                .params("oldPassword", SPUnit.getString("oldpasswor", "")).params("newPassword", newPassword),
                (u, obj) -> SPUnit.putString("oldpasswor", newPassword));
    }

    @Override
    public void savePhoto(String path) {
        view.showProgress();
        // Passing a File makes OkGo send a file upload, and the server's obj value becomes the
        // cached avatar.
        send(OkGo.<String>post(PHOTO_URL).tag(PHOTO_URL).params("studentId", cacheUser.getUserId())
                .params("file", new File(path)), (u, obj) -> u.setHeadPortrait(obj));
    }

    @Override
    public void loadVersion() {
        Home_Modify_Presenter.checkVersion(context);
    }

    /**
     * Shared path for the six single-field saves: key is the server's parameter name, and apply
     * mirrors the same value into the cached User.
     */
    private void save(String key, String value, Consumer<User> apply) {
        view.showProgress();
        send(OkGo.<String>post(UPDATE_URL).tag(UPDATE_URL).params("studentId", cacheUser.getUserId()).params(key, value),
                (u, obj) -> apply.accept(u));
    }

    /**
     * 成功时把改动写入缓存用户（obj 为服务器返回的数据，如头像地址）并通知刷新
     */
    private void send(PostRequest<String> request, BiConsumer<User, String> apply) {
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IModel.AjaxResult result = new IModel.AjaxResult(response.body());
                // The user is read at response time; if none is cached, nothing is saved or
                // posted, but the toast and result still appear.
                User user = cacheUser.getUser();
                if (result.getCode() > 0 && user != null) {
                    // The order is apply, save, then post, so EditUserEvent listeners read the
                    // cache after it has been written.
                    apply.accept(user, result.getObj());
                    cacheUser.saveUser(user);
                    EventBus.getDefault().post(new EditUserEvent());
                }
                // The server message is toasted for any code, so rejections show too; a network
                // error only reaches view.result.
                ToastUtils.show(context, result.getMsg());
                view.result(result.getCode(), result.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                view.result(-1, "网络问题,请重试");
            }

            @Override
            public void onFinish() {
                // Runs after success or error, pairing with the showProgress that each caller
                // issued.
                view.hideProgress();
            }
        });
    }

    @Override
    public void cancelAllRequest(String... tags) {
        OkGo.getInstance().cancelTag(UPDATE_URL);
        OkGo.getInstance().cancelTag(PASSWORD_URL);
        OkGo.getInstance().cancelTag(PHOTO_URL);
    }
}
