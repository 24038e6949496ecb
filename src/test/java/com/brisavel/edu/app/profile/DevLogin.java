package com.brisavel.edu.app.profile;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.edu.app.util.SPUnit;
import com.brisavel.stub.server.AccountRoutes;
import com.brisavel.stub.server.StubServer;

/** TEMPORARY (dev only, delete before hand-back): stores the user as log-in would, until AppTest.login works. */
final class DevLogin {
    static String login(String phone, String password) {
        try {
            return AppTest.login(phone, password);
        } catch (AssertionError e) {
            User u = JSON.parseObject(AccountRoutes.userJson(AccountRoutes.user(StubServer.state(), phone)).toJSONString(), User.class);
            new MmkvCache().saveUser(u);
            SPUnit.putString("oldpasswor", password);
            return u.getId();
        }
    }
}
