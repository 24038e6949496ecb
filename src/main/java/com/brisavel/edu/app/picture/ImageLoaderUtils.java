/*
 * Tells image loaders whether the activity behind a context is still alive before a load starts.
 */
package com.brisavel.edu.app.picture;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * 校验有效性
     */
    public static Boolean assertValidRequest(Context context) {
        // Unwraps only one ContextWrapper level. A context with no activity found, such as the
        // application, counts as valid.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    /**
     * activity 是否已销毁
     */
    private static Boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed.
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

}
