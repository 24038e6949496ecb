// Server stand-in for the app's backend: account endpoints (log-in, WeChat log-in, SMS codes, register, password
// reset, membership status). Users and memberships are seeded from data/account.json.
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

public final class AccountRoutes implements Area {
    static final String P = "/musicProject/phone/";
    private static final String[] USER_FIELDS = {"id", "loginName", "realName", "nikeName", "sex", "phone",
            "headPortrait", "studentClass", "studentNumber", "school", "regionName", "salesmanCodeUrl",
            "organizationEmployeeId", "wyAccid", "wyToken", "age"};
    private final State s;

    public AccountRoutes(State s) {
        this.s = s;
    }

    @Override
    public void register(StubServer.Routes r) {
        r.on(P + "student/studentLogon.do", this::logon);
        r.on(P + "student/weChat/studentWeChatLogon.do", this::weChatLogon);
        r.on(P + "student/sendValidateCode.do", q -> sendCode(s, q, "register", false));
        r.on(P + "student/register.do", this::register);
        r.on(P + "student/sendValidateCodeUpdatePassword.do", q -> sendCode(s, q, "updatePassword", true));
        r.on(P + "student/validateCodeUpdatePassword.do", this::checkResetCode);
        r.on(P + "student/updatePassword.do", this::updatePassword);
        r.on(P + "vipMember/checkVipMember.do", this::checkVip);
    }

    /** The user row whose login name or phone is this, or null. */
    public static JSONObject user(State s, String userName) {
        JSONObject u = s.find("users", "phone", userName);
        return u != null ? u : s.find("users", "loginName", userName);
    }

    /** True if the student holds a membership that has not ended (table "vipMembers": studentId, endDate). */
    public static boolean isVip(State s, String studentId) {
        return vipEnd(s, studentId) != null;
    }

    private static String vipEnd(State s, String studentId) {
        String end = null;
        for (JSONObject m : s.table("vipMembers")) {
            String e = m.getString("endDate");
            if (m.getString("studentId").equals(studentId) && !LocalDate.parse(e).isBefore(LocalDate.now())
                    && (end == null || e.compareTo(end) > 0)) end = e;
        }
        return end;
    }

    /**
     * The user as the app's login.bean.User reads it (the password stays on the server). The live application state
     * comes from the user's own teacher row, else from the organisation the user applied for, else it is empty.
     */
    public static JSONObject userJson(State s, JSONObject u) {
        JSONObject j = new JSONObject(true);
        for (String f : USER_FIELDS) if (u.get(f) != null) j.put(f, u.get(f));
        JSONObject teacher = s.find("liveTeachers", "teacherId", u.getString("id"));
        JSONObject org = teacher != null ? null : s.find("liveOrganizations", "ownerId", u.getString("id"));
        JSONObject applied = teacher != null ? teacher : org;
        j.put("auditStatus", applied == null ? "" : applied.getString("auditStatus"));
        j.put("liveInType", teacher != null ? "TEACHER" : org != null ? "ORGANIZATION" : "");
        j.put("liveInTypeName", teacher != null ? "教师" : org != null ? "机构" : "");
        return j;
    }

    private Object logon(Request q) {
        String name = q.param("userName", "").trim();
        if (name.isEmpty()) return Ajax.fail("请输入手机号");
        JSONObject u = user(s, name);
        if (u == null) return Ajax.fail("该账号不存在");
        String pwd = q.param("password", "");
        if (pwd.isEmpty()) return Ajax.fail("请输入密码");
        if (!pwd.equals(u.getString("password"))) return Ajax.fail("密码错误");
        return Ajax.ok("登录成功", userJson(s, u));
    }

    private Object weChatLogon(Request q) {
        String unionid = q.param("unionid", ""), openid = q.param("openid", "");
        if (unionid.isEmpty() && openid.isEmpty()) return Ajax.fail("微信授权信息缺失");
        JSONObject u = unionid.isEmpty() ? null : s.find("users", "wxUnionid", unionid);
        if (u == null && !openid.isEmpty()) u = s.find("users", "wxOpenid", openid);
        if (u == null) {
            u = newUser(q.param("nickname", ""), null, null);
            u.put("nikeName", q.param("nickname", ""));
            u.put("headPortrait", q.param("headimgurl", ""));
            u.put("wxUnionid", unionid);
            u.put("wxOpenid", openid);
            s.insert("users", u);
        }
        return Ajax.ok("登录成功", userJson(s, u));
    }

    static Object sendCode(State s, Request q, String purpose, boolean mustExist) {
        String phone = q.param("userName", "").trim();
        if (!phone.matches("1\\d{10}")) return Ajax.fail("手机号码格式不正确");
        if (mustExist && user(s, phone) == null) return Ajax.fail("该手机号未注册");
        Sms.send(s, phone, purpose);
        return Ajax.ok("验证码已发送", null);
    }

    private Object register(Request q) {
        String phone = q.param("userName", "").trim(), pwd = q.param("password", "");
        if (!phone.matches("1\\d{10}")) return Ajax.fail("手机号码格式不正确");
        if (user(s, phone) != null) return Ajax.fail("该手机号已注册");
        if (pwd.length() < 6) return Ajax.fail("密码长度不能少于6位");
        if (!Sms.check(s, phone, "register", q.param("validateCode"))) return Ajax.fail("验证码错误");
        JSONObject u = newUser(phone, phone, pwd);
        u.put("realName", q.param("realName", ""));
        u.put("sex", q.param("sex", ""));
        u.put("school", q.param("school", ""));
        u.put("studentClass", q.param("studentClassName", ""));
        s.insert("users", u);
        return Ajax.ok("注册成功", userJson(s, u));
    }

    private static JSONObject newUser(String loginName, String phone, String pwd) {
        JSONObject u = new JSONObject(true);
        u.put("loginName", loginName);
        u.put("phone", phone == null ? "" : phone);
        u.put("password", pwd == null ? "" : pwd);
        for (String f : new String[]{"realName", "nikeName", "sex", "headPortrait", "studentClass", "studentNumber", "school",
                "regionName", "salesmanCodeUrl", "organizationEmployeeId", "wyAccid", "wyToken"})
            u.put(f, "");
        return u;
    }

    private Object checkResetCode(Request q) {
        String phone = q.param("userName", "").trim();
        if (user(s, phone) == null) return Ajax.fail("该手机号未注册");
        if (!Sms.check(s, phone, "updatePassword", q.param("validateCode"))) return Ajax.fail("验证码错误");
        s.object("passwordResetVerified").put(phone, true);
        return Ajax.ok("验证成功", null);
    }

    private Object updatePassword(Request q) {
        String phone = q.param("userName", "").trim(), pwd = q.param("newPassword", "");
        JSONObject u = user(s, phone);
        if (u == null) return Ajax.fail("该手机号未注册");
        if (pwd.length() < 6) return Ajax.fail("密码长度不能少于6位");
        if (s.object("passwordResetVerified").remove(phone) == null) return Ajax.fail("请先验证手机验证码");
        u.put("password", pwd);
        return Ajax.ok("密码修改成功", null);
    }

    private Object checkVip(Request q) {
        String id = q.param("studentId", "");
        if (s.find("users", "id", id) == null) return Ajax.fail("用户不存在");
        String end = vipEnd(s, id);
        JSONObject d = new JSONObject(true);
        d.put("isVipMember", end != null);
        d.put("msg", end != null ? "会员有效期至" + end : "您还不是会员");
        d.put("showUI", s.object("appSettings").getString("showUI"));
        return Ajax.ok(d);
    }
}
