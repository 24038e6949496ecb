/*
 * Menu screen with a title bar whose left action closes it and whose right action is hidden.
 * onClick opens the purchase history (StudentBuyActivity) or the followed list (MyFollowActivity),
 * depending on the clicked view's id.
 */
package com.brisavel.edu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.widget.TitileLayout;

public class TypeClassActivity extends BaseActivity{
    private TitileLayout tx_title;
    /**
     * A single Intent field, rebuilt on each click before startActivity.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_class);
        // mContext has to be set here, because onClick builds its Intents with it.
        mContext = this;
        initView();
    }

    private void initView() {
        tx_title=findViewById(R.id.tx_title);
        tx_title.setTitleClickListener(new TitileLayout.TitleClickListener() {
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
        // The right title action is hidden, so its empty handler is not reachable from the screen.
        tx_title.hideRight();
    }


    public void onClick(View view){
        switch (view.getId()){
            case R.id.buy_history:
                mIntent=new Intent(mContext, StudentBuyActivity.class);
                startActivity(mIntent);
                break;
            case R.id.re_guanzhu:
               mIntent=new Intent(mContext, MyFollowActivity.class);
                startActivity(mIntent);
                break;
        }
    }
}
