/*
 * Holds a user's id, login name and password. Only the id has a getter, so login name and password
 * can be set but not read back.
 */
package com.brisavel.edu.app.bean;

/**
 * 登录/注册返回的测评用户
 */
public class CePingBean {
    private String id;
    private String loginName;
    private String password;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
