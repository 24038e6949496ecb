package com.brisavel.edu.app.live;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.change.MmkvCache;
import com.brisavel.edu.app.login.bean.User;
import com.brisavel.stub.server.AccountRoutes;
import com.brisavel.stub.server.StubServer;

/** TEMPORARY (dev only, delete before hand-back): stores the user as log-in would, until AppTest.login works here. */
final class DevLogin {
    static String login(String phone) {
        User u = JSON.parseObject(AccountRoutes.userJson(AccountRoutes.user(StubServer.state(), phone)).toJSONString(), User.class);
        new MmkvCache().saveUser(u);
        com.brisavel.edu.app.im.util.DemoCache.initImageLoaderKit();
        return u.getId();
    }
}
