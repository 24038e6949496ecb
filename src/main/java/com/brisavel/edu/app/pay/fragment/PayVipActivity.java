/*
 * Hosts a PaySelectNewFragment in the activity_pay_vip layout and passes it the launching intent's
 * "selector" integer (0 when absent) as a fragment argument.
 */
package com.brisavel.edu.app.pay.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;

public class PayVipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_vip);
        int intExtra = getIntent().getIntExtra("selector", 0);
        super.mContext = this;

        FrameLayout fragmentFl = findViewById(R.id.fragment);
        PaySelectNewFragment paySelectNewFragment = new PaySelectNewFragment();
        Bundle args = new Bundle();
        args.putInt("selector", intExtra);
        paySelectNewFragment.setArguments(args);
        // After recreation the fragment manager restores the earlier fragment with its arguments,
        // so adding it again would place a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, paySelectNewFragment).commit();
        }

    }

}
