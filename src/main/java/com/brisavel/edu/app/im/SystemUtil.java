/*
 * Finds the name of the current process by matching its pid against the running app processes. It
 * polls every 100 ms until a non-empty name turns up.
 */
package com.brisavel.edu.app.im;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class SystemUtil {
    public static final String getProcessName(Context context) {
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcs;
        String processName=null;
        while(true) {
            runningProcs = actManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo procInfo : runningProcs) {
                if(procInfo.pid==android.os.Process.myPid()){
                    processName=procInfo.processName;
                    // Leaves only the for loop; the outer loop decides whether to stop.
                    break;
                }
            }
            if(!TextUtils.isEmpty(processName)) break;
            // An interrupt is printed and the polling goes on, so the method returns only once a
            // name has been found.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
}
