// Stand-in for Skeleton's ViewSkeletonScreen (com.ethanhua:skeleton, not served on Maven Central): written from this app's call sites.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Puts a placeholder layout in the place of a view until hide() puts the view back. */
public class ViewSkeletonScreen {
    private final View target;
    private final View skeleton;

    private ViewSkeletonScreen(Builder builder) {
        target = builder.view;
        ViewGroup parent = (ViewGroup) target.getParent();
        skeleton = LayoutInflater.from(target.getContext()).inflate(builder.layoutRes, parent, false);
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            // The placeholder shimmers as an alpha fade here, unlike Skeleton, which sweeps a
            // gradient across it with ShimmerLayout.
            parent.addView(skeleton, index, target.getLayoutParams());
        }
        if (builder.shimmer) {
            Animation shimmer = new AlphaAnimation(1f, 0.4f);
            shimmer.setDuration(builder.duration);
            shimmer.setRepeatMode(Animation.REVERSE);
            shimmer.setRepeatCount(Animation.INFINITE);
            skeleton.startAnimation(shimmer);
        }
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent == null) return;
        skeleton.clearAnimation();
        int index = parent.indexOfChild(skeleton);
        parent.removeView(skeleton);
        parent.addView(target, index, skeleton.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int layoutRes, duration = 1000;
        private boolean shimmer = true;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /**
         * The angle is ignored here, unlike Skeleton, which tilts the shimmer by it.
         */
        public Builder angle(int angle) {
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public ViewSkeletonScreen show() {
            return new ViewSkeletonScreen(this);
        }
    }
}
