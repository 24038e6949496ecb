/*
 * A lazily created singleton that opens a new YesOrNoDialog for each showDialog call. It wires the
 * sure button to run the caller's callback, if any, and then close that dialog.
 */
package com.brisavel.edu.app.util;

import android.app.Activity;
import android.view.View;

import com.brisavel.edu.app.R;

public class YesOrNoDialogUtil {
    private YesOrNoDialog dialog;
    private static YesOrNoDialogUtil util;


    public static YesOrNoDialogUtil getInstance(){
        if(util==null){
            util=new YesOrNoDialogUtil();
        }
        return util;
    }

    private YesOrNoDialogUtil(){

    }

    public void showDialog(Activity activity, String title, final SureClickListener sureClickListener){
        // current is captured so the click dismisses its own dialog even after a later call has
        // reassigned dialog.
        final YesOrNoDialog current=new YesOrNoDialog(activity, R.style.alert_dialog);
        dialog=current;
        dialog.show();
        dialog.initData(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sureClickListener!=null)
                sureClickListener.clickListener();
                current.dismiss();
            }
        });
    }

    public interface SureClickListener{
        void clickListener();
    }

}
