/*
 * Verifies an organization service by posting the scanned URL. The string from the "scanStr" extra
 * is checked against the verification endpoint, the employee id of the cached user is appended,
 * and the request is posted. A positive response code sets result 11886 and closes the screen.
 * Other outcomes leave the message on screen, and retry sends the same request again. Close
 * finishes both this screen and the scanner screen through its static instance.
 */
package com.brisavel.edu.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.model.ICacheUser;
import com.brisavel.edu.app.util.LogUtil;
import com.brisavel.edu.app.zxing.activity.CaptureActivity;
import com.lib.utils.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class ScanResultActivity extends AppCompatActivity {
    String resultstr = "";
    String scanUrl = "http://api.example/musicProject/phone/organizationServeVerification/doVerification.do";//机构服务，扫码核销
    TextView text;
    LoadingView loadingView;
    private ICacheUser cacheUser;

    private String studentId = "";
    private String orderId = "";
    private String orderItemId = "";
    TextView btn_retry;
    TextView btn_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);


        // When the intent has no extras the call throws, the exception is caught, and resultstr
        // stays "", which the URL check then rejects.
        try {
            resultstr = getIntent().getExtras().getString("scanStr");
        } catch (Exception e) {
            e.printStackTrace();
        }

        text = (TextView) findViewById(R.id.text);
        loadingView = (LoadingView) findViewById(R.id.loading_v);
        cacheUser = new MmkvCache();
        btn_retry = (TextView) findViewById(R.id.btn_retry);
        btn_close = (TextView) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Also closes the capture screen through its static reference, so the user returns
                // past the scanner.
                CaptureActivity.instans.finish();
            }
        });
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetDateStr();
            }
        });
        GetDateStr();
    }

    /**
     * Shows the spinner first; every path below hides it again, so retry can run any number of
     * times.
     */
    private void GetDateStr() {
        loadingView.setVisibility(View.VISIBLE);

        if (!isVerificationUrl(resultstr)) {
            loadingView.setVisibility(View.GONE);
            text.setText("数据异常，请反馈");
            return;
        }
        // Requires a cached user. The id is appended with "&", so the scanned URL is expected to
        // already carry a query string.
        String url = resultstr + "&employeeId=" + cacheUser.getUser().getOrganizationEmployeeId();
        LogUtil.d("scanurl" + url);
        // Shows the full request URL on screen until the response replaces it.
        text.setText(url);
        OkGo.<String>post(url).tag("scanUrl").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                loadingView.setVisibility(View.GONE);
                IModel.AjaxResult ajax;
                // A body that cannot be parsed falls into the catch and shows the generic
                // data-error text.
                try {
                    ajax = new IModel.AjaxResult(response.body());
                    if (ajax.getCode() > 0) {
                        text.setText(ajax.getMsg());
                        setResult(11886);
                        finish();
                    } else {
                        ToastUtils.showShort(ajax.getMsg());
                        text.setText(ajax.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    text.setText("数据异常，请反馈");
                }

            }

            // On a network error the spinner is hidden and a message is shown, and retry sends the request again.
            @Override
            public void onError(Response<String> response) {
                loadingView.setVisibility(View.GONE);
                text.setText("网络异常，请重试");
                ToastUtils.showShort("网络异常，请重试");
            }
        });


    }

    private boolean isVerificationUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri expected = Uri.parse(scanUrl);
        String scheme = target.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && target.getHost() != null
                && target.getHost().equalsIgnoreCase(expected.getHost())
                && target.getPort() == expected.getPort()
                && expected.getPath().equals(target.getPath());
    }

    @Override
    public void onBackPressed() {
        // Back key does nothing on this screen.
    }
}
