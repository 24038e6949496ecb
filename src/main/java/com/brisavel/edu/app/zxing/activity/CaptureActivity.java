// Stand-in for the QR-code scanner screen (a camera device; not runnable here): minimal screen written from this
// app's call sites. The decoded text is given in capture_text_et instead of read by a camera; capture_done_btn
// delivers it: a web address (write-off code) goes to ScanResultActivity, whose success (11886) ends the scan;
// other text is returned at once. The caller gets RESULT_OK with "qr_scan_result".
package com.brisavel.edu.app.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.activity.ScanResultActivity;
import com.brisavel.edu.app.base.BaseActivity;

public class CaptureActivity extends BaseActivity {
    public static CaptureActivity instans;
    private String scanned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instans = this;
        setContentView(R.layout.activity_capture);
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "扫一扫");
        findViewById(R.id.capture_done_btn).setOnClickListener(v -> {
            scanned = ((EditText) findViewById(R.id.capture_text_et)).getText().toString().trim();
            if (scanned.startsWith("http://") || scanned.startsWith("https://")) {
                startActivityForResult(new Intent(this, ScanResultActivity.class).putExtra("scanStr", scanned), 11886);
            } else {
                done();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11886 && resultCode == 11886) {
            done();
        }
    }

    private void done() {
        setResult(RESULT_OK, new Intent().putExtra("qr_scan_result", scanned));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (instans == this) {
            instans = null;
        }
        super.onDestroy();
    }
}
