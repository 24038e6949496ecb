/*
 * Shows a QR code image passed in the qrUrl extra, loading it through Universal Image Loader with
 * the avatar placeholder options.
 */
package com.brisavel.edu.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.lib.utils.ImageOptionUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看二维码
 */
public class QcodeShowActivity extends BaseActivity {
    @BindView(R.id.iv_qrcode_show)
    ImageView ivQrcodeShow;
    private DisplayImageOptions photoOptions; // 本地头像配置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without the extra nothing is loaded and the view keeps whatever its layout gives it.
        if(intent.hasExtra("qrUrl")){
            photoOptions = ImageOptionUtils.getDisplayImageOptions(R.mipmap.photo_icon);
            String qrUrl = intent.getStringExtra("qrUrl");
            // Any value containing http is used as is; otherwise it is treated as a
            // server-relative path, so "/qr/1.png" gets the base address put in front.
            if(qrUrl.contains("http")){
                ImageLoader.getInstance().displayImage(qrUrl, ivQrcodeShow, photoOptions);
            }else {
                ImageLoader.getInstance().displayImage("http://app.edu-host.example/musicProject" + qrUrl, ivQrcodeShow, photoOptions);
            }
        }
    }
}
