// Stand-in for ImageSelector's ISCameraConfig (yuyh ImageSelector, not served): written from this app's call sites.
package com.yuyh.library.imgsel.config;

public class ISCameraConfig {
    public boolean needCrop;
    public int aspectX, aspectY, outputX, outputY;

    public static class Builder {
        private final ISCameraConfig c = new ISCameraConfig();

        public Builder needCrop(boolean needCrop) { c.needCrop = needCrop; return this; }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            c.aspectX = aspectX; c.aspectY = aspectY; c.outputX = outputX; c.outputY = outputY;
            return this;
        }

        public ISCameraConfig build() {
            return c;
        }
    }
}
