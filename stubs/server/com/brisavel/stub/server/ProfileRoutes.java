// Server stand-in for the app's backend: profile endpoints (my summary, profile fields, password, avatar, region,
// phone binding, shipping addresses and their web forms, gifts, customer service, wallet and withdrawals, staff
// write-off, member codes, the update file). Seeded from data/profile.json; the summary is computed from the exam
// records ("testRecords", "testPapers") and the chosen skills ("studentPreferences", "instruments").
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ProfileRoutes implements Area {
    private static final String P = AccountRoutes.P;
    private static final Map<String, String> FIELDS = Map.of("nikeName", "昵称", "age", "年龄", "sex", "性别",
            "school", "学校", "studentClass", "班级", "studentNumber", "学号");
    private final State s;

    public ProfileRoutes(State s) {
        this.s = s;
    }

    @Override
    public void register(StubServer.Routes r) {
        r.on(P + "my/myInfo.do", this::myInfo);
        r.on(P + "student/updateStudentInfo.do", this::updateInfo);
        r.on(P + "student/modifyPassword.do", this::modifyPassword);
        r.on(P + "student/updateHeadPortrait.do", this::updatePhoto);
        r.on(P + "phoneRegion/regionTreeJson.do", this::regions);
        r.on(P + "student/updateRegion.do", this::updateRegion);
        r.on(P + "student/updatePhone.do", this::sendPhoneCode);
        r.on(P + "student/validateCodeUpdatePhone.do", this::bindPhone);
        r.on(P + "receivingAddress/findReceivingAddressList.do", q -> user(q) == null ? Ajax.fail("请先登录") : Ajax.ok(addresses(q.param("studentId"))));
        r.on(P + "receivingAddress/findReceivingAddress.do", this::defaultAddress);
        r.on(P + "receivingAddress/addReceivingAddressUI.do", q -> form(q, null));
        r.on(P + "receivingAddress/editReceivingAddressUI.do", q -> form(q, address(q)));
        r.on(P + "receivingAddress/saveReceivingAddress.do", this::saveAddress);
        r.on(P + "giftRecord/queryGiftRecordList.do", q -> Ajax.ok(Ajax.page(mine("giftRecords", q), q)));
        r.on(P + "giftRecord/gainGift.do", this::gainGift);
        r.on(P + "onlineService/customerServiceMsg.do", q -> Ajax.ok(s.object("customerService")));
        r.on(P + "studentTransactionRecord/getStudentEarningsPageData.do", q -> wallet(q, balance(q), "studentTransactions"));
        r.on(P + "myJyCurrency/queryMyJyCurrency.do", q -> wallet(q, Ajax.money(LiveRoutes.jyBalance(s, q.param("studentId", ""))), "jyCurrencyRecords"));
        r.on(P + "rechargeRecord/queryRechargeRecordList.do", q -> Ajax.ok(Ajax.page(mine("rechargeRecords", q), q)));
        r.on(P + "studentAccount/getStudentWithdrawalPageData.do", q -> user(q) == null ? Ajax.fail("请先登录")
                : Ajax.ok(new JSONObject(true).fluentPut("availableBalance", balance(q))));
        r.on(P + "studentWithdrawRecord/sendStudentWithdrawalValidateCode.do", this::sendWithdrawCode);
        r.on(P + "studentWithdrawRecord/doStudentWithdrawal.do", this::withdraw);
        r.on(P + "organizationServePaymentRecor/getOrganizationServePaymentRecords.do",
                q -> Ajax.ok(Ajax.page(mine("servePaymentRecords", q), q)));
        r.on(P + "organizationServeVerification/doVerification.do", this::verify);
        r.on(P + "organizationServeVerification/getList.do", this::verifications);
        r.on(P + "rechargeRecord/GetCodeByDecode.do", this::memberCode);
        String apk = s.object("appVersion").getString("downloadUrl");
        if (apk != null) r.on(URI.create(apk).getPath(), q -> apkFile());
    }

    private JSONObject user(Request q) {
        return s.find("users", "id", q.param("studentId"));
    }

    private List<JSONObject> mine(String table, Request q) {
        return s.where(table, "studentId", q.param("studentId"));
    }

    /** 我的：测评次数与总分、按总分的排名、三类试卷的通过率、擅长的乐器。 */
    private Object myInfo(Request q) {
        JSONObject u = user(q);
        if (u == null) return Ajax.fail("请先登录");
        String me = u.getString("id");
        Map<String, Integer> totals = new HashMap<>();
        Map<String, int[]> pass = new HashMap<>();
        int times = 0;
        for (JSONObject rec : s.table("testRecords")) {
            if (!"COMPLETED".equals(rec.getString("stateAnswer"))) continue;
            totals.merge(rec.getString("studentId"), rec.getIntValue("totalScore"), Integer::sum);
            if (!rec.getString("studentId").equals(me)) continue;
            times++;
            JSONObject paper = s.find("testPapers", "id", rec.getString("testPaperId"));
            int[] p = pass.computeIfAbsent(paper == null ? "" : paper.getString("testPaperType"), k -> new int[2]);
            p[1]++;
            if ("PASS".equals(rec.getString("doPassType"))) p[0]++;
        }
        int total = totals.getOrDefault(me, 0), ranking = 0;
        if (times > 0) {
            ranking = 1;
            for (int t : totals.values()) if (t > total) ranking++;
        }
        JSONArray skills = new JSONArray();
        JSONObject pref = s.find("studentPreferences", "studentId", me);
        if (pref != null && pref.getJSONArray("skillIds") != null) {
            for (Object id : pref.getJSONArray("skillIds")) {
                JSONObject in = s.find("instruments", "id", id);
                if (in != null) skills.add(in.getString("text"));
            }
        }
        JSONObject j = new JSONObject(true);
        j.put("totalScore", String.valueOf(total));
        j.put("testTimes", times);
        j.put("ranking", ranking);
        j.put("accuracyRatePassing", rate(pass.get("ACCURACY")));
        j.put("rhythmRatePassing", rate(pass.get("RHYTHM")));
        j.put("comprehensiveRatePassing", rate(pass.get("COMPREHENSIVE")));
        j.put("goodInstruments", skills);
        j.put("phoneStudentData", AccountRoutes.userJson(s, u));
        return Ajax.ok(j);
    }

    private static double rate(int[] p) {
        return p == null ? 0 : Math.round(p[0] * 1000.0 / p[1]) / 10.0;
    }

    private Object updateInfo(Request q) {
        JSONObject u = user(q);
        if (u == null) return Ajax.fail("请先登录");
        for (Map.Entry<String, String> f : FIELDS.entrySet()) {
            String v = q.param(f.getKey());
            if (v == null) continue;
            v = v.trim();
            if (v.isEmpty()) return Ajax.fail(f.getValue() + "不能为空");
            if (f.getKey().equals("sex") && !v.equals("MAN") && !v.equals("WOMEN")) return Ajax.fail("性别不正确");
            if (f.getKey().equals("age")) {
                int age;
                try {
                    age = Integer.parseInt(v);
                } catch (NumberFormatException e) {
                    return Ajax.fail("年龄不正确");
                }
                if (age < 1 || age > 100) return Ajax.fail("年龄不正确");
                u.put("age", age);
            } else {
                u.put(f.getKey(), v);
            }
            return Ajax.ok("修改成功", AccountRoutes.userJson(s, u));
        }
        return Ajax.fail("没有要修改的信息");
    }

    private Object modifyPassword(Request q) {
        JSONObject u = user(q);
        if (u == null) return Ajax.fail("请先登录");
        if (!q.param("oldPassword", "").equals(u.getString("password"))) return Ajax.fail("旧密码不正确");
        String pwd = q.param("newPassword", "");
        if (pwd.length() < 6) return Ajax.fail("密码长度不能少于6位");
        u.put("password", pwd);
        return Ajax.ok("密码修改成功", null);
    }

    private Object updatePhoto(Request q) {
        JSONObject u = user(q);
        if (u == null) return Ajax.fail("请先登录");
        Request.Upload f = q.file("file");
        if (f == null || f.data().length == 0) return Ajax.fail("请选择图片");
        String name = f.filename() == null ? "" : f.filename();
        String path = "/upload/head/" + u.getString("id") + "_" + System.currentTimeMillis() + name.substring(Math.max(0, name.lastIndexOf('.')));
        s.object("uploads").put(path, f.data().length);
        u.put("headPortrait", path);
        return Ajax.ok("头像修改成功", path);
    }

    /** The children of a region (raw JSON array, not the envelope). */
    private Object regions(Request q) {
        JSONArray a = new JSONArray();
        for (JSONObject r : s.table("regions")) {
            if (r.getString("parentId").equals(q.param("parentId", "0"))) a.add(new JSONObject(true).fluentPut("id", r.get("id")).fluentPut("name", r.get("name")));
        }
        return a;
    }

    private Object updateRegion(Request q) {
        JSONObject u = user(q);
        if (u == null) return Ajax.fail("请先登录");
        JSONObject region = s.find("regions", "id", q.param("regionId"));
        if (region == null) return Ajax.fail("地区不存在");
        u.put("regionId", region.getString("id"));
        u.put("regionName", region.getString("name"));
        return Ajax.ok("修改成功", null);
    }

    private Object sendPhoneCode(Request q) {
        if (user(q) == null) return Ajax.fail("请先登录");
        String phone = q.param("phone", "").trim();
        if (!phone.matches("1\\d{10}")) return Ajax.fail("手机号码格式不正确");
        if (AccountRoutes.user(s, phone) != null) return Ajax.fail("该手机号已被绑定");
        Sms.send(s, phone, "updatePhone");
        return Ajax.ok("验证码已发送", null);
    }

    private Object bindPhone(Request q) {
        JSONObject u = user(q);
        if (u == null) return Ajax.fail("请先登录");
        String phone = q.param("phone", "").trim();
        if (AccountRoutes.user(s, phone) != null) return Ajax.fail("该手机号已被绑定");
        if (!Sms.check(s, phone, "updatePhone", q.param("validateCode"))) return Ajax.fail("验证码错误");
        u.put("phone", phone);
        return Ajax.ok("绑定成功", null);
    }

    private static JSONObject addressJson(JSONObject a) {
        JSONObject j = new JSONObject(true);
        for (String k : new String[]{"id", "name", "phone", "addr"}) j.put(k, a.get(k));
        return j;
    }

    private JSONArray addresses(String studentId) {
        JSONArray a = new JSONArray();
        for (JSONObject row : s.table("receivingAddresses")) if (row.getString("studentId").equals(studentId)) a.add(addressJson(row));
        return a;
    }

    private JSONObject address(Request q) {
        JSONObject a = s.find("receivingAddresses", "id", q.param("id"));
        return a != null && a.getString("studentId").equals(q.param("studentId")) ? a : null;
    }

    private Object defaultAddress(Request q) {
        if (user(q) == null) return Ajax.fail("请先登录");
        JSONObject first = null;
        for (JSONObject a : s.table("receivingAddresses")) {
            if (!a.getString("studentId").equals(q.param("studentId"))) continue;
            if (a.getBooleanValue("isDefault")) return Ajax.ok(addressJson(a));
            if (first == null) first = a;
        }
        return Ajax.ok(first == null ? null : addressJson(first));
    }

    /** The add / edit page: a form posting to saveReceivingAddress.do (all three fields required). */
    private Object form(Request q, JSONObject a) {
        if (user(q) == null) return "<html><body>请先登录</body></html>";
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>收货地址</title></head><body>")
                .append("<form method=\"post\" action=\"").append(P).append("receivingAddress/saveReceivingAddress.do\">")
                .append("<input type=\"hidden\" name=\"studentId\" value=\"").append(esc(q.param("studentId"))).append("\">");
        if (a != null) h.append("<input type=\"hidden\" name=\"id\" value=\"").append(esc(a.getString("id"))).append("\">");
        String[][] fields = {{"name", "收货人"}, {"phone", "手机号"}, {"addr", "详细地址"}};
        for (String[] f : fields) {
            h.append("<p>").append(f[1]).append("<input name=\"").append(f[0]).append("\" required value=\"")
                    .append(a == null ? "" : esc(a.getString(f[0]))).append("\"></p>");
        }
        h.append("<p><label><input type=\"checkbox\" name=\"isDefault\" value=\"true\"").append(a != null && a.getBooleanValue("isDefault") ? " checked" : "")
                .append(">设为默认</label></p><button type=\"submit\">保存</button></form></body></html>");
        return h.toString();
    }

    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private Object saveAddress(Request q) {
        String me = q.param("studentId", "");
        if (user(q) == null) return Ajax.fail("请先登录");
        String name = q.param("name", "").trim(), phone = q.param("phone", "").trim(), addr = q.param("addr", "").trim();
        if (name.isEmpty()) return Ajax.fail("请填写收货人");
        if (!phone.matches("1\\d{10}")) return Ajax.fail("请填写正确的手机号");
        if (addr.isEmpty()) return Ajax.fail("请填写详细地址");
        JSONObject a = q.param("id") == null ? null : address(q);
        if (q.param("id") != null && a == null) return Ajax.fail("地址不存在");
        if (a == null) a = s.insert("receivingAddresses", new JSONObject(true).fluentPut("studentId", me));
        boolean isDefault = "true".equals(q.param("isDefault")) || addresses(me).size() == 1;
        if (isDefault) for (JSONObject row : s.table("receivingAddresses")) if (row.getString("studentId").equals(me)) row.put("isDefault", false);
        a.put("name", name);
        a.put("phone", phone);
        a.put("addr", addr);
        a.put("isDefault", isDefault || a.getBooleanValue("isDefault"));
        return Ajax.ok("保存成功", addressJson(a));
    }

    private Object gainGift(Request q) {
        JSONObject g = s.find("giftRecords", "id", q.param("giftRecordId"));
        if (g == null || !g.getString("studentId").equals(q.param("studentId"))) return Ajax.fail("赠品不存在");
        if (!"TO_RECEIVE".equals(g.getString("status"))) return Ajax.fail("该赠品已领取");
        String name = q.param("consigneeName", "").trim(), addr = q.param("consigneeAddress", "").trim(), phone = q.param("consigneePhone", "").trim();
        if (name.isEmpty() || addr.isEmpty() || phone.isEmpty()) return Ajax.fail("请填写完整的收货信息");
        g.put("status", "TO_DELIVER");
        g.put("consigneeName", name);
        g.put("consigneeAddress", addr);
        g.put("consigneePhone", phone);
        return Ajax.ok("领取成功", null);
    }

    private double balanceOf(String studentId) {
        JSONObject a = s.find("studentAccounts", "studentId", studentId);
        return a == null ? 0 : a.getDoubleValue("availableBalance");
    }

    private String balance(Request q) {
        return Ajax.money(balanceOf(q.param("studentId", "")));
    }

    private Object wallet(Request q, String balance, String records) {
        if (user(q) == null) return Ajax.fail("请先登录");
        List<JSONObject> list = mine(records, q);
        List<JSONObject> newest = new ArrayList<>(list.size());
        for (int i = list.size() - 1; i >= 0; i--) newest.add(list.get(i));
        JSONObject j = new JSONObject(true);
        j.put("availableBalance", balance);
        j.put("balance", balance);
        j.put("studentTransactionRecordDatas", Ajax.page(newest, q));
        return Ajax.ok(j);
    }

    private Object sendWithdrawCode(Request q) {
        JSONObject u = user(q);
        if (u == null) return Ajax.fail("请先登录");
        if (u.getString("phone") == null || u.getString("phone").isEmpty()) return Ajax.fail("请先绑定手机号");
        Sms.send(s, u.getString("phone"), LiveRoutes.WITHDRAW_SMS);
        return Ajax.ok("验证码已发送", null);
    }

    private Object withdraw(Request q) {
        JSONObject u = user(q);
        if (u == null) return Ajax.fail("请先登录");
        String me = u.getString("id");
        double amount;
        try {
            amount = Double.parseDouble(q.param("amount", "").trim());
        } catch (NumberFormatException e) {
            return Ajax.fail("请输入正确的提现金额");
        }
        if (amount <= 0) return Ajax.fail("请输入正确的提现金额");
        if (amount > balanceOf(me)) return Ajax.fail("提现金额超过可提现余额");
        if (q.param("accountNum", "").trim().isEmpty()) return Ajax.fail("账号不能为空");
        if (!Sms.check(s, u.getString("phone"), LiveRoutes.WITHDRAW_SMS, q.param("validateCode"))) return Ajax.fail("验证码错误");
        s.find("studentAccounts", "studentId", me).put("availableBalance", balanceOf(me) - amount);
        String[] now = Ajax.now().split(" ");
        s.table("studentTransactions").add(new JSONObject(true).fluentPut("studentId", me).fluentPut("day", now[0]).fluentPut("time", now[1])
                .fluentPut("amount", Ajax.money(amount)).fluentPut("transactionStatus", "SUCCESS").fluentPut("operationType", "WITHDRAW")
                .fluentPut("accountType", q.param("accountType")).fluentPut("accountNum", q.param("accountNum")));
        return Ajax.ok("提现申请已提交", null);
    }

    /** Staff scan of an order's code: a paid order of a service the employee serves becomes VERIFICATION_DONE. */
    private Object verify(Request q) {
        JSONObject e = s.find("organizationEmployees", "id", q.param("employeeId"));
        if (e == null) return Ajax.fail("您不是机构核销人员");
        JSONObject o = s.find("serveOrders", "id", q.param("orderId"));
        if (o == null) return Ajax.fail("订单不存在");
        if (!e.getJSONArray("organizationServeIds").contains(o.getString("organizationServeId"))) return Ajax.fail("该订单不属于本机构");
        if ("VERIFICATION_DONE".equals(o.getString("orderStateType"))) return Ajax.fail("该订单已核销");
        if (!"PAID".equals(o.getString("orderStateType"))) return Ajax.fail("该订单未支付");
        o.put("orderStateType", "VERIFICATION_DONE");
        JSONObject v = new JSONObject(true);
        v.put("employeeId", e.getString("id"));
        v.put("orderId", o.getString("id"));
        v.put("orderNo", o.getString("orderNo"));
        v.put("serveName", o.getString("orderName"));
        v.put("orderAmount", o.getString("orderAmount"));
        v.put("student", o.getString("studentPhone"));
        v.put("employee", e.getString("name"));
        v.put("verificationTime", Ajax.now());
        v.put("verificationState", "核销成功");
        s.insert("verifications", v);
        return Ajax.ok("核销成功", null);
    }

    private Object verifications(Request q) {
        String key = q.param("keywrod", "").trim();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : s.table("verifications")) {
            if (!v.getString("employeeId").equals(q.param("employeeId"))) continue;
            if (key.isEmpty() || v.getString("orderNo").contains(key) || v.getString("serveName").contains(key)) list.add(0, v);
        }
        return Ajax.ok(Ajax.page(list, q));
    }

    /** A member card code scanned on the trip page: a valid unused code gives its days of membership. */
    private Object memberCode(Request q) {
        JSONObject u = user(q);
        if (u == null) return Ajax.fail("请先登录");
        JSONObject c = s.find("memberCodes", "code", q.param("code", "").trim());
        if (c == null) return Ajax.fail("无效的会员码");
        if (c.getBooleanValue("used")) return Ajax.fail("该会员码已使用");
        c.put("used", true);
        c.put("studentId", u.getString("id"));
        s.table("vipMembers").add(new JSONObject(true).fluentPut("studentId", u.getString("id"))
                .fluentPut("endDate", LocalDate.now().plusDays(c.getIntValue("days")).toString()));
        return Ajax.ok("会员注册成功", null);
    }

    /** The update package: a zip (an APK is one) holding the version it stands for. */
    private Object apkFile() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // A real APK also carries a manifest, compiled code and a signature, which Android
            // needs before it installs the package; this zip holds only version.txt.
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(String.valueOf(s.object("appVersion").getString("versionName")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
