/*
 * Builds the settings screen shown inside MainActivity, where the user edits profile fields, opens
 * policy and info pages, checks the version, and logs out or deletes the account. The context
 * saved in onAttach is used by every later step, and onViewCreated attaches one shared click
 * listener that dispatches on the clicked view's id. Profile edits are collected in CircleDialog
 * inputs or custom dialogs and passed to EditUserPresenter, which gets this fragment as its
 * IEditUserView for progress callbacks. The cached user from MmkvCache fills the dialogs, and the
 * region label is refreshed on every onResume.
 */
package com.brisavel.edu.app.my.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.circledialog.CircleDialog;
import com.circledialog.callback.ConfigInput;
import com.circledialog.params.InputParams;
import com.circledialog.view.listener.OnInputClickListener;
import com.google.gson.Gson;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.YinSiActivity;
import com.brisavel.edu.app.activity.newActivity.HYLoginActivity;
import com.brisavel.edu.app.activity.newActivity.PrivacyInfoActivity;
import com.brisavel.edu.app.activity.newActivity.PrivacyTreeActivity;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.base.BaseFragment;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.main.FrgManager;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.AboutActivity;
import com.brisavel.edu.app.my.BindPhoneActivity;
import com.brisavel.edu.app.my.Choose_City_Activity;
import com.brisavel.edu.app.my.DialogAge;
import com.brisavel.edu.app.my.DialogPassword;
import com.brisavel.edu.app.my.DialogSex;
import com.brisavel.edu.app.my.EditPhotoActivity;
import com.brisavel.edu.app.my.presenter.IEditUserPresenter;
import com.brisavel.edu.app.my.presenter.impl.EditUserPresenter;
import com.brisavel.edu.app.my.view.IEditUserView;
import com.brisavel.edu.app.util.Common;
import com.brisavel.edu.app.util.PublicFinal_Constant;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.brisavel.edu.app.util.SPUnit;
import com.brisavel.edu.app.util.SharePreference_Simple;
import com.lib.utils.AppToast;
import com.lib.utils.PreferencesUtils;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.ProgressDialog;

public class SettingFragment extends BaseFragment implements IEditUserView {
    /**
     * Log tag for the debug lines written by this fragment.
     */
    public static final String TAG = "SettingFragment";
    /**
     * Set in onAttach and cast to MainActivity, FragmentActivity and BaseActivity elsewhere, so
     * the host activity must be all of these or a ClassCastException is thrown.
     */
    private Context mContext;
    /**
     * Used only by the back button to pop this fragment off the host's fragment stack.
     */
    private FrgManager frgManager;
    /**
     * Source of the current user for filling dialogs and the region label; cleared on logout and
     * on account deletion.
     */
    private ICacheUser cacheUser;
    /**
     * Receives every profile edit; built in onCreate with this fragment passed as its view.
     */
    private IEditUserPresenter editUserPresenter;

    private ImageView back_iv;
    private TextView title_tv;
    private TextView modify_phone_tv;
    private TextView modify_photo_tv;
    private TextView geren;
    private TextView modify_nickname_tv;
    private TextView modify_sex_tv;
    private TextView modify_region_tv;
    /**
     * Shows the cached region name and is rewritten in onResume, not once at creation.
     */
    private TextView modify_region_tv_new;
    private TextView modify_school_tv;
    private TextView modify_calss_tv;
    private TextView modify_xuehao_tv;
    private TextView modify_age_tv;
    private TextView modify_password_tv;
    private TextView modify_about_tv;
    private TextView version_tv;
    private TextView logout_tv;
    private RelativeLayout modify_nickname_rl;
    private RelativeLayout modify_region_rl;
    private RelativeLayout version_rl;
    private TextView delete_tv;
    private TextView yijian;//意见反馈
    private TextView yinsi;//隐私政策
    private TextView xieyi;//用户协议
    private TextView sanfang;//第三方获取信息列表
    /**
     * Opened in onAttach on the SHARE_MSG_DATA store; read here for the login_type and bind_or_not
     * keys, which logout removes.
     */
    private SharePreference_Simple spUtil;


    @Override
    public void onAttach(Context context) {
        // Context and preferences are stored here because onCreate and onCreateView run later and
        // both depend on them.
        super.onAttach(context);
        mContext = context;
        spUtil = new SharePreference_Simple(mContext, PublicFinal_Constant.SHARE_MSG_DATA);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting the context to MainActivity throws if the fragment is attached to any other
        // activity.
        frgManager = new FrgManager((MainActivity) mContext);
        cacheUser = new MmkvCache();
        editUserPresenter = new EditUserPresenter(mContext, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates and looks up views; listeners are attached in onViewCreated, after every
        // field below has been assigned.
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        back_iv = root.findViewById(R.id.back_iv);
        title_tv = root.findViewById(R.id.title_tv);
        title_tv.setText("设置");
        modify_phone_tv = root.findViewById(R.id.modify_phone_tv);
        if (spUtil.getDataInt("login_type") == 1) {
            modify_phone_tv.setVisibility(View.GONE);
        } else {
            modify_phone_tv.setVisibility(View.GONE);
        }
        modify_photo_tv = root.findViewById(R.id.modify_photo_tv);
        modify_nickname_tv = root.findViewById(R.id.modify_nickname_tv);
        modify_sex_tv = root.findViewById(R.id.modify_sex_tv);
        modify_school_tv = root.findViewById(R.id.modify_school_tv);

        modify_calss_tv = root.findViewById(R.id.modify_calss_tv);
        modify_xuehao_tv = root.findViewById(R.id.modify_xuehao_tv);

        modify_region_tv = root.findViewById(R.id.modify_region_tv);
        modify_region_tv_new = root.findViewById(R.id.modify_region_tv_new);
        modify_age_tv = root.findViewById(R.id.modify_age_tv);
        modify_password_tv = root.findViewById(R.id.modify_password_tv);
        modify_about_tv = root.findViewById(R.id.modify_about_tv);
        version_tv = root.findViewById(R.id.version_tv);
        logout_tv = root.findViewById(R.id.logout_tv);
        delete_tv = root.findViewById(R.id.delete_tv);
        yijian = root.findViewById(R.id.yijian);
        modify_nickname_rl = root.findViewById(R.id.modify_nickname_rl);
        // The region row field is filled from the rl_modify_region id, so the click switch must
        // test that id, not a modify_region_rl id.
        modify_region_rl = root.findViewById(R.id.rl_modify_region);
        version_rl = root.findViewById(R.id.version_rl);
        yinsi = root.findViewById(R.id.yinsi);
        xieyi = root.findViewById(R.id.xieyi);
        geren = root.findViewById(R.id.geren);
        sanfang = root.findViewById(R.id.sanfang);
        // The share button is kept as a local because only its lambda uses it; the lambda calls
        // PublicMethod_Share with a fixed title.
        TextView song_header_share = root.findViewById(R.id.tv_header_share);
        song_header_share.setOnClickListener(v -> {
            PublicMethod_Share.UMengContent("", getActivity(), "艺术素质测评", 2);
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Every row shares the one onClickListener, so a new row needs a line here and a matching
        // case in its switch.
        super.onViewCreated(view, savedInstanceState);
        back_iv.setOnClickListener(onClickListener);
        modify_photo_tv.setOnClickListener(onClickListener);
        modify_phone_tv.setOnClickListener(onClickListener);
        logout_tv.setOnClickListener(onClickListener);
        delete_tv.setOnClickListener(onClickListener);
        yijian.setOnClickListener(onClickListener);
        modify_nickname_rl.setOnClickListener(onClickListener);
        modify_region_rl.setOnClickListener(onClickListener);
        modify_age_tv.setOnClickListener(onClickListener);
        modify_sex_tv.setOnClickListener(onClickListener);
        modify_school_tv.setOnClickListener(onClickListener);
        modify_calss_tv.setOnClickListener(onClickListener);
        modify_xuehao_tv.setOnClickListener(onClickListener);
        modify_password_tv.setOnClickListener(onClickListener);
        modify_about_tv.setOnClickListener(onClickListener);
        version_rl.setOnClickListener(onClickListener);
        yinsi.setOnClickListener(onClickListener);
        xieyi.setOnClickListener(onClickListener);
        sanfang.setOnClickListener(onClickListener);
        geren.setOnClickListener(onClickListener);
        //显示当前版本
        version_tv.setText(String.format("当前版本%s", Common.getAppVersionName(mContext)));
        // Serialises the whole cached user to JSON with Gson for the debug log.
        Log.d(TAG, "GGG getUser()" + new Gson().toJson(cacheUser.getUser()));


    }

    @Override
    public void onResume() {
        // Refreshing here means the label updates after returning from Choose_City_Activity, since
        // onActivityResult does not touch it.
        super.onResume();
        // A null user or null region name clears the label, so text from a user who logged out
        // does not stay on screen.
        if (cacheUser.getUser() != null && cacheUser.getUser().getRegionName() != null) {
            modify_region_tv_new.setText(cacheUser.getUser().getRegionName());
        } else {
            modify_region_tv_new.setText("");
        }


    }

    /**
     * 设置学校
     */
    private void showSchoolDialog() {
        // Touching outside does not close the dialog but Back does; the confirmed text, which may
        // be empty, goes unchecked to saveSchool.
        new CircleDialog.Builder((FragmentActivity) mContext)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("修改学校")
                .setInputHint("请输入学校名称")
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        User user = cacheUser.getUser();
                        // With no cached user neither field is set, so the builder's hint stays;
                        // with an empty school only the hint is set.
                        if (user != null) {
                            if (StringUtils.isEmpty(user.getSchool())) {
                                params.hintText = "请输入学校名称";
                            } else {
                                params.text = user.getSchool();
                            }

                        }
                    }
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        editUserPresenter.saveSchool(text);
                    }
                }).show();
    }

    /**
     * 设置班级名称
     */
    private void showClassDialog() {
        // Same dialog pattern as the school dialog, but the confirmed text goes to saveClass.
        new CircleDialog.Builder((FragmentActivity) mContext)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("修改班级")
                .setInputHint("请输入班级名称")
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        // The class is filled from the student_class_key preference, not from the
                        // cached User object as the school is.
                        String string = PreferencesUtils.getString(mContext, "student_class_key");
                        if (StringUtils.isEmpty(string)) {
                            params.hintText = "请输入班级名称";
                        } else {
                            params.text = string;
                        }

                    }
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        editUserPresenter.saveClass(text);
                    }
                }).show();
    }

    /**
     * 设置学号
     */
    private void showXuefenDialog() {
        // Same dialog pattern again; the confirmed student number goes to saveXueHao.
        new CircleDialog.Builder((FragmentActivity) mContext)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("修改学号")
                .setInputHint("请输入学号名称")
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        // Filled from the student_xuehao_key preference; an empty value leaves
                        // only the hint.
                        String string = PreferencesUtils.getString(mContext, "student_xuehao_key");
                        if (StringUtils.isEmpty(string)) {
                            params.hintText = "请输入学号名称";
                        } else {
                            params.text = string;
                        }
                    }
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        editUserPresenter.saveXueHao(text);
                    }
                }).show();
    }

    private void showNickNameDialog() {
        // The nickname is filled in without an empty check, so a null nickname leaves the input
        // blank.
        new CircleDialog.Builder((FragmentActivity) mContext)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setTitle("修改昵称")
                .setInputHint("请输入昵称")
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        User user = cacheUser.getUser();
                        if (user != null) {
                            params.text = user.getNikeName();
                        }
                    }
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        editUserPresenter.saveNickName(text);
                    }
                }).show();
    }

    private void showAgeDialog() {
        // Stays 0 if getting the age throws, e.g. a NullPointerException when no user is cached.
        int checkIndex = 0;
        try {
            checkIndex = cacheUser.getUser().getAge();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The age is passed as DialogAge's second argument, and the chosen age string goes to
        // saveAge; the day value is not used.
        DialogAge.getInstance(new DialogAge.OnOkButtonClickListener() {
            @Override
            public void onClicked(String age, String day) {
                editUserPresenter.saveAge(age);
            }
        }, checkIndex).show(((BaseActivity) mContext).getSupportFragmentManager(), "AgeDialog");
    }

    private void showSexDialog() {
        // Reading the sex tolerates a missing user, which yields null and so index 0.
        String sex = cacheUser.getUser() != null ? cacheUser.getUser().getSex() : null;
        int checkIndex = 0;
        if (!TextUtils.isEmpty(sex)) {
            // MAN gives index 0 and any other non-empty value gives 1, e.g. WOMEN gives 1; null or
            // empty also gives 0.
            checkIndex = sex.equals("MAN") ? 0 : 1;
        }
        DialogSex.getInstance(new DialogSex.OnOkButtonClickListener() {
            @Override
            public void onClicked(String sex, String day) {
                // Maps the dialog's label back to stored codes: 男 becomes MAN and any other label
                // becomes WOMEN, the reverse of the index mapping above.
                editUserPresenter.saveSex(sex.equals("男") ? "MAN" : "WOMEN");
            }
        }, checkIndex).show(((BaseActivity) mContext).getSupportFragmentManager(), "SexDialog");
    }

    private void showPasswordDialog() {
        Log.d(TAG, "GGG Setting 旧密码");
        // The stored oldpasswor value, or "" if absent, is handed to DialogPassword, and the
        // password it returns goes to savePassword.
        DialogPassword.getInstance(SPUnit.getString("oldpasswor", ""), psd -> editUserPresenter.savePassword(psd))
                .show(((BaseActivity) mContext).getSupportFragmentManager(), "PasswordDialog");

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            // Each case matches one id wired in onViewCreated; an id with no case does nothing.
            switch (v.getId()) {
                case R.id.back_iv:
                    frgManager.popTopFrg();
                    break;
                case R.id.logout_tv://退出登录
                    // Back cannot cancel this dialog; confirming clears the cached user and the
                    // login keys, then starts HYLoginActivity with NEW_TASK and CLEAR_TASK so the
                    // old task, MainActivity included, is removed.
                    new CircleDialog.Builder((BaseActivity) mContext)
                            .setCanceledOnTouchOutside(false).setCancelable(false)
                            .setTitle("提示信息")
                            .setText("确定要退出吗？")
                            .setNegative("取消", null)
                            .setPositive("确定", v1 -> {
                                cacheUser.clear();
                                spUtil.removeData("bind_or_not");
                                spUtil.removeData("login_type");
                                Intent intent3 = new Intent(mContext, HYLoginActivity.class);
                                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent3);
                            }).show();
                    break;
                case R.id.yijian://意见反馈
                    intent = new Intent(mContext, YinSiActivity.class);
                    // The feedback page address has the student id from the userid_key preference
                    // appended as a query parameter.
                    intent.putExtra("url", "http://app.edu-vendor.example/musicProject/jyWap/feedback.html?studentId=" + PreferencesUtils.getString(mContext, "userid_key"));
                    intent.putExtra("title", "建议");
                    startActivity(intent);
                    break;
                case R.id.delete_tv://注销账户
                    // Confirming deletion runs the same local steps as logout: clear the cache,
                    // remove both keys, and restart at the login screen in a cleared task.
                    new CircleDialog.Builder((BaseActivity) mContext)
                            .setCanceledOnTouchOutside(false).setCancelable(false)
                            .setTitle("提示信息")
                            .setText("注销账户将清除所有数据\n是否确认注销该账户？")
                            .setNegative("取消", null)
                            .setPositive("确定", v1 -> {
                                cacheUser.clear();
                                spUtil.removeData("bind_or_not");
                                spUtil.removeData("login_type");
                                Intent intent1 = new Intent(mContext, HYLoginActivity.class);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent1);
                            }).show();
                    break;
                case R.id.modify_phone_tv:
                    Log.i("此账号已绑定过手机号" ,"+++"+spUtil.getData("bind_or_not"));
                    // A non-empty bind_or_not shows a toast and leaves the listener early, so
                    // BindPhoneActivity is not opened.
                    if (!StringUtils.isEmpty(spUtil.getData("bind_or_not"))){
                        AppToast.show(mContext, "此账号已绑定过手机号");
                        return;
                    }
                    Intent intent1 = new Intent(mContext, BindPhoneActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.modify_nickname_rl:
                    showNickNameDialog();
                    break;
                case R.id.rl_modify_region:
                    Intent intent2 = new Intent(mContext, Choose_City_Activity.class);
                    // Request code 10 is not checked anywhere; the new region appears through
                    // onResume.
                    startActivityForResult(intent2, 10);
                    break;
                case R.id.modify_age_tv:
                    showAgeDialog();
                    break;
                case R.id.modify_sex_tv:
                    showSexDialog();
                    break;
                case R.id.modify_school_tv://学校
                    showSchoolDialog();
                    break;
                case R.id.modify_calss_tv://班级
                    showClassDialog();
                    break;
                case R.id.modify_xuehao_tv://学号
                    showXuefenDialog();
                    break;
                case R.id.modify_password_tv:
                    showPasswordDialog();
                    break;
                case R.id.modify_about_tv://关于
                    intent = new Intent(mContext, AboutActivity.class);
                    startActivity(intent);
                    break;
                case R.id.modify_photo_tv:
                    Intent intent3 = new Intent(mContext, EditPhotoActivity.class);
                    startActivity(intent3);
                    break;
                case R.id.version_rl:
                    // The version check is left entirely to the presenter; any progress display
                    // comes through showProgress and hideProgress.
                    editUserPresenter.loadVersion();
                    break;
                case R.id.yinsi:
                    Intent intent4 = new Intent(mContext, YinSiActivity.class);
                    // YinSiActivity gets the page to load in the url extra and its heading in the
                    // title extra, as for feedback and the user agreement.
                    intent4.putExtra("url", "http://app.edu-vendor.example/musicProject/yszc.html");
                    intent4.putExtra("title", "隐私政策");
                    startActivity(intent4);
                    break;
                case R.id.xieyi:
                    Intent intent5 = new Intent(mContext, YinSiActivity.class);
                    intent5.putExtra("url", "http://app.edu-vendor.example/musicProject/userxy.html");
                    intent5.putExtra("title", "用户协议");
                    startActivity(intent5);
                    break;
                case R.id.sanfang:
                    // Opens the third-party data list screen; no extras are passed.
                    Intent intent6 = new Intent(mContext, PrivacyTreeActivity.class);
                    startActivity(intent6);
                    break;
                case R.id.geren:
                    Intent intent7 = new Intent(mContext, PrivacyInfoActivity.class);
                    startActivity(intent7);
                    break;
            }
        }
    };

    @Override
    public void showProgress() {
        // Each call creates a new dialog and replaces the reference, so hideProgress dismisses
        // only the latest one.
        dialog = ProgressDialog.createDialog(mContext);
        dialog.show();

    }

    private ProgressDialog dialog;

    @Override
    public void hideProgress() {
        // The null check lets hideProgress run safely before any showProgress call.
        if (dialog != null) {
            dialog.dismiss();

        }
    }

    @Override
    public void result(int code, String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
