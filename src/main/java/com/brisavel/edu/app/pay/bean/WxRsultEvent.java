/*
 * Serializable event carrying a single wxPaySuccess flag, false until setWxPaySuccess(true) is
 * called.
 */
package com.brisavel.edu.app.pay.bean;

import java.io.Serializable;

public class WxRsultEvent implements Serializable {
    private boolean wxPaySuccess;

    public boolean isWxPaySuccess() {
        return wxPaySuccess;
    }

    public void setWxPaySuccess(boolean wxPaySuccess) {
        this.wxPaySuccess = wxPaySuccess;
    }
}
