// Server stand-in for the app's backend: home endpoints (home feed, banners, articles, functional modules, menu
// grid, share info, old home summary, newest app version, user agreement URL). Seeded from data/home.json; flash
// sales, best sellers and organisation services come from the shop tables (shop.json), the live strip from the live
// classes (live.json).
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HomeRoutes implements Area {
    private static final String P = AccountRoutes.P;
    private final State s;

    public HomeRoutes(State s) {
        this.s = s;
    }

    @Override
    public void register(StubServer.Routes r) {
        r.on(P + "appIndex/homePage.do", this::homePage);
        r.on(P + "bottomMenuPage/homePage.do", this::summary);
        r.on(P + "carouselFigure/details.do", q -> detail("carouselFigures", q.param("id"), "content"));
        r.on(P + "article/articleDetails.do", this::article);
        r.on(P + "article/articleList.do", this::articleList);
        r.on(P + "homePageFunctionalModule/homePageFunctionalModuleDetails.do", this::module);
        r.on(P + "homePageMenu/homePageMenuDetails.do", q -> detail("homeMenus", q.param("homePageMenuId"), "remark"));
        r.on(P + "shareMsg/shareCarouselFigure.do", q -> share("carouselFigures", q.param("carouselFigureId")));
        r.on(P + "shareMsg/shareArticle.do", q -> share("articles", q.param("articleId")));
        r.on(P + "shareMsg/shareHomePageFunctionalModule.do", q -> share("functionalModules", q.param("homePageFunctionalModuleId")));
        r.on(P + "appVersion/newestVersion.do", q -> Ajax.ok(s.object("appVersion")));
        r.on(P + "studentTransactionRecord/getUserAgreementUrl.do",
                q -> Ajax.ok(new JSONObject(true).fluentPut("userAgreementUrl", "http://" + q.host + "/musicProject/userxy.html")));
    }

    /** The row's public fields: "content" / "remark" texts stay out of lists. */
    private static JSONObject brief(JSONObject row) {
        JSONObject j = new JSONObject(true);
        row.forEach((k, v) -> {
            if (!k.equals("content") && !k.equals("remark") && !k.equals("memberOnly")) j.put(k, v);
        });
        return j;
    }

    private JSONArray list(String table) {
        JSONArray a = new JSONArray();
        for (JSONObject row : s.table(table)) a.add(brief(row));
        return a;
    }

    private Object homePage(Request q) {
        boolean member = AccountRoutes.isVip(s, q.param("studentId", ""));
        JSONObject settings = s.object("homeSettings");
        JSONObject obj = new JSONObject(true);
        obj.put("winPopMsg", settings.getString("winPopMsg"));
        obj.put("shopWinPopMsg", settings.getString("shopWinPopMsg"));
        if (!member) obj.put("activityKey", settings.getString("activityKey"));
        obj.put("carouselFigureList", list("carouselFigures"));
        obj.put("homePageMenuBaseDataList", list("homeMenus"));
        obj.put("zxjyYsszcpBaseDataList", list("homeEntries"));
        obj.put("homePageFunctionalModuleList", list("functionalModules"));
        obj.put("phoneCurriculumData", list("homeCurriculums"));
        obj.put("goodsHot", hotGoods());
        obj.put("liveList", lives());
        obj.put("organizationServeHomeDataList", ShopRoutes.serveRows(s));
        obj.put("articleList", Ajax.page(list("articles"), 1, 5));
        obj.put("goodsSeckill", List.of());
        for (JSONObject rule : s.table("flashSaleRules")) {
            if (!ShopRoutes.running(rule)) continue;
            obj.put("flashSaleRuleData", new JSONObject().fluentPut("residualTime",
                    Duration.between(LocalDateTime.now(), ShopRoutes.time(rule.getString("endTime"))).getSeconds()));
            obj.put("goodsSeckill", ShopRoutes.seckillRows(s, rule.getString("id"), true));
            break;
        }
        JSONObject j = Ajax.ok(obj);
        j.put("isMember", member);
        return j;
    }

    /** The shop's best sellers (goods marked EXPLOSIVE_GOODS), each with its first item. */
    private JSONArray hotGoods() {
        JSONArray a = new JSONArray();
        for (JSONObject g : s.table("shopGoods")) {
            if (!"goods".equals(g.getString("kind")) || !g.getJSONArray("identification").contains("EXPLOSIVE_GOODS")) continue;
            JSONObject first = g.getJSONArray("items").getJSONObject(0);
            a.add(new JSONObject(true).fluentPut("goodsId", g.getString("id")).fluentPut("goodsItemId", first.getString("id"))
                    .fluentPut("name", g.getString("name")).fluentPut("imgs", g.getJSONArray("imgs").getString(0)).fluentPut("price", first.getString("price")));
        }
        return a;
    }

    /** The live classes that have not ended (table "liveNotices"), as the home strip shows them. */
    private JSONArray lives() {
        JSONArray a = new JSONArray();
        for (JSONObject n : s.table("liveNotices")) {
            if ("LIVING_END".equals(n.getString("liveNoticeState"))) continue;
            JSONObject j = new JSONObject(true);
            for (String k : new String[]{"liveNoticeId", "title", "coverUrl", "liveNoticeState"}) j.put(k, n.get(k));
            a.add(j);
        }
        return a;
    }

    private Object detail(String table, String id, String field) {
        JSONObject row = s.find(table, "id", id);
        if (row == null) return Ajax.fail("内容不存在");
        return Ajax.ok(new JSONObject(true).fluentPut("id", id).fluentPut("title", row.getString("title")).fluentPut(field, row.getString(field)));
    }

    private Object article(Request q) {
        JSONObject row = s.find("articles", "id", q.param("id"));
        if (row == null) return Ajax.fail("文章不存在");
        boolean needBuy = row.getBooleanValue("memberOnly") && !AccountRoutes.isVip(s, q.param("studentId", ""));
        String content = needBuy ? "<p>" + row.getString("subTitle") + "</p><p>开通会员后阅读全文</p>" : row.getString("content");
        return Ajax.ok(new JSONObject(true).fluentPut("id", row.getString("id")).fluentPut("title", row.getString("title"))
                .fluentPut("content", content).fluentPut("needBuy", needBuy));
    }

    private Object articleList(Request q) {
        String key = q.param("keyword", "").trim();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject row : s.table("articles")) {
            if (key.isEmpty() || row.getString("title").contains(key) || row.getString("subTitle").contains(key)) hits.add(brief(row));
        }
        return Ajax.ok(Ajax.page(hits, q));
    }

    private Object module(Request q) {
        JSONObject row = s.find("functionalModules", "id", q.param("id"));
        if (row == null) return Ajax.fail("模块不存在");
        if (row.getBooleanValue("isMemberLook") && !AccountRoutes.isVip(s, q.param("studentId", ""))) return Ajax.fail("开通会员后查看");
        return Ajax.ok(new JSONObject(true).fluentPut("id", row.getString("id")).fluentPut("name", row.getString("name"))
                .fluentPut("remark", row.getString("remark")));
    }

    private Object share(String table, String id) {
        JSONObject row = s.find(table, "id", id);
        if (row == null) return Ajax.fail("分享内容不存在");
        String title = row.getString(row.containsKey("title") ? "title" : "name");
        String url = "http://app.brisavel.example/musicProject/share/" + table + ".html?id=" + id;
        return Ajax.ok(new JSONObject(true).fluentPut("id", "share-" + table + "-" + id).fluentPut("shareTitle", title)
                .fluentPut("shareSubTitle", row.getString("subTitle")).fluentPut("shareContentUrl", url)
                .fluentPut("shareLinkUrl", row.getString("linkUrl")).fluentPut("shareImgUrl", row.getString("imgURL")));
    }

    /** The old home page: banners, latest articles, the student's scores, how many he beats, the top three. */
    private Object summary(Request q) {
        String sid = q.param("studentId", "");
        List<JSONObject> scores = new ArrayList<>(s.table("homeScores"));
        scores.sort(Comparator.comparingInt(HomeRoutes::total).reversed());
        JSONObject obj = new JSONObject(true);
        obj.put("carouselFigureList", list("carouselFigures"));
        obj.put("articleList", Ajax.page(list("articles"), 1, 3));
        JSONObject me = s.find("homeScores", "studentId", sid);
        if (me != null) {
            int below = 0;
            for (JSONObject r : scores) if (total(r) < total(me)) below++;
            obj.put("totalScore", total(me));
            obj.put("accuracyScore", me.getIntValue("accuracyScore"));
            obj.put("rhythmScore", me.getIntValue("rhythmScore"));
            obj.put("beatPercentage", scores.size() > 1 ? below * 100 / (scores.size() - 1) : 0);
        }
        JSONArray top = new JSONArray();
        for (JSONObject r : scores.subList(0, Math.min(3, scores.size()))) {
            top.add(new JSONObject(true).fluentPut("displayName", r.getString("displayName")).fluentPut("totalScore", total(r)));
        }
        obj.put("rankingDataList", top);
        return Ajax.ok(obj);
    }

    private static int total(JSONObject r) {
        return r.getIntValue("accuracyScore") + r.getIntValue("rhythmScore");
    }
}
