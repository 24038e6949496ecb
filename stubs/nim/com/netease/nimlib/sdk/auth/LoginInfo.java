// Stand-in for NetEase NIM SDK (native, can't load under Robolectric): calls succeed, callbacks fire.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;

    public LoginInfo(String account, String token) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
