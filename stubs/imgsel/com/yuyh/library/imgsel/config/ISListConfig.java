// Stand-in for ImageSelector's ISListConfig (yuyh ImageSelector, not served): written from this app's call sites.
package com.yuyh.library.imgsel.config;

public class ISListConfig {
    public boolean multiSelect, rememberSelected, needCrop, needCamera;
    public int btnBgColor, btnTextColor, statusBarColor, backResId, titleColor, titleBgColor;
    public int aspectX, aspectY, outputX, outputY;
    public String title;

    public static class Builder {
        /**
         * Options that are never set stay false, zero or null here; the library's builder starts
         * from its own defaults, such as multiple selection and the camera entry turned on.
         */
        private final ISListConfig c = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) { c.multiSelect = multiSelect; return this; }
        public Builder rememberSelected(boolean remember) { c.rememberSelected = remember; return this; }
        public Builder btnBgColor(int color) { c.btnBgColor = color; return this; }
        public Builder btnTextColor(int color) { c.btnTextColor = color; return this; }
        public Builder statusBarColor(int color) { c.statusBarColor = color; return this; }
        public Builder backResId(int resId) { c.backResId = resId; return this; }
        public Builder title(String title) { c.title = title; return this; }
        public Builder titleColor(int color) { c.titleColor = color; return this; }
        public Builder titleBgColor(int color) { c.titleBgColor = color; return this; }
        public Builder needCrop(boolean needCrop) { c.needCrop = needCrop; return this; }
        public Builder needCamera(boolean needCamera) { c.needCamera = needCamera; return this; }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            c.aspectX = aspectX; c.aspectY = aspectY; c.outputX = outputX; c.outputY = outputY;
            return this;
        }

        public ISListConfig build() {
            return c;
        }
    }
}
