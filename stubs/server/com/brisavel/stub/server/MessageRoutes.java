// Server stand-in for the app's backend: push messages, seeded from data/message.json. A message is for one
// student (studentId) or for everyone (no studentId); the list is newest first, paged by page/pageSize.
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MessageRoutes implements Area {
    private final State s;

    public MessageRoutes(State s) {
        this.s = s;
    }

    @Override
    public void register(StubServer.Routes r) {
        r.on(AccountRoutes.P + "pushMessagePhone/list.do", q -> {
            String student = q.param("studentId", "");
            if (student.isEmpty()) return Ajax.fail("请先登录");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject m : s.table("pushMessages")) {
                String to = m.getString("studentId");
                if (to == null || to.equals(student)) mine.add(m);
            }
            mine.sort(Comparator.comparing((JSONObject m) -> m.getString("pushMessageTime")).reversed());
            return Ajax.ok(Ajax.page(mine, q));
        });
    }
}
