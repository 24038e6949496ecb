/*
 * A lazily created singleton that builds a new YesOrNoDialogCheck in the alert_dialog style for
 * each showDialog call. It shows the dialog and only then calls initData, because the dialog's
 * views exist only after show().
 */
package com.brisavel.edu.app.util;

import android.app.Activity;
import android.content.Context;

import com.brisavel.edu.app.R;

public class YesOrNoDialogCheckUtil {
    /**
     * Holds only the most recently shown dialog; earlier ones are replaced here, not dismissed.
     */
    private YesOrNoDialogCheck dialog;
    private static YesOrNoDialogCheckUtil util;


    public static YesOrNoDialogCheckUtil getInstance(){
        if(util==null){
            util=new YesOrNoDialogCheckUtil();
        }
        return util;
    }

    private YesOrNoDialogCheckUtil(){

    }

    public void showDialog(Activity activity,String title,String content, YesOrNoDialogCheck.SureListener listener){
        dialog=new YesOrNoDialogCheck(activity, R.style.alert_dialog);
        dialog.show();
        dialog.initData(title,content,listener);
    }
    public void showDialog(Context context, String title, String content, YesOrNoDialogCheck.SureListener listener){
        dialog=new YesOrNoDialogCheck(context, R.style.alert_dialog);
        dialog.show();
        dialog.initData(title,content,listener);
    }

    public interface SureClickListener{
        void clickListener();
    }

}
