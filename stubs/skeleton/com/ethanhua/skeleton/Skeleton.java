// Stand-in for Skeleton (com.ethanhua:skeleton, not served on Maven Central): written from this app's call sites.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
