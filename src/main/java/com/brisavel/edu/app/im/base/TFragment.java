/*
 * Base for live-room page fragments. It finds views under rootView, or under the fragment's own
 * view when rootView is unset. It runs delayed tasks on one main-thread Handler shared by all
 * instances. It also exposes onCurrent, which pagers call when the page becomes current.
 */
package com.brisavel.edu.app.im.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 直播间各页面的基类：查找控件、延时任务、页面被选中的回调
 */
public class TFragment extends Fragment {
    /**
     * Shared by all subclasses; a task that comes due after its fragment is gone is skipped by the
     * check in postDelayed rather than removed from the queue.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    protected View rootView;
    private boolean destroyed;

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        View parent = rootView != null ? rootView : getView();
        return (T) parent.findViewById(resId);
    }

    protected final void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(() -> {
            if (!isDestroyed()) {
                runnable.run();
            }
        }, delay);
    }

    public boolean isDestroyed() {
        // Also true once the fragment is detached, because getActivity then returns null, even
        // before onDestroy runs.
        return destroyed || getActivity() == null;
    }

    /**
     * 所在的页签被选中或再次点击
     */
    public void onCurrent() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
