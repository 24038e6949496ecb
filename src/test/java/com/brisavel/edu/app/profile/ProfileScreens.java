package com.brisavel.edu.app.profile;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brisavel.edu.app.AppTest;
import com.brisavel.edu.app.main.MainActivity;
import com.brisavel.edu.app.my.fragment.MyNewFragment;
import com.brisavel.stub.server.StubServer;

/** Helpers for the profile area's tests: the server's user row and the Mine tab. */
abstract class ProfileScreens extends AppTest {

    static JSONObject user(String id) {
        return StubServer.state().find("users", "id", id);
    }

    /** Opens the Mine tab (tab 4) and returns its view. */
    static View mine(MainActivity main) {
        clickTab(main, 4);
        return fragment(main, MyNewFragment.class).getView();
    }
}
