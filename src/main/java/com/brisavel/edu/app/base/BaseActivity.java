/*
 * Base activity that keeps a context field for subclasses.
 */
package com.brisavel.edu.app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lib.utils.widget.ProgressDialog;

public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, so mContext is null until onCreate runs; dialog is never assigned in this
        // class.
        mContext = this;
    }
}
