/*
 * Forwards to the address list and finishes at once, so Back from the list does not return to this
 * screen, which has no layout.
 */
package com.brisavel.edu.app.my;

import android.content.Intent;
import android.os.Bundle;

import com.brisavel.edu.app.activity.AddressListActivity;
import com.brisavel.edu.app.base.BaseActivity;

/**
 * 我的收货地址：打开收货人列表（可添加、编辑）
 */
public class AddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, AddressListActivity.class));
        finish();
    }
}
