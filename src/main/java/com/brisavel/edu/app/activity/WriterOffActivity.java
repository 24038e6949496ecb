/*
 * Shows a screen with a scan entry and a history entry, and shows the scan entry only when the
 * cached user has an organization employee id. Tapping scan checks the camera permission. If it is
 * missing, the screen asks for it with request code 11003; if it is held, the QR capture screen
 * starts with request code 11002. A successful capture opens the history screen, as does tapping
 * the history entry directly. The permission callback calls startQrCode again once the permission
 * is granted.
 */
package com.brisavel.edu.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.brisavel.edu.app.R;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.widget.TitileLayout;
import com.brisavel.edu.app.zxing.activity.CaptureActivity;

public class WriterOffActivity extends AppCompatActivity implements View.OnClickListener {

    TitileLayout title;
    LinearLayout lay_scan, lay_shi;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_writer_off);
        InitView();
    }

    /**
     * Binds the views and sets the scan entry's visibility from the cached user. An id that is
     * null, empty or the literal text "null" hides the entry. If reading the cache throws, the
     * exception is printed and the entry keeps the visibility its layout gives it. The click
     * listeners are attached after the try block, so they are set even when the cache read fails.
     */
    private void InitView() {
        title = findViewById(R.id.wo_title);
        title.setLeftImg(R.mipmap.back_white_icon);
        TextView tv_title = findViewById(R.id.title);
        tv_title.setTextColor(getResources().getColor(R.color.white));
        lay_scan = findViewById(R.id.lay_scan);
        try {
            MmkvCache cacheUser = new MmkvCache();
            User user = cacheUser.getUser();
            if (user.getOrganizationEmployeeId() == null || "".equals(user.getOrganizationEmployeeId()) || "null".equals(user.getOrganizationEmployeeId())) {
                lay_scan.setVisibility(View.GONE);
            } else {
                lay_scan.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lay_shi = findViewById(R.id.lay_his);
        lay_scan.setOnClickListener(this);
        lay_shi.setOnClickListener(this);
        title.setTitleClickListener(new TitileLayout.TitleClickListener() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_scan:
                startQrCode();
                break;
            case R.id.lay_his:
                startActivity(new Intent(context, HiswoActivity.class));
                break;
        }
    }

    /**
     * Without camera permission this asks for it and returns, so the capture screen starts only on
     * a later call, either from another tap or from the grant callback. The rationale toast
     * appears only when the system reports that the user declined before.
     */
    private void startQrCode() {
        //申请照相机权限
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(context, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }

        //扫描二维码
        startActivityForResult(new Intent(context, CaptureActivity.class), 11002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11002 with RESULT_OK leads to the history screen. The returned data is
        // not read here, and a cancelled capture does nothing.
        switch (requestCode) {
            case 11002:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, HiswoActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 11003:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, falls through to the denial toast just like a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    Toast.makeText(context, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

}
