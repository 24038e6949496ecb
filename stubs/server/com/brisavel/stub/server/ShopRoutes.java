// Server stand-in for the app's backend: shop, flash sale, organisation services, coupons and order creation.
// Goods and services (with their items and stock), flash-sale rules and seckills, coupons and the students' coupons
// are seeded from data/shop.json; orders are created here unpaid (table "serveOrders", state WAIT).
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ShopRoutes implements Area {
    private static final String P = AccountRoutes.P;
    private final State s;

    public ShopRoutes(State s) {
        this.s = s;
    }

    @Override
    public void register(StubServer.Routes r) {
        r.on(P + "goodsFlashSaleRule/getFlashSalePageData.do", q -> flashSaleRules());
        r.on(P + "goodsFlashSaleRule/getGoodsListByFlashSaleRuleId.do", q -> seckills(q, true));
        r.on(P + "goodsFlashSaleRule/getGoodsSeckillsByFlashSaleRuleId.do", q -> seckills(q, false));
        r.on(P + "organizationServe/getListTypeGoodsData.do", q -> Ajax.ok(new JSONObject(Map.of("goodsTypes", Ajax.page(s.table("goodsTypes"), q)))));
        r.on(P + "organizationServe/getListGoodsDataByType.do", this::goodsList);
        r.on(P + "organizationServe/searchGoods.do", this::search);
        r.on(P + "organizationServe/getGoodsData.do", this::goodsData);
        r.on(P + "organizationServe/getList.do", this::serveList);
        r.on(P + "organizationServe/getById.do", this::serveById);
        r.on(P + "shareRecord/shareGoods.do", this::share);
        r.on(P + "cashCoupon/getUseableCashCouponList.do", this::useableCoupons);
        r.on(P + "cashCoupon/getCashCouponList.do", this::myCoupons);
        r.on(P + "cashCoupon/pullCashCoupon.do", this::pullCoupon);
        r.on(P + "organizationServeOrder/createOrder.do", this::createOrder);
    }

    /** An order created by createOrder.do (table "serveOrders"; orderStateType WAIT until paid), or null. */
    public static JSONObject order(State s, String orderId) {
        return s.find("serveOrders", "id", orderId);
    }

    static LocalDateTime time(String t) {
        return LocalDateTime.parse(t, Ajax.TIME);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String firstImg(JSONObject g) {
        JSONArray imgs = g.getJSONArray("imgs");
        return imgs == null || imgs.isEmpty() ? "" : imgs.getString(0);
    }

    private List<JSONObject> goods(String kind) {
        return s.where("shopGoods", "kind", kind);
    }

    /** The goods or service holding the item with this id, or null. */
    private JSONObject goodsOfItem(String itemId) {
        for (JSONObject g : s.table("shopGoods"))
            for (Object i : g.getJSONArray("items")) if (((JSONObject) i).getString("id").equals(itemId)) return g;
        return null;
    }

    private static JSONObject item(JSONObject g, String itemId) {
        for (Object i : g.getJSONArray("items")) if (((JSONObject) i).getString("id").equals(itemId)) return (JSONObject) i;
        return null;
    }

    static boolean running(JSONObject rule) {
        LocalDateTime now = LocalDateTime.now();
        return !now.isBefore(time(rule.getString("startTime"))) && now.isBefore(time(rule.getString("endTime")));
    }

    /** The seckill of this item whose rule is running and which still has units left, or null. */
    private JSONObject activeSeckill(String itemId) {
        for (JSONObject k : s.table("goodsSeckills")) {
            JSONObject rule = s.find("flashSaleRules", "id", k.getString("flashSaleRuleId"));
            if (k.getString("goodsItemId").equals(itemId) && rule != null && running(rule)
                    && k.getIntValue("soldCount") < k.getIntValue("totalCount")) return k;
        }
        return null;
    }

    private Object flashSaleRules() {
        List<JSONObject> rules = new ArrayList<>(s.table("flashSaleRules"));
        rules.sort(Comparator.comparing(r -> r.getString("startTime")));
        JSONArray out = new JSONArray();
        LocalDateTime now = LocalDateTime.now();
        for (JSONObject r : rules) {
            if (!now.isBefore(time(r.getString("endTime")))) continue;
            JSONObject j = new JSONObject(true);
            j.put("id", r.getString("id"));
            j.put("startTime", r.getString("startTime").substring(11, 16));
            j.put("stateStr", running(r) ? "抢购中" : "即将开始");
            out.add(j);
        }
        return Ajax.ok(new JSONObject(Map.of("flashSaleRuleDatas", out)));
    }

    private Object seckills(Request q, boolean recommended) {
        String ruleId = q.param("flashSaleRuleId", "");
        if (s.find("flashSaleRules", "id", ruleId) == null) return Ajax.fail("秒杀场次不存在");
        List<JSONObject> rows = seckillRows(s, ruleId, recommended);
        if (recommended) return Ajax.ok(new JSONObject(Map.of("goodsSeckills", rows)));
        return Ajax.ok(Ajax.page(rows, q));
    }

    /** The seckills of a flash-sale rule (the recommended ones only, if asked) as the lists show them. */
    static List<JSONObject> seckillRows(State s, String ruleId, boolean recommended) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject k : s.table("goodsSeckills")) {
            if (!k.getString("flashSaleRuleId").equals(ruleId) || recommended && !k.getBooleanValue("recommend")) continue;
            JSONObject g = s.find("shopGoods", "id", k.getString("goodsId"));
            JSONObject j = new JSONObject(true);
            j.put("goodsId", g.getString("id"));
            j.put("goodsItemId", k.getString("goodsItemId"));
            j.put("goodsSeckillId", k.getString("id"));
            j.put("name", g.getString("name"));
            j.put("price", item(g, k.getString("goodsItemId")).getString("price"));
            j.put("flashSalePrice", k.getString("flashSalePrice"));
            j.put("imgUrl", firstImg(g));
            j.put("totalCount", k.getIntValue("totalCount"));
            j.put("soldCount", k.getIntValue("soldCount"));
            rows.add(j);
        }
        return rows;
    }

    private Object goodsList(Request q) {
        String type = q.param("goodsTypeId", ""), ident = q.param("identification", "");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : goods("goods")) {
            if (!type.isEmpty() && !type.equals(g.getString("goodsTypeId"))) continue;
            if (!ident.isEmpty() && !g.getJSONArray("identification").contains(ident)) continue;
            JSONObject first = g.getJSONArray("items").getJSONObject(0);
            JSONObject j = new JSONObject(true);
            j.put("goodsId", g.getString("id"));
            j.put("goodsItemId", first.getString("id"));
            j.put("goodsSeckillId", "");
            j.put("name", g.getString("name"));
            j.put("imgUrl", firstImg(g));
            j.put("price", first.getString("price"));
            j.put("memberPrice", first.getString("memberPrice"));
            j.put("soldCount", g.getIntValue("soldCount"));
            rows.add(j);
        }
        return Ajax.ok(Ajax.page(rows, q));
    }

    private Object search(Request q) {
        String keyword = q.param("keyword", "").trim();
        if (keyword.isEmpty()) return Ajax.fail("请输入关键字");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : goods("goods"))
            for (Object o : g.getJSONArray("items")) {
                JSONObject i = (JSONObject) o;
                String sku = g.getString("name") + " " + i.getString("name");
                if (!sku.contains(keyword)) continue;
                JSONObject j = new JSONObject(true);
                j.put("goodsId", g.getString("id"));
                j.put("goodsItemId", i.getString("id"));
                j.put("goodsSkuName", sku);
                j.put("goodsImg", firstImg(g));
                j.put("goodsPrice", i.getString("price"));
                rows.add(j);
            }
        return Ajax.ok(Ajax.page(rows, q));
    }

    /** Detail fields shared by goods and services; coupons carry canGet for this student. */
    private JSONObject detail(JSONObject g, String studentId) {
        JSONObject j = new JSONObject(true);
        for (String f : new String[]{"name", "servePeopleNumber", "organizationAddress", "organizationPhone", "remark", "detailRemark"})
            j.put(f, g.get(f));
        JSONArray imgs = new JSONArray();
        for (Object u : g.getJSONArray("imgs")) imgs.add(new JSONObject(Map.of("imgUrl", u)));
        j.put("imgs", imgs);
        JSONArray coupons = new JSONArray();
        for (JSONObject c : s.table("cashCoupons")) {
            if (!g.getString("id").equals(c.getString("organizationServeId")) || expired(c)) continue;
            JSONObject cj = couponJson(c);
            cj.put("canGet", claimed(studentId, c.getString("id")) == null);
            coupons.add(cj);
        }
        j.put("cashCoupons", coupons);
        return j;
    }

    private Object goodsData(Request q) {
        JSONObject g = s.find("shopGoods", "id", q.param("goodsId"));
        if (g == null || !"goods".equals(g.getString("kind"))) return Ajax.fail("商品不存在");
        String studentId = q.param("studentId", "");
        JSONObject j = detail(g, studentId);
        j.put("memberState", AccountRoutes.isVip(s, studentId));
        List<JSONObject> items = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Object o : g.getJSONArray("items")) {
            JSONObject i = (JSONObject) o, k = activeSeckill(i.getString("id"));
            JSONObject ij = new JSONObject(true);
            ij.put("id", i.getString("id"));
            ij.put("name", i.getString("name"));
            ij.put("price", i.getString("price"));
            ij.put("memberPriceStr", i.getString("memberPrice"));
            ij.put("flashSalePrice", k == null ? "" : k.getString("flashSalePrice"));
            ij.put("residualTime", k == null ? 0 : Duration.between(now,
                    time(s.find("flashSaleRules", "id", k.getString("flashSaleRuleId")).getString("endTime"))).getSeconds());
            if (i.getString("id").equals(q.param("goodsItemId"))) items.add(0, ij);
            else items.add(ij);
        }
        j.put("organizationServeItemDatas", items);
        return Ajax.ok(j);
    }

    private Object serveList(Request q) {
        return Ajax.ok(Ajax.page(serveRows(s), q));
    }

    /** The organisation services, as their list and the home page show them. */
    static List<JSONObject> serveRows(State s) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : s.where("shopGoods", "kind", "serve")) {
            JSONObject j = new JSONObject(true);
            j.put("id", g.getString("id"));
            j.put("name", g.getString("name"));
            j.put("servePeopleNumber", g.getIntValue("servePeopleNumber"));
            j.put("skuName", g.getString("skuName"));
            j.put("imgs", firstImg(g));
            rows.add(j);
        }
        return rows;
    }

    private Object serveById(Request q) {
        JSONObject g = s.find("shopGoods", "id", q.param("organizationServeId"));
        if (g == null || !"serve".equals(g.getString("kind"))) return Ajax.fail("服务不存在");
        JSONObject j = detail(g, q.param("stuId", ""));
        JSONArray items = new JSONArray();
        for (Object o : g.getJSONArray("items")) {
            JSONObject i = (JSONObject) o, ij = new JSONObject(true);
            ij.put("id", i.getString("id"));
            ij.put("name", i.getString("name"));
            ij.put("price", i.getString("price"));
            items.add(ij);
        }
        j.put("organizationServeItemDatas", items);
        return Ajax.ok(j);
    }

    private Object share(Request q) {
        JSONObject g = s.find("shopGoods", "id", q.param("goodsId"));
        if (g == null) return Ajax.fail("商品不存在");
        String studentId = q.param("studentId", "");
        JSONObject rec = new JSONObject(true);
        rec.put("goodsId", g.getString("id"));
        rec.put("studentId", studentId);
        rec.put("createTime", Ajax.now());
        s.insert("shareRecords", rec);
        JSONObject j = new JSONObject(true);
        j.put("requestUrl", "http://app.brisavel.example/musicProject/share/goods.html?goodsId=" + g.getString("id") + "&studentId=" + studentId);
        j.put("name", g.getString("name"));
        j.put("remark", g.getString("shareRemark"));
        j.put("imgUrl", firstImg(g));
        j.put("sharedBrokerageSection", g.getString("sharedBrokerageSection"));
        return Ajax.ok(j);
    }

    private static boolean expired(JSONObject coupon) {
        return LocalDate.parse(coupon.getString("expirationTime")).isBefore(LocalDate.now());
    }

    private static JSONObject couponJson(JSONObject c) {
        JSONObject j = new JSONObject(true);
        j.put("id", c.getString("id"));
        j.put("name", c.getString("name"));
        j.put("money", c.getString("money"));
        j.put("expirationTime", c.getString("expirationTime"));
        return j;
    }

    /** The student's claim of this coupon, or null. */
    private JSONObject claimed(String studentId, String cashCouponId) {
        return s.find("studentCashCoupons", "studentId", studentId, "cashCouponId", cashCouponId);
    }

    private String state(JSONObject sc, JSONObject c) {
        return "USED".equals(sc.getString("couponState")) ? "USED" : expired(c) ? "EXPIRED" : "NOT_USED";
    }

    /** The student's unused coupons that apply to the service or goods (named by its own id or one of its items' ids). */
    private Object useableCoupons(Request q) {
        String id = q.param("organizationServeId", ""), studentId = q.param("studentId", "");
        JSONObject g = s.find("shopGoods", "id", id);
        if (g == null) g = goodsOfItem(id);
        if (g == null) return Ajax.fail("商品不存在");
        JSONArray out = new JSONArray();
        for (JSONObject sc : s.table("studentCashCoupons")) {
            JSONObject c = s.find("cashCoupons", "id", sc.getString("cashCouponId"));
            if (!sc.getString("studentId").equals(studentId) || !g.getString("id").equals(c.getString("organizationServeId"))
                    || !"NOT_USED".equals(state(sc, c))) continue;
            JSONObject j = couponJson(c);
            j.put("id", sc.getString("id"));
            out.add(j);
        }
        return Ajax.ok(out);
    }

    private Object myCoupons(Request q) {
        String studentId = q.param("stuId", "");
        if (studentId.isEmpty()) return Ajax.fail("请先登录");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject sc : s.table("studentCashCoupons")) {
            if (!sc.getString("studentId").equals(studentId)) continue;
            JSONObject c = s.find("cashCoupons", "id", sc.getString("cashCouponId"));
            JSONObject j = couponJson(c);
            j.put("id", sc.getString("id"));
            j.put("couponState", state(sc, c));
            rows.add(j);
        }
        return Ajax.ok(Ajax.page(rows, q));
    }

    private Object pullCoupon(Request q) {
        String studentId = q.param("stuId", "");
        if (studentId.isEmpty()) return Ajax.fail("请先登录");
        JSONObject c = s.find("cashCoupons", "id", q.param("cashCouponId"));
        if (c == null) return Ajax.fail("优惠券不存在");
        if (expired(c)) return Ajax.fail("优惠券已过期");
        if (claimed(studentId, c.getString("id")) != null) return Ajax.fail("已领取过该优惠券");
        JSONObject sc = new JSONObject(true);
        sc.put("studentId", studentId);
        sc.put("cashCouponId", c.getString("id"));
        sc.put("couponState", "NOT_USED");
        s.insert("studentCashCoupons", sc);
        return Ajax.ok("领取成功", null);
    }

    private Object createOrder(Request q) {
        String studentId = q.param("studentId", ""), itemId = q.param("organizationServeItemId", "");
        JSONObject student = s.find("users", "id", studentId);
        if (student == null) return Ajax.fail("请先登录");
        JSONObject g = goodsOfItem(itemId);
        if (g == null) return Ajax.fail("商品不存在");
        JSONObject item = item(g, itemId);
        int num = q.intParam("num", 0);
        if (num < 1) return Ajax.fail("购买数量有误");
        JSONObject sc = null, coupon = null;
        String couponId = q.param("cashCouponId", "");
        if (!couponId.isEmpty()) {
            sc = s.find("studentCashCoupons", "id", couponId);
            coupon = sc == null ? null : s.find("cashCoupons", "id", sc.getString("cashCouponId"));
            if (coupon == null || !sc.getString("studentId").equals(studentId) || !"NOT_USED".equals(state(sc, coupon)))
                return Ajax.fail("优惠券不可用");
            if (!g.getString("id").equals(coupon.getString("organizationServeId"))) return Ajax.fail("该优惠券不适用于此商品");
        }
        boolean vip = AccountRoutes.isVip(s, studentId);
        JSONObject k = activeSeckill(itemId);
        String unit;
        if (k != null) {
            if (!vip) return Ajax.fail("秒杀商品仅限会员购买");
            if (k.getIntValue("soldCount") + num > k.getIntValue("totalCount")) return Ajax.fail("秒杀库存不足");
            unit = k.getString("flashSalePrice");
        } else {
            String member = item.getString("memberPrice");
            unit = vip && member != null && !member.isEmpty() ? member : item.getString("price");
        }
        if (item.getIntValue("stock") < num) return Ajax.fail(item.getIntValue("stock") == 0 ? "该商品已售罄" : "库存不足");
        item.put("stock", item.getIntValue("stock") - num);
        if (k != null) k.put("soldCount", k.getIntValue("soldCount") + num);
        g.put("soldCount", g.getIntValue("soldCount") + num);
        BigDecimal amount = new BigDecimal(unit).multiply(BigDecimal.valueOf(num));
        BigDecimal off = coupon == null ? BigDecimal.ZERO : new BigDecimal(coupon.getString("money"));
        if (sc != null) sc.put("couponState", "USED");
        JSONObject o = new JSONObject(true);
        o.put("studentId", studentId);
        o.put("studentPhone", student.getString("phone"));
        o.put("organizationServeId", g.getString("id"));
        o.put("organizationServeItemId", itemId);
        o.put("goodsSeckillId", k == null ? "" : k.getString("id"));
        o.put("orderName", g.getString("name") + " " + item.getString("name"));
        o.put("imgUrl", firstImg(g));
        o.put("num", num);
        o.put("unitPrice", unit);
        o.put("orderAmount", money(amount));
        o.put("cashCouponId", couponId);
        o.put("cashCouponName", coupon == null ? "" : coupon.getString("name"));
        o.put("payableAmount", money(amount.subtract(off).max(BigDecimal.ZERO)));
        o.put("orderStateType", "WAIT");
        o.put("createTime", Ajax.now());
        o.put("organizationAddress", g.getString("organizationAddress"));
        o.put("organizationPhone", g.getString("organizationPhone"));
        s.insert("serveOrders", o);
        o.put("orderNo", PayRoutes.no("SO", o));
        JSONObject j = new JSONObject(true);
        j.put("orderId", o.getString("id"));
        for (String f : new String[]{"orderNo", "orderName", "imgUrl", "orderAmount", "payableAmount", "cashCouponName", "num"}) j.put(f, o.get(f));
        return Ajax.ok("下单成功", j);
    }
}
