/*
 * Shows the activity_lu_bo layout with no further setup, after BaseActivity's onCreate has run.
 */
package com.brisavel.edu.app.activity;

import android.os.Bundle;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;

public class LuBoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_bo);
    }
}
