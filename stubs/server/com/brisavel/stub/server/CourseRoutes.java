// Server stand-in for the app's backend: course endpoints (course centre, video zones, gold-paper courses with
// their viewing rights and unpaid orders, my interests). Seeded from data/course.json; viewing rights come from
// membership (AccountRoutes.isVip) and recorded purchases, never from what the app asks for.
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public final class CourseRoutes implements Area {
    private static final String P = AccountRoutes.P;
    private final State s;

    public CourseRoutes(State s) {
        this.s = s;
    }

    @Override
    public void register(StubServer.Routes r) {
        r.on(P + "curriculum/videoIndex_2.do", this::courseIndex);
        r.on(P + "videoPropagandaPhone/list.do", q -> videos(q, "PROPAGANDA"));
        r.on(P + "videoPropagandaPhone/levelExaminationList.do", q -> videos(q, "LEVEL_EXAMINATION"));
        r.on(P + "videoPropagandaPhone/behaviorEducationList.do", q -> videos(q, "BEHAVIOR_EDUCATION"));
        r.on(P + "goldCouponIntroduce/findGoldCouponIntroduce.do", q -> Ajax.ok(s.object("goldCouponIntroduce").getString("content")));
        r.on(P + "goldCouponImg/findGoldCouponImgList.do", q -> Ajax.ok(pick(s.table("goldCouponImgs"), x -> true, "id", "title", "imgUrl")));
        r.on(P + "goldCouponImg/findGoldCouponImgContent.do", q -> content("goldCouponImgs", q.param("id")));
        r.on(P + "goldCouponHomePage/homePage.do", this::goldHome);
        r.on(P + "goldCouponHomePage/homePageDetails..do", q -> content("goldHomeEntries", q.param("homePageId")));
        r.on(P + "goldCouponType/findAllList..do", q -> Ajax.ok(Ajax.page(pick(s.table("goldCouponTypes"), x -> true, "id", "text"), q)));
        r.on(P + "goldCouponCourse/findGoldCouponCourseList.do", this::goldCourses);
        r.on(P + "goldCouponCourse/findGoldCouponCourseDetails.do", this::goldCourseDetails);
        r.on(P + "alipayPayment/getAlipayByGoldCouponCourse.do", q -> order(q, "ALIPAY_PAYMENT"));
        r.on(P + "wXPay/getWXPayByGoldCouponCourse.do", q -> order(q, "WX_PAYMENT"));
        r.on(P + "studentPreference/findStudentPreference.do", this::preferences);
        r.on(P + "studentPreference/findPreferenceSettingList.do", this::preferenceSettings);
        r.on(P + "studentPreference/savePreference.do", this::savePreferences);
    }

    private static List<JSONObject> pick(List<JSONObject> rows, Predicate<JSONObject> keep, String... fields) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : rows) {
            if (!keep.test(r)) continue;
            JSONObject j = new JSONObject(true);
            for (String f : fields) j.put(f, r.get(f));
            list.add(j);
        }
        return list;
    }

    private Object content(String table, String id) {
        JSONObject row = s.find(table, "id", id);
        return row == null || row.getString("content").isEmpty() ? Ajax.fail("内容不存在") : Ajax.ok(row.getString("content"));
    }

    private static boolean has(JSONObject row, String field, String keyword) {
        return keyword.isEmpty() || row.getString(field).contains(keyword);
    }

    // ---- course centre

    private List<JSONObject> chapters(Predicate<JSONObject> keep) {
        return pick(s.table("curriculumChapters"), keep, "curriculumId", "chapterId", "chapterName", "viewingType", "timeLength", "snapshotUrl");
    }

    private Object courseIndex(Request q) {
        String keyword = q.param("keyword", "").trim(), type = q.param("curriculumId", "");
        if (!type.isEmpty()) {
            if (s.find("courseMenus", "curriculumId", type) == null) return Ajax.fail("课程类别不存在");
            return Ajax.ok(chapters(c -> type.equals(s.find("curriculums", "curriculumId", c.getString("curriculumId")).getString("typeId"))
                    && has(c, "chapterName", keyword)));
        }
        JSONObject obj = new JSONObject(true);
        obj.put("carouselFigureList", s.table("courseCarousels"));
        obj.put("topMenu", s.table("courseMenus"));
        for (JSONObject c : s.table("curriculums")) {
            JSONObject kc = new JSONObject(true);
            kc.put("courseName", c.getString("courseName"));
            kc.put("curriculumId", c.getString("curriculumId"));
            kc.put("courseChaptersDataList", chapters(ch -> ch.getString("curriculumId").equals(c.getString("curriculumId"))
                    && (has(ch, "chapterName", keyword) || has(c, "courseName", keyword))));
            obj.put(c.getString("slot"), kc);
        }
        List<JSONObject> news = new ArrayList<>();
        for (JSONObject c : s.table("curriculums")) {
            if (!c.getBooleanValue("isNew") || !has(c, "courseName", keyword)) continue;
            JSONObject j = (JSONObject) c.clone();
            j.put("chaptersNum", chapters(ch -> ch.getString("curriculumId").equals(c.getString("curriculumId"))).size());
            news.add(j);
        }
        obj.put("xkcList", news);
        return Ajax.ok(obj);
    }

    private Object videos(Request q, String zone) {
        List<JSONObject> list = pick(s.table("zoneVideos"), v -> v.getString("zone").equals(zone), "id", "title", "imgUrl");
        return Ajax.ok(Ajax.page(list, q));
    }

    // ---- gold-paper courses

    private static final String[] CARD = {"id", "title", "imgUrl", "subjectName", "teacherName", "teacherHeadPortrait",
            "teacherSubjectName", "learningNum", "createTime"};

    private Object goldHome(Request q) {
        JSONObject obj = new JSONObject(true);
        obj.put("goldNoteDescribe", s.object("goldNoteDescribe"));
        obj.put("goldCouponTypeList", pick(s.table("goldHomeEntries"), x -> true, "id", "text", "iconUrl", "jumpType", "dataId"));
        JSONArray types = new JSONArray();
        for (JSONObject t : s.table("goldCouponTypes")) {
            if (!t.getBooleanValue("homeShow")) continue;
            JSONObject j = new JSONObject(true);
            j.put("couponType", pick(List.of(t), x -> true, "id", "text", "styleNum").get(0));
            j.put("goldCouponCourseList", pick(s.table("goldCourses"), c -> c.getString("goldCouponTypeId").equals(t.getString("id")), CARD));
            types.add(j);
        }
        obj.put("courseTypeAndRcCourseDataList", types);
        obj.put("goldCouponCourseRcList", pick(s.table("goldCourses"), c -> c.getBooleanValue("recommend"), CARD));
        return Ajax.ok(obj);
    }

    private Object goldCourses(Request q) {
        String type = q.param("goldCouponTypeId", ""), title = q.param("title", "").trim();
        if (!type.isEmpty() && s.find("goldCouponTypes", "id", type) == null) return Ajax.fail("分类不存在");
        List<JSONObject> list = pick(s.table("goldCourses"), c -> (type.isEmpty() || type.equals(c.getString("goldCouponTypeId")))
                && has(c, "title", title), CARD);
        return Ajax.ok(Ajax.page(list, q));
    }

    private boolean bought(String studentId, String id) {
        return s.find("goldCoursePurchases", "studentId", studentId, "itemId", id) != null;
    }

    /** Whether the student may watch: free, a member for MEMBERFREE, or a purchase of the course or chapter. */
    private boolean auth(String viewingType, String studentId, String courseId, String chapterId) {
        return switch (viewingType) {
            case "FREEADMISSION" -> true;
            case "MEMBERFREE" -> AccountRoutes.isVip(s, studentId);
            default -> bought(studentId, courseId) || (chapterId != null && bought(studentId, chapterId));
        };
    }

    private Object goldCourseDetails(Request q) {
        JSONObject c = s.find("goldCourses", "id", q.param("courseId"));
        if (c == null) return Ajax.fail("课程不存在");
        String sid = q.param("studentId", ""), id = c.getString("id");
        boolean auth = auth(c.getString("viewingType"), sid, id, null);
        JSONObject obj = pick(List.of(c), x -> true, "id", "title", "imgUrl", "price", "viewingType", "teacherName",
                "teacherHeadPortrait", "teacherSubjectName", "teacherIntroduce", "learningNum", "introduce").get(0);
        obj.put("viewingAuth", auth);
        obj.put("playUrl", auth ? c.getString("playUrl") : "");
        obj.put("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.getLongValue("createTime"))));
        JSONArray list = new JSONArray();
        for (JSONObject ch : s.table("goldCourseChapters")) {
            if (!ch.getString("courseId").equals(id)) continue;
            boolean a = auth || auth(ch.getString("viewingType"), sid, id, ch.getString("id"));
            JSONObject j = pick(List.of(ch), x -> true, "id", "chapterName", "viewingType", "price", "vid", "duration").get(0);
            j.put("viewingAuth", a);
            j.put("playUrl", a ? ch.getString("playUrl") : "");
            list.add(j);
        }
        obj.put("catalogueList", list);
        return Ajax.ok(obj);
    }

    /** An unpaid order for a whole course or one chapter; Alipay gets the raw order string (not the envelope), WeChat the prepay data. */
    private Object order(Request q, String channel) {
        String sid = q.param("studentId", ""), id = q.param("courseId", "");
        if (s.find("users", "id", sid) == null) return Ajax.fail("请先登录");
        JSONObject item = s.find("goldCourses", "id", id);
        if (item == null) item = s.find("goldCourseChapters", "id", id);
        if (item == null || "FREEADMISSION".equals(item.getString("viewingType"))) return Ajax.fail("该课程无需购买");
        String courseId = item.getString("courseId") != null ? item.getString("courseId") : id;
        if (bought(sid, id) || bought(sid, courseId)) return Ajax.fail("你已购买了该课程");
        JSONObject o = new JSONObject(true);
        o.put("studentId", sid);
        o.put("itemId", id);
        o.put("amount", item.getString("price"));
        o.put("channel", channel);
        o.put("state", "UNPAID");
        o.put("outTradeNo", UUID.randomUUID().toString().replace("-", ""));
        s.insert("goldCourseOrders", o);
        Object pay = PayRoutes.prepay(s, channel, o.getString("outTradeNo"), o.getString("amount"), item.getString(item.containsKey("title") ? "title" : "chapterName"));
        return pay instanceof String ? pay : Ajax.ok(pay);
    }

    // ---- my interests

    private JSONObject prefs(String studentId) {
        JSONObject p = s.find("studentPreferences", "studentId", studentId);
        if (p == null) {
            p = new JSONObject(true);
            p.put("studentId", studentId);
            p.put("preferenceIds", new JSONArray());
            p.put("skillIds", new JSONArray());
            s.table("studentPreferences").add(p);
        }
        return p;
    }

    private List<String> names(JSONArray ids) {
        List<String> list = new ArrayList<>();
        for (JSONObject i : s.table("instruments")) if (ids.contains(i.getString("id"))) list.add(i.getString("text"));
        return list;
    }

    private Object preferences(Request q) {
        String sid = q.param("studentId", "");
        if (s.find("users", "id", sid) == null) return Ajax.fail("请先登录");
        JSONObject p = prefs(sid), obj = new JSONObject(true);
        obj.put("preferenceMusicalInstrumentsNames", names(p.getJSONArray("preferenceIds")));
        obj.put("musicalInstrumentsNames", names(p.getJSONArray("skillIds")));
        return Ajax.ok(obj);
    }

    private Object preferenceSettings(Request q) {
        String sid = q.param("studentId", "");
        if (s.find("users", "id", sid) == null) return Ajax.fail("请先登录");
        JSONArray chosen = prefs(sid).getJSONArray("preferenceIds");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : s.table("instrumentCategories")) {
            JSONObject j = pick(List.of(c), x -> true, "id", "text").get(0);
            List<JSONObject> items = pick(s.table("instruments"), i -> i.getString("categoryId").equals(c.getString("id")), "id", "text");
            for (JSONObject i : items) i.put("existence", chosen.contains(i.getString("id")) ? "1" : "0");
            j.put("list", items);
            list.add(j);
        }
        return Ajax.ok(list);
    }

    private Object savePreferences(Request q) {
        String sid = q.param("studentId", "");
        if (s.find("users", "id", sid) == null) return Ajax.fail("请先登录");
        JSONArray ids = new JSONArray();
        for (String id : q.param("musicalInstrumentsIds", "").split(",")) {
            if (id.isBlank()) continue;
            if (s.find("instruments", "id", id.trim()) == null) return Ajax.fail("乐器不存在");
            if (!ids.contains(id.trim())) ids.add(id.trim());
        }
        if (ids.size() > 3) return Ajax.fail("最多选择3个喜好！");
        prefs(sid).put("preferenceIds", ids);
        return Ajax.ok("保存成功", null);
    }
}
