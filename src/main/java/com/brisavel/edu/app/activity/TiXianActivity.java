/*
 * Withdrawal screen. onCreate sets a white status bar with dark icons, inflates the layout and
 * wires the views in InitView. The two payment radio buttons are made mutually exclusive by their
 * listeners, the submit row shows a toast, and the title's left action closes the screen. GetDate
 * posts the cached user id to the withdrawal-page endpoint, shows the loading view while the
 * request runs, and toasts the server message when the status is not "success".
 */
package com.brisavel.edu.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.spike.mode.ProcessModel;
import com.brisavel.edu.app.widget.TitileLayout;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/****
 * 提现
 */
public class TiXianActivity extends AppCompatActivity {
    TitileLayout titileLayout;
    RadioButton rb_wx, rb_zf;
    EditText et_input;
    TextView tx_yue;
    LinearLayout lay_tj;
    private LoadingView loadingV;
    private ICacheUser cacheUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before the layout is inflated.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_ti_xian);
        InitView();
    }

    private void GetDate() {
        // The loader is shown before the request; the success callback hides it after parsing, and
        // onError hides it after logging.
        loadingV.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("studentId", cacheUser.getUserId());
        OkGo.<String>post("http://app.musicschool.example/musicProject/phone/studentAccount/getStudentWithdrawalPageData.do").tag("WithdrawalPage").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    ProcessModel bindModel = JSON.parseObject(response.body(), ProcessModel.class);
                    loadingV.setVisibility(View.GONE);
                    // Only the status is checked; any status other than "success" shows the
                    // server's message.
                    if (!bindModel.getStatus().equals("success")) {
                        ToastUtils.showShort(bindModel.getMassage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (response != null) {
                    Log.d("error", response.message() != null ? response.message() : "空指针");
                }
                loadingV.setVisibility(View.GONE);
            }
        });
    }

    private void InitView() {
        titileLayout = findViewById(R.id.tx_title);
        rb_wx = findViewById(R.id.rb_wx);
        rb_zf = findViewById(R.id.rb_zf);
        et_input = findViewById(R.id.et_input);
        tx_yue = findViewById(R.id.tx_yue);
        lay_tj = findViewById(R.id.lay_tj);
        lay_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TiXianActivity.this, "提交", Toast.LENGTH_SHORT).show();
            }
        });
        // Checking one button unchecks the other. Unchecking it fires the other listener with
        // false, which does nothing, so the two listeners do not loop. Re-checking a button that
        // is already checked does not fire a change.
        rb_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_wx.setChecked(isChecked);
                    rb_zf.setChecked(false);
                }
            }
        });
        rb_zf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_zf.setChecked(true);
                    rb_wx.setChecked(false);
                }
            }
        });
        // Only the left title action does anything: it closes the screen.
        titileLayout.setTitleClickListener(new TitileLayout.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });
    }

}
