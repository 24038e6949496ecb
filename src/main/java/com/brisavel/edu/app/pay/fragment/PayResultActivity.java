/*
 * Shows the payment result screen by inflating its layout on creation; it holds no state and
 * handles no input.
 */
package com.brisavel.edu.app.pay.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brisavel.edu.app.R;

public class PayResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

    }
}
