// Server stand-in for the app's backend: live classes (subjects, live notices, entering a class with its trial time and
// purchase check, buying with 金音币, teacher/organisation applications, follows, recordings, revenue, withdrawals).
// Seeded from data/live.json; a class counts as bought only when a row of "livePurchases" says so.
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class LiveRoutes implements Area {
    private static final String P = AccountRoutes.P;
    /** Purpose of the SMS code checked by applyWithdrawal.do (sent by sendStudentWithdrawalValidateCode.do). */
    public static final String WITHDRAW_SMS = "withdraw";
    private static final String APPLY_SMS = "liveApply";
    private static final String PASSED = "审核通过";
    /** Application states after which the user may apply again; the new application replaces the old one. */
    private static final List<String> REJECTED = List.of("审核失败", "申请驳回");
    private final State s;

    public LiveRoutes(State s) {
        this.s = s;
    }

    @Override
    public void register(StubServer.Routes r) {
        r.on(P + "subjectAndClassHourBind/queryAllSubjectDataList.do", q -> Ajax.ok(s.table("liveSubjects")));
        r.on(P + "subjectAndClassHourBind/queryBindSubjectDataList.do", this::boundSubjects);
        r.on(P + "liveNotice/queryLiveList.do", this::liveList);
        r.on(P + "liveNotice/createLiveNotice.do", this::createNotice);
        r.on(P + "liveNotice/querybeLiveInfo.do", this::currentNotice);
        r.on(P + "liveEntrance/startLive.do", this::startLive);
        r.on(P + "liveEntrance/openLiveREC.do", this::openRecording);
        r.on(P + "liveEntrance/endLive.do", this::endLive);
        r.on(P + "liveEntrance/enterClassroom.do", this::enter);
        r.on(P + "liveEntrance/leaveClassroom.do", q -> notice(q) == null ? Ajax.fail("直播不存在") : Ajax.ok(null));
        r.on(P + "liveEntrance/checkIsbuyAndReturnMoney.do", this::checkBuy);
        r.on(P + "liveEntrance/purchaseLiveCourse.do", this::purchase);
        r.on(P + "alipayPayment/getAlipayByLiveRechargeSetMeal.do", q -> rechargeOrder(q, "ALIPAY_PAYMENT"));
        r.on(P + "wXPay/getWXPayByLiveRechargeSetMeal.do", q -> rechargeOrder(q, "WX_PAYMENT"));
        r.on(P + "liveEntrance/queryLiveTeacherInfo.do", this::teacherInfo);
        r.on(P + "liveEntrance/dueryDailyRevenueStatistics.do", this::revenue);
        r.on(P + "liveEntrance/teacherLiveApply.do", this::teacherApply);
        r.on(P + "liveEntrance/organizationLiveApply.do", this::organizationApply);
        r.on(P + "student/sendVerificationCode.do", q -> AccountRoutes.sendCode(s, q, APPLY_SMS, false));
        r.on("/musicProject/sys/oss/update.do", this::upload);
        r.on(P + "follow/follow.do", this::follow);
        r.on(P + "follow/cancelFollow.do", this::cancelFollow);
        r.on(P + "follow/queryFansList.do", this::fans);
        r.on(P + "follow/queryFollowList.do", this::following);
        r.on(P + "liveRecording/queryHistoryLiveRecordingList.do", this::recordings);
        r.on("/musicProject//phone/liveRecording/deleteLiveRecording.do", this::deleteRecording);
        r.on(P + "organizationLiveApply/queryOrganizationInfo.do", this::organizationInfo);
        r.on(P + "organizationLiveApply/queryOrganizationTeacherList.do", this::organizationTeachers);
        r.on(P + "consumptionRecord/queryConsumptionRecordList.do", this::consumption);
        r.on(P + "jyCurrencyWithdrawRecord/queryWithdrawalRecordList.do", this::withdrawals);
        r.on(P + "jyCurrencyWithdrawRecord/applyWithdrawal.do", this::applyWithdrawal);
    }

    /** 金音币 balance of a user (table "jyCurrencyAccounts": studentId, balance). */
    public static double jyBalance(State s, String studentId) {
        JSONObject a = s.find("jyCurrencyAccounts", "studentId", studentId);
        return a == null ? 0 : a.getDoubleValue("balance");
    }

    private void addBalance(String studentId, double amount) {
        JSONObject a = s.find("jyCurrencyAccounts", "studentId", studentId);
        if (a == null) {
            a = new JSONObject(true);
            a.put("studentId", studentId);
            s.table("jyCurrencyAccounts").add(a);
        }
        a.put("balance", a.getDoubleValue("balance") + amount);
    }

    /** Next id of a table whose ids are a prefix and a number (n1, r2, o3 ...). */
    private String nextId(String table, String field, String prefix) {
        int max = 0;
        for (JSONObject r : s.table(table)) max = Math.max(max, Integer.parseInt(r.getString(field).substring(prefix.length())));
        return prefix + (max + 1);
    }

    private JSONObject user(String id) {
        return s.find("users", "id", id);
    }

    /** An approved live teacher, or null. */
    private JSONObject teacher(String id) {
        JSONObject t = s.find("liveTeachers", "teacherId", id);
        return t != null && PASSED.equals(t.getString("auditStatus")) ? t : null;
    }

    /** The approved organisation that this user owns, or null. */
    private JSONObject ownOrganization(String id) {
        JSONObject o = id.isEmpty() ? null : s.find("liveOrganizations", "ownerId", id);
        return o != null && PASSED.equals(o.getString("auditStatus")) ? o : null;
    }

    /** The user's application in this table, unless it was rejected or failed; else null. */
    private JSONObject standing(String table, String field, String id) {
        JSONObject a = s.find(table, field, id);
        return a == null || REJECTED.contains(a.getString("auditStatus")) ? null : a;
    }

    /** Drops the user's rejected or failed applications, which a new one replaces. */
    private void dropRejected(String id) {
        s.table("liveTeachers").removeIf(t -> t.getString("teacherId").equals(id) && REJECTED.contains(t.getString("auditStatus")));
        s.table("liveOrganizations").removeIf(o -> o.getString("ownerId").equals(id) && REJECTED.contains(o.getString("auditStatus")));
    }

    private JSONObject notice(Request q) {
        return s.find("liveNotices", "liveNoticeId", q.param("liveNoticeId"));
    }

    private String subjectName(String id) {
        JSONObject sub = s.find("liveSubjects", "id", id);
        return sub == null ? "" : sub.getString("text");
    }

    private boolean bought(String studentId, String liveNoticeId) {
        return s.find("livePurchases", "studentId", studentId, "liveNoticeId", liveNoticeId) != null;
    }

    private List<JSONObject> purchasesOfTeacher(String teacherId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : s.table("livePurchases")) {
            JSONObject n = s.find("liveNotices", "liveNoticeId", p.getString("liveNoticeId"));
            if (n != null && n.getString("teacherId").equals(teacherId)) list.add(p);
        }
        return list;
    }

    private JSONObject noticeJson(JSONObject n) {
        JSONObject j = new JSONObject(true);
        for (String k : new String[]{"liveNoticeId", "title", "introduce", "coverUrl", "startDate", "endDate", "liveNoticeState",
                "jyCurrency", "teacherId", "viewsNum", "classHourNum"}) j.put(k, n.get(k));
        JSONObject t = s.find("liveTeachers", "teacherId", n.getString("teacherId"));
        JSONObject org = t == null ? null : s.find("liveOrganizations", "id", t.getString("organizationId"));
        j.put("teacherName", t == null ? "" : t.getString("teacherName"));
        j.put("teacherImg", t == null ? "" : t.getString("teacherImg"));
        j.put("organizationId", org == null ? "" : org.getString("id"));
        j.put("organizationName", org == null ? "" : org.getString("organizationName"));
        j.put("subjectName", subjectName(n.getString("subjectsId")));
        int buyNum = 0;
        for (JSONObject p : s.table("livePurchases")) if (p.getString("liveNoticeId").equals(n.getString("liveNoticeId"))) buyNum++;
        j.put("peopleBuyNum", buyNum);
        return j;
    }

    private Object boundSubjects(Request q) {
        JSONObject t = teacher(q.param("studentId"));
        if (t == null) return Ajax.fail("您还不是讲师");
        JSONArray list = new JSONArray();
        for (Object o : t.getJSONArray("subjects")) {
            JSONObject b = (JSONObject) o, j = new JSONObject(true);
            j.put("id", b.getString("subjectsId"));
            j.put("subjectsName", subjectName(b.getString("subjectsId")));
            j.put("classHourTime", b.getString("classHourTime"));
            j.put("classHourJyCurrency", b.getString("classHourJyCurrency"));
            list.add(j);
        }
        return Ajax.ok(list);
    }

    private Object liveList(Request q) {
        String subject = q.param("subjectsId", ""), state = q.param("liveNoticeState", ""), title = q.param("title", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : s.table("liveNotices")) {
            if ((subject.isEmpty() || subject.equals(n.getString("subjectsId"))) && (state.isEmpty() || state.equals(n.getString("liveNoticeState")))
                    && n.getString("title").contains(title)) list.add(noticeJson(n));
        }
        return Ajax.ok(Ajax.page(list, q));
    }

    /** The teacher's notice that has not ended, or null. */
    private JSONObject pendingNotice(String teacherId) {
        for (JSONObject n : s.table("liveNotices")) {
            if (n.getString("teacherId").equals(teacherId) && !"LIVING_END".equals(n.getString("liveNoticeState"))) return n;
        }
        return null;
    }

    private Object createNotice(Request q) {
        String id = q.param("studentId");
        JSONObject t = teacher(id);
        if (t == null) return Ajax.fail("您还不是讲师");
        for (String k : new String[]{"title", "introduce", "coverUrl", "startDate", "classHourNum", "subjectsId"}) {
            if (q.param(k, "").trim().isEmpty()) return Ajax.fail("参数不能为空");
        }
        JSONObject bound = null;
        for (Object o : t.getJSONArray("subjects")) if (((JSONObject) o).getString("subjectsId").equals(q.param("subjectsId"))) bound = (JSONObject) o;
        if (bound == null) return Ajax.fail("未绑定该学科");
        if (pendingNotice(id) != null) return Ajax.fail("您还有未结束的直播");
        JSONObject n = new JSONObject(true);
        n.put("liveNoticeId", nextId("liveNotices", "liveNoticeId", "n"));
        n.put("teacherId", id);
        for (String k : new String[]{"subjectsId", "title", "introduce", "coverUrl", "startDate", "classHourNum"}) n.put(k, q.param(k));
        n.put("endDate", "");
        n.put("jyCurrency", bound.getString("classHourJyCurrency"));
        n.put("liveNoticeState", "LIVING_NOT_STARTED");
        n.put("roomId", "");
        n.put("viewsNum", 0);
        s.table("liveNotices").add(n);
        return Ajax.ok("发布成功", null);
    }

    private Object currentNotice(Request q) {
        JSONObject n = pendingNotice(q.param("studentId"));
        return n == null ? Ajax.fail("暂无直播公告") : Ajax.ok(noticeJson(n));
    }

    /** The notice, when the request's studentId is its teacher; else null. */
    private JSONObject ownNotice(Request q) {
        JSONObject n = notice(q);
        return n != null && n.getString("teacherId").equals(q.param("studentId")) ? n : null;
    }

    private Object startLive(Request q) {
        JSONObject n = ownNotice(q);
        if (n == null) return Ajax.fail("不是您的直播");
        if ("LIVING_END".equals(n.getString("liveNoticeState"))) return Ajax.fail("直播已结束");
        n.put("liveNoticeState", "LIVING_UNDERWAY");
        if (n.getString("roomId").isEmpty()) n.put("roomId", "room-" + n.getString("liveNoticeId"));
        JSONObject j = new JSONObject(true);
        j.put("roomId", n.getString("roomId"));
        return Ajax.ok(j);
    }

    private Object openRecording(Request q) {
        JSONObject n = ownNotice(q);
        if (n == null) return Ajax.fail("不是您的直播");
        n.put("channelId", q.param("channelId"));
        return Ajax.ok(null);
    }

    private Object endLive(Request q) {
        JSONObject n = ownNotice(q);
        if (n == null) return Ajax.fail("不是您的直播");
        if (!"LIVING_UNDERWAY".equals(n.getString("liveNoticeState"))) return Ajax.fail("直播未开始");
        n.put("liveNoticeState", "LIVING_END");
        n.put("endDate", Ajax.now());
        JSONObject rec = new JSONObject(true);
        rec.put("id", nextId("liveRecordings", "id", "r"));
        rec.put("teacherId", n.getString("teacherId"));
        rec.put("liveNoticeId", n.getString("liveNoticeId"));
        rec.put("title", n.getString("title"));
        rec.put("coverUrl", n.getString("coverUrl"));
        rec.put("subjectName", subjectName(n.getString("subjectsId")));
        rec.put("classHourNum", n.getString("classHourNum"));
        rec.put("startDate", n.getString("startDate").length() == 16 ? n.getString("startDate") + ":00" : n.getString("startDate"));
        s.table("liveRecordings").add(rec);
        return Ajax.ok(null);
    }

    /** Seconds of free watching left for a student who has not bought (the clock starts at the first entry). */
    private long trialLeft(String studentId, String liveNoticeId) {
        JSONObject trial = s.find("liveTrials", "studentId", studentId, "liveNoticeId", liveNoticeId);
        if (trial == null) {
            trial = new JSONObject(true);
            trial.put("studentId", studentId);
            trial.put("liveNoticeId", liveNoticeId);
            trial.put("start", System.currentTimeMillis());
            s.table("liveTrials").add(trial);
        }
        long used = (System.currentTimeMillis() - trial.getLongValue("start")) / 1000;
        return Math.max(0, s.object("liveSettings").getLongValue("trialSeconds") - used);
    }

    private Object enter(Request q) {
        String id = q.param("studentId", "");
        JSONObject n = notice(q);
        if (user(id) == null) return Ajax.fail("请先登录");
        if (n == null) return Ajax.fail("直播不存在");
        boolean master = n.getString("teacherId").equals(id);
        if (!master && !"LIVING_UNDERWAY".equals(n.getString("liveNoticeState"))) {
            return Ajax.fail("LIVING_END".equals(n.getString("liveNoticeState")) ? "直播已结束" : "直播未开始");
        }
        boolean isBuy = master || bought(id, n.getString("liveNoticeId"));
        if (!master) n.put("viewsNum", n.getIntValue("viewsNum") + 1);
        JSONObject j = new JSONObject(true);
        j.put("liveNoticeId", n.getString("liveNoticeId"));
        j.put("teacherId", n.getString("teacherId"));
        j.put("roomId", n.getString("roomId"));
        j.put("liceBuyState", isBuy ? "HAVE_PURCHASED" : "NOT_PURCHASED");
        j.put("remainingBrowsingTime", String.valueOf(isBuy ? 0 : trialLeft(id, n.getString("liveNoticeId"))));
        return Ajax.ok(j);
    }

    private Object checkBuy(Request q) {
        String id = q.param("studentId", "");
        JSONObject n = notice(q);
        if (n == null) return Ajax.fail("直播不存在");
        double balance = jyBalance(s, id);
        JSONObject j = new JSONObject(true);
        j.put("isBuy", n.getString("teacherId").equals(id) || bought(id, n.getString("liveNoticeId")));
        j.put("jyCurrency", n.getString("jyCurrency"));
        j.put("jyCurrencyBalance", balance);
        j.put("sufficientBalance", balance >= n.getDoubleValue("jyCurrency"));
        j.put("setMealDataList", s.table("liveRechargeSetMeals"));
        return Ajax.ok(j);
    }

    private Object purchase(Request q) {
        String id = q.param("studentId", "");
        JSONObject n = notice(q);
        if (user(id) == null) return Ajax.fail("请先登录");
        if (n == null) return Ajax.fail("直播不存在");
        if (bought(id, n.getString("liveNoticeId"))) return Ajax.fail("你已购买了当前直播");
        double price = n.getDoubleValue("jyCurrency");
        if (jyBalance(s, id) < price) return Ajax.fail("金音币余额不足，请充值");
        addBalance(id, -price);
        addBalance(n.getString("teacherId"), price);
        JSONObject p = new JSONObject(true);
        p.put("orderNo", "LV" + System.currentTimeMillis());
        p.put("studentId", id);
        p.put("liveNoticeId", n.getString("liveNoticeId"));
        p.put("jyCurrency", n.getString("jyCurrency"));
        p.put("createTime", Ajax.now());
        s.insert("livePurchases", p);
        return Ajax.ok("购买成功", null);
    }

    /** An unpaid order recharging a set meal of 金音币 for a class; answers the Alipay order string or WeChat prepay data. */
    private Object rechargeOrder(Request q, String channel) {
        String id = q.param("studentId", "");
        JSONObject n = notice(q), meal = s.find("liveRechargeSetMeals", "id", q.param("liveRechargeSetMealId"));
        if (user(id) == null) return Ajax.fail("请先登录");
        if (n == null || meal == null) return Ajax.fail("获取商品信息失败");
        if (bought(id, n.getString("liveNoticeId"))) return Ajax.fail("你已购买了当前直播");
        JSONObject o = new JSONObject(true);
        o.put("studentId", id);
        o.put("liveNoticeId", n.getString("liveNoticeId"));
        o.put("liveRechargeSetMealId", meal.getString("id"));
        o.put("money", meal.getString("money"));
        o.put("channel", channel);
        o.put("state", "UNPAID");
        o.put("outTradeNo", "LR" + System.currentTimeMillis() + s.table("liveRechargeOrders").size());
        s.insert("liveRechargeOrders", o);
        return Ajax.ok(PayRoutes.prepay(s, channel, o.getString("outTradeNo"), o.getString("money"), n.getString("title")));
    }

    private Object teacherInfo(Request q) {
        String me = q.param("studentId", ""), id = q.param("teacherId", "");
        // the owner of an approved organisation has the dashboard of a teacher, under the organisation's name
        JSONObject t = teacher(id), org = t == null ? ownOrganization(id) : s.find("liveOrganizations", "id", t.getString("organizationId"));
        if (t == null && org == null) return Ajax.fail("讲师不存在");
        int fans = 0, lives = 0;
        boolean following = false;
        for (JSONObject f : s.table("follows")) {
            if (f.getString("teacherId").equals(id)) {
                fans++;
                following |= f.getString("studentId").equals(me);
            }
        }
        for (JSONObject rec : s.table("liveRecordings")) if (rec.getString("teacherId").equals(id)) lives++;
        double revenue = 0;
        List<JSONObject> purchases = purchasesOfTeacher(id);
        for (JSONObject p : purchases) revenue += p.getDoubleValue("jyCurrency");
        List<String> subjects = new ArrayList<>();
        for (Object o : (t != null ? t : org).getJSONArray("subjects")) subjects.add(subjectName(((JSONObject) o).getString("subjectsId")));
        int follow = me.equals(id) ? 0 : following ? 1 : -1;
        JSONObject j = new JSONObject(true);
        j.put("teacherId", id);
        j.put("teacherName", t != null ? t.getString("teacherName") : org.getString("organizationName"));
        j.put("teacherImg", t != null ? t.getString("teacherImg") : "");
        j.put("teacherIntroduce", t != null ? t.getString("teacherIntroduce") : org.getString("organizationIntroduce"));
        j.put("organizationId", org == null ? "" : org.getString("id"));
        j.put("organizationName", org == null ? "" : org.getString("organizationName"));
        j.put("organizationIntroduce", org == null ? null : org.getString("organizationIntroduce"));
        j.put("teacherLiveNum", lives);
        j.put("teacherFansNum", fans);
        j.put("followStatus", follow);
        j.put("teacherFollowNum", follow);
        j.put("totalRevenue", Ajax.money(revenue));
        j.put("totalBuyNum", purchases.size());
        j.put("subjectNameList", subjects);
        return Ajax.ok(j);
    }

    private Object revenue(Request q) {
        if (teacher(q.param("teacherId")) == null && ownOrganization(q.param("teacherId", "")) == null) return Ajax.fail("讲师不存在");
        Map<String, Double> days = new TreeMap<>();
        for (JSONObject p : purchasesOfTeacher(q.param("teacherId"))) {
            days.merge(p.getString("createTime").substring(0, 10), p.getDoubleValue("jyCurrency"), Double::sum);
        }
        JSONObject j = new JSONObject(true);
        List<String> times = new ArrayList<>(days.keySet()), earnings = new ArrayList<>();
        for (double v : days.values()) earnings.add(Ajax.money(v));
        j.put("timeList", times);
        j.put("earningList", earnings);
        return Ajax.ok(j);
    }

    /** Subjects of an application (schListJson = {"schList":[{subjectsId, name, classHourJyCurrency, classHourTime}]}), or null. */
    private JSONArray applySubjects(Request q) {
        try {
            JSONArray list = JSON.parseObject(q.param("schListJson", "{}")).getJSONArray("schList");
            if (list == null || list.isEmpty()) return null;
            for (Object o : list) if (s.find("liveSubjects", "id", ((JSONObject) o).getString("subjectsId")) == null) return null;
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Object teacherApply(Request q) {
        String id = q.param("studentId", "");
        if (user(id) == null) return Ajax.fail("请先登录");
        if (standing("liveTeachers", "teacherId", id) != null) return Ajax.fail("您已提交过讲师申请");
        for (String k : new String[]{"fullName", "phone", "idCardPhotoObverseUrl", "idCardPhotoReverseUrl"}) {
            if (q.param(k, "").trim().isEmpty()) return Ajax.fail("参数不能为空");
        }
        if (q.intParam("age", 0) < 18) return Ajax.fail("年龄不能小于18岁");
        JSONArray subjects = applySubjects(q);
        if (subjects == null) return Ajax.fail("请选择擅长学科");
        if (!Sms.check(s, q.param("phone").trim(), APPLY_SMS, q.param("validateCode"))) return Ajax.fail("验证码错误");
        JSONObject t = new JSONObject(true);
        t.put("teacherId", id);
        t.put("teacherName", q.param("fullName"));
        t.put("teacherImg", "");
        t.put("teacherIntroduce", q.param("introduce", ""));
        t.put("organizationId", "");
        t.put("phone", q.param("phone"));
        t.put("sex", q.param("sex"));
        t.put("age", q.intParam("age", 0));
        t.put("idCardPhotoObverseUrl", q.param("idCardPhotoObverseUrl"));
        t.put("idCardPhotoReverseUrl", q.param("idCardPhotoReverseUrl"));
        t.put("auditStatus", "审核中");
        t.put("livePermission", false);
        t.put("subjects", subjects);
        dropRejected(id);
        s.table("liveTeachers").add(t);
        return Ajax.ok("申请已提交，请等待审核", null);
    }

    private Object organizationApply(Request q) {
        String id = q.param("studentId", "");
        if (user(id) == null) return Ajax.fail("请先登录");
        if (standing("liveOrganizations", "ownerId", id) != null) return Ajax.fail("您已提交过机构入驻申请");
        for (String k : new String[]{"organizationName", "legalPersonName", "legalPersonphone", "businessLicenseUrl", "contactName", "contactPhone"}) {
            if (q.param(k, "").trim().isEmpty()) return Ajax.fail("参数不能为空");
        }
        JSONArray subjects = applySubjects(q);
        if (subjects == null) return Ajax.fail("请选择教学学科");
        if (!Sms.check(s, q.param("legalPersonphone").trim(), APPLY_SMS, q.param("validateCode"))) return Ajax.fail("验证码错误");
        dropRejected(id);
        JSONObject o = new JSONObject(true);
        o.put("id", nextId("liveOrganizations", "id", "o"));
        o.put("ownerId", id);
        for (String k : new String[]{"organizationName", "legalPersonName", "legalPersonphone", "businessLicenseUrl", "contactName", "contactPhone"}) {
            o.put(k, q.param(k));
        }
        o.put("organizationIntroduce", q.param("introduce", ""));
        o.put("subjects", subjects);
        o.put("auditStatus", "审核中");
        s.table("liveOrganizations").add(o);
        return Ajax.ok("申请已提交，请等待审核", null);
    }

    private Object upload(Request q) {
        Request.Upload f = q.file("file");
        if (f == null || f.data().length == 0) return Ajax.fail("请选择文件");
        JSONObject row = new JSONObject(true);
        row.put("filename", f.filename());
        row.put("size", f.data().length);
        s.insert("uploads", row);
        String url = "/upload/" + row.getString("id") + "-" + f.filename();
        row.put("url", url);
        return Ajax.ok("上传成功", url);
    }

    private JSONObject followRow(String studentId, String teacherId) {
        return s.find("follows", "studentId", studentId, "teacherId", teacherId);
    }

    private Object follow(Request q) {
        String me = q.param("studentId", ""), other = q.param("teacherId", "");
        if (user(me) == null) return Ajax.fail("请先登录");
        if (teacher(other) == null && user(other) == null) return Ajax.fail("用户不存在");
        if (me.equals(other)) return Ajax.fail("不能关注自己");
        if (followRow(me, other) != null) return Ajax.fail("已关注");
        JSONObject f = new JSONObject(true);
        f.put("studentId", me);
        f.put("teacherId", other);
        f.put("followTime", Ajax.now());
        s.insert("follows", f);
        return Ajax.ok("关注成功", null);
    }

    private Object cancelFollow(Request q) {
        JSONObject f = followRow(q.param("studentId", ""), q.param("teacherId", ""));
        if (f == null) return Ajax.fail("未关注");
        s.table("follows").remove(f);
        return Ajax.ok("已取消关注", null);
    }

    /** A person of a follow list: a user (by id) or a teacher, as FanModel / AttentionModel / MyFollowBean read it. */
    private JSONObject person(JSONObject f, String otherId, String followStatus) {
        JSONObject u = user(otherId), t = s.find("liveTeachers", "teacherId", otherId), j = new JSONObject(true);
        j.put("id", f.getString("id"));
        j.put("followTime", f.getString("followTime"));
        j.put("oppositeId", otherId);
        j.put("realName", t != null ? t.getString("teacherName") : u.getString("realName"));
        j.put("nikeName", t != null ? t.getString("teacherName") : u.getString("nikeName"));
        j.put("sexName", u == null ? "" : "WOMEN".equals(u.getString("sex")) ? "女" : "男");
        j.put("headPortrait", t != null ? t.getString("teacherImg") : u.getString("headPortrait"));
        j.put("introduce", t != null ? t.getString("teacherIntroduce") : "");
        j.put("followStatus", followStatus);
        List<String> subjects = new ArrayList<>();
        if (t != null) for (Object o : t.getJSONArray("subjects")) subjects.add(subjectName(((JSONObject) o).getString("subjectsId")));
        j.put("subjectNameList", subjects);
        return j;
    }

    private Object fans(Request q) {
        String me = q.param("studentId", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : s.table("follows")) {
            String fan = f.getString("studentId");
            if (f.getString("teacherId").equals(me)) list.add(person(f, fan, followRow(me, fan) != null ? "1" : "0"));
        }
        return Ajax.ok(Ajax.page(list, q));
    }

    private Object following(Request q) {
        String me = q.param("studentId", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : s.table("follows")) {
            if (f.getString("studentId").equals(me)) list.add(person(f, f.getString("teacherId"), "1"));
        }
        return Ajax.ok(Ajax.page(list, q));
    }

    private Object recordings(Request q) {
        String me = q.param("studentId", ""), teacherId = q.param("teacherId", "");
        String title = q.param("title", ""), subject = q.param("subjectsId", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rec : s.table("liveRecordings")) {
            JSONObject n = s.find("liveNotices", "liveNoticeId", rec.getString("liveNoticeId"));
            if (!rec.getString("teacherId").equals(teacherId) || !rec.getString("title").contains(title)
                    || (!subject.isEmpty() && (n == null || !subject.equals(n.getString("subjectsId"))))) continue;
            JSONObject j = new JSONObject(true);
            j.putAll(rec);
            int buyNum = 0;
            for (JSONObject p : s.table("livePurchases")) if (p.getString("liveNoticeId").equals(rec.getString("liveNoticeId"))) buyNum++;
            j.put("buyNum", buyNum);
            j.put("buy", me.equals(teacherId) || bought(me, rec.getString("liveNoticeId")));
            list.add(j);
        }
        return Ajax.ok(q.param("page") == null ? list : Ajax.page(list, q));
    }

    private Object deleteRecording(Request q) {
        JSONObject rec = s.find("liveRecordings", "id", q.param("liveRecordingId"));
        if (rec == null) return Ajax.fail("记录不存在");
        if (!rec.getString("teacherId").equals(q.param("studentId"))) return Ajax.fail("只能删除自己的直播记录");
        s.table("liveRecordings").remove(rec);
        return Ajax.of("success", 200, "删除成功", null);
    }

    private Object organizationInfo(Request q) {
        JSONObject t = teacher(q.param("studentId", ""));
        JSONObject org = t == null ? ownOrganization(q.param("studentId", "")) : s.find("liveOrganizations", "id", t.getString("organizationId"));
        if (org == null) return Ajax.fail("未加入机构");
        JSONObject j = new JSONObject(true);
        j.put("organizationId", org.getString("id"));
        j.put("organizationName", org.getString("organizationName"));
        j.put("organizationIntroduce", org.getString("organizationIntroduce"));
        return Ajax.ok(j);
    }

    private Object organizationTeachers(Request q) {
        String orgId = q.param("studentId", "");
        if (s.find("liveOrganizations", "id", orgId) == null) return Ajax.fail("机构不存在");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : s.table("liveTeachers")) {
            if (!orgId.equals(t.getString("organizationId"))) continue;
            JSONObject j = new JSONObject(true);
            j.put("teacherId", t.getString("teacherId"));
            j.put("fullName", t.getString("teacherName"));
            j.put("img", t.getString("teacherImg"));
            j.put("auditStatus", t.getString("auditStatus"));
            j.put("livePermission", t.getBooleanValue("livePermission"));
            j.put("introduce", t.getString("teacherIntroduce"));
            list.add(j);
        }
        return Ajax.ok(Ajax.page(list, q));
    }

    private Object consumption(Request q) {
        String me = q.param("stuId", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : s.table("livePurchases")) {
            if (!p.getString("studentId").equals(me)) continue;
            JSONObject n = s.find("liveNotices", "liveNoticeId", p.getString("liveNoticeId"));
            JSONObject t = s.find("liveTeachers", "teacherId", n.getString("teacherId"));
            JSONObject j = new JSONObject(true);
            for (String k : new String[]{"id", "orderNo", "createTime", "jyCurrency", "liveNoticeId"}) j.put(k, p.get(k));
            j.put("liveNoticeName", n.getString("title"));
            j.put("liveNoticeCoverUrl", n.getString("coverUrl"));
            j.put("teacherId", n.getString("teacherId"));
            j.put("teacherName", t == null ? "" : t.getString("teacherName"));
            j.put("teacherImg", t == null ? "" : t.getString("teacherImg"));
            j.put("subjectName", subjectName(n.getString("subjectsId")));
            list.add(j);
        }
        return Ajax.ok(Ajax.page(list, q));
    }

    private Object withdrawals(Request q) {
        return Ajax.ok(Ajax.page(s.where("jyCurrencyWithdrawals", "studentId", q.param("studentId", "")), q));
    }

    private Object applyWithdrawal(Request q) {
        String me = q.param("studentId", "");
        JSONObject u = user(me);
        if (u == null) return Ajax.fail("请先登录");
        double amount;
        try {
            amount = Double.parseDouble(q.param("withdrawJyCurrencySum", "").trim());
        } catch (NumberFormatException e) {
            return Ajax.fail("请输入正确的提现金额");
        }
        if (amount <= 0) return Ajax.fail("请输入正确的提现金额");
        if (amount > jyBalance(s, me)) return Ajax.fail("提现金额超过可提现余额");
        if (q.param("accountNum", "").trim().isEmpty() || q.param("realName", "").trim().isEmpty()) return Ajax.fail("参数不能为空");
        if (!Sms.check(s, u.getString("phone"), WITHDRAW_SMS, q.param("validateCode"))) return Ajax.fail("验证码错误");
        addBalance(me, -amount);
        JSONObject w = new JSONObject(true);
        w.put("studentId", me);
        w.put("withdrawNo", "TX" + System.currentTimeMillis());
        w.put("withdrawMoneyLong", Ajax.money(amount));
        w.put("accountType", q.param("accountType"));
        w.put("accountNum", q.param("accountNum"));
        w.put("realName", q.param("realName"));
        w.put("createTime", Ajax.now());
        w.put("studentWithdrawStatus", "AUDITING");
        w.put("auditInfo", "");
        s.insert("jyCurrencyWithdrawals", w);
        return Ajax.ok("提现申请已提交", null);
    }
}
