// Server stand-in for the app's backend: VIP cards, VIP payment orders and records, prepay data (WeChat) and order
// strings (Alipay), the student's service orders (created by ShopRoutes in "serveOrders": list, detail, cancel,
// address, the write-off QR code of a paid one) and gift checks. Seeded from data/pay.json. Payments stay unpaid:
// only recordPayment (the payment provider's notice, which the app never sends) marks an order paid and grants
// membership.
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class PayRoutes implements Area {
    private static final String P = AccountRoutes.P;
    private static final String[] CARD_FIELDS = {"id", "vip_title", "vip_currentPrice", "priceStr", "remark", "serveItems",
            "vipDateState", "memberBenefitsImgUrl", "salesmanPromotionId", "salesmanPromotionPrice"};
    private final State s;

    public PayRoutes(State s) {
        this.s = s;
    }

    @Override
    public void register(StubServer.Routes r) {
        r.on(P + "vipMember/getList.do", q -> cards(q, c -> c.getString("activityKey") == null));
        r.on(P + "vipMember/vipList.do", q -> cards(q, c -> c.getBooleanValue("paywall")));
        r.on(P + "vipMember/findVipMemberByActivityKey.do", this::activityCard);
        r.on(P + "wXPay/getWXPay_2024_1.do", q -> vipPay(q, "WX_PAYMENT"));
        r.on(P + "alipayPayment/getAlipay_2024_1.do", q -> vipPay(q, "ALIPAY_PAYMENT"));
        r.on(P + "paymentOrder/findPaymentOrderList.do", this::records);
        r.on(P + "giftRecord/checkToReceive.do", this::checkGift);
        r.on(P + "rewardPunishmentRecord/pdsfsyq.do", this::orderGift);
        r.on(P + "organizationServeOrder/getList.do", this::orders);
        r.on(P + "organizationServeOrder/getById.do", this::orderDetail);
        r.on(P + "organizationServeOrder/cancelOrder.do", this::cancel);
        r.on(P + "organizationServeOrder/updateOrderReceivingAddress.do", this::setAddress);
        r.on(P + "organizationServeOrder/qrCode.do", this::qrCode);
        r.on(P + "wXPay/getWXPayByServiceOrdersBuy.do", q -> servePay(q, "WX_PAYMENT"));
        r.on(P + "alipayPayment/getAlipayByServiceOrdersBuy.do", q -> servePay(q, "ALIPAY_PAYMENT"));
    }

    /**
     * The payment provider's notice that the order with this number was paid (a VIP order becomes CONSUMPTIVE_SUCCESS
     * and extends the membership, with its gift to receive; a service order becomes PAID). Only an unpaid order whose
     * payment was started can be paid. Returns whether it was recorded.
     */
    public static boolean recordPayment(State s, String orderNo) {
        String now = Ajax.now();
        JSONObject o = s.find("paymentOrders", "orderNo", orderNo);
        if (o != null) {
            if (!"NOT_PAID".equals(o.getString("orderStatus")) || o.getString("paymentMethod") == null) return false;
            o.put("orderStatus", "CONSUMPTIVE_SUCCESS");
            o.put("paymentTime", now);
            JSONObject card = s.find("vipCards", "id", o.getString("vipMemberId"));
            String sid = o.getString("studentId");
            LocalDate from = LocalDate.now();
            for (JSONObject m : s.table("vipMembers")) {
                LocalDate end = LocalDate.parse(m.getString("endDate"));
                if (m.getString("studentId").equals(sid) && end.isAfter(from)) from = end;
            }
            s.table("vipMembers").add(new JSONObject(true).fluentPut("studentId", sid)
                    .fluentPut("endDate", from.plusDays(card.getIntValue("days")).toString()));
            if (!card.getString("giftName").isEmpty())
                s.insert("giftRecords", new JSONObject(true).fluentPut("studentId", sid).fluentPut("giftName", card.getString("giftName"))
                        .fluentPut("status", "TO_RECEIVE").fluentPut("courierName", "").fluentPut("courierNumber", "")
                        .fluentPut("createTime", System.currentTimeMillis()).fluentPut("vipMemberId", card.getString("id"))
                        .fluentPut("orderId", o.getString("id")));
            return true;
        }
        o = s.find("serveOrders", "orderNo", orderNo);
        if (o == null || !"WAIT".equals(o.getString("orderStateType")) || o.getString("paymentMethod") == null) return false;
        o.put("orderStateType", "PAID");
        o.put("paymentTime", now);
        o.put("paymentAmount", o.getString("payableAmount"));
        return true;
    }

    private JSONObject student(Request q) {
        return s.find("users", "id", q.param("studentId"));
    }

    private static JSONObject cardJson(JSONObject c) {
        JSONObject j = new JSONObject(true);
        for (String f : CARD_FIELDS) j.put(f, c.get(f));
        return j;
    }

    private Object cards(Request q, java.util.function.Predicate<JSONObject> which) {
        if (student(q) == null) return Ajax.fail("请先登录");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.table("vipCards")) if (which.test(c)) out.add(cardJson(c));
        return Ajax.ok(out);
    }

    private Object activityCard(Request q) {
        if (student(q) == null) return Ajax.fail("请先登录");
        JSONObject c = s.find("vipCards", "activityKey", q.param("activityKey"));
        return c == null ? Ajax.fail("活动已结束") : Ajax.ok(cardJson(c));
    }

    private static String price(JSONObject card) {
        String promo = card.getString("salesmanPromotionPrice");
        return new BigDecimal(promo == null || promo.isEmpty() ? card.getString("vip_currentPrice") : promo).stripTrailingZeros().toPlainString();
    }

    static String no(String prefix, JSONObject row) {
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", Integer.parseInt(row.getString("id")));
    }

    /** A new unpaid VIP order for the card, and what the chosen provider needs to start paying it. */
    private Object vipPay(Request q, String method) {
        JSONObject u = student(q);
        if (u == null) return Ajax.fail("请先登录");
        JSONObject card = s.find("vipCards", "id", q.param("vipMemberId"));
        if (card == null) return Ajax.fail("会员卡不存在");
        JSONObject o = new JSONObject(true);
        o.put("studentId", u.getString("id"));
        o.put("vipMemberId", card.getString("id"));
        o.put("vipMemberName", card.getString("vip_title"));
        o.put("orderMoney", price(card));
        o.put("paymentMethod", method);
        o.put("orderStatus", "NOT_PAID");
        o.put("createTime", Ajax.now());
        s.insert("paymentOrders", o);
        o.put("orderNo", no("VP", o));
        JSONObject j = new JSONObject(true);
        j.put("payData", prepay(s, method, o.getString("orderNo"), o.getString("orderMoney"), card.getString("vip_title")));
        j.put("order", new JSONObject(Map.of("orderId", o.getString("id"))));
        return Ajax.ok(j);
    }

    /** WeChat prepay parameters (signed as WeChat Pay signs them) or the signed Alipay order string. */
    static Object prepay(State s, String method, String orderNo, String money, String subject) {
        JSONObject cfg = s.object("payConfig");
        if ("WX_PAYMENT".equals(method)) {
            Map<String, String> p = new TreeMap<>();
            p.put("appid", cfg.getString("wxAppId"));
            p.put("partnerid", cfg.getString("wxPartnerId"));
            // WeChat issues the prepayid from its own unified order call; here it is built locally
            // from the current time and the order number, so the WeChat client would not find a
            // payment under it.
            p.put("prepayid", "wx" + Ajax.now().replaceAll("\\D", "") + orderNo);
            p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.put("package", "Sign=WXPay");
            p.put("sign", digest("MD5", join(p) + "&key=" + cfg.getString("wxKey")).toUpperCase());
            JSONObject j = new JSONObject(true);
            p.forEach(j::put);
            return j.fluentPut("timestamp", Long.parseLong(p.get("timestamp")));
        }
        JSONObject biz = new JSONObject(true).fluentPut("out_trade_no", orderNo).fluentPut("total_amount", money)
                .fluentPut("subject", subject).fluentPut("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", cfg.getString("alipayAppId"));
        p.put("biz_content", biz.toJSONString());
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", Ajax.now());
        p.put("version", "1.0");
        // With sign_type RSA2, Alipay expects a SHA256withRSA signature made with the app's RSA
        // private key; this sign is only the Base64 of a plain SHA-256 hash of the sorted
        // parameters, so Alipay would not accept the order string.
        String sign = Base64.getEncoder().encodeToString(HexFormat.of().parseHex(digest("SHA-256", join(p))));
        StringBuilder b = new StringBuilder();
        p.forEach((k, v) -> b.append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&'));
        return b.append("sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8)).toString();
    }

    private static String join(Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        p.forEach((k, v) -> b.append(b.length() == 0 ? "" : "&").append(k).append('=').append(v));
        return b.toString();
    }

    private static String digest(String alg, String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(alg).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<JSONObject> newest(String table, String studentId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.table(table)) if (o.getString("studentId").equals(studentId)) out.add(0, o);
        out.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return out;
    }

    private Object records(Request q) {
        if (student(q) == null) return Ajax.fail("请先登录");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : newest("paymentOrders", q.param("studentId"))) {
            JSONObject j = new JSONObject(true);
            for (String f : new String[]{"vipMemberName", "orderMoney", "paymentMethod", "createTime", "orderStatus"}) j.put(f, o.get(f));
            out.add(j);
        }
        return Ajax.ok(Ajax.page(out, q));
    }

    /** A gift to receive, recorded with a paid order of this card. */
    private Object checkGift(Request q) {
        if (student(q) == null) return Ajax.fail("请先登录");
        JSONObject obj = new JSONObject(true).fluentPut("state", false);
        for (JSONObject g : s.table("giftRecords"))
            if (g.getString("studentId").equals(q.param("studentId")) && q.param("vipMemberId", "").equals(g.getString("vipMemberId"))
                    && "TO_RECEIVE".equals(g.getString("status")))
                obj.fluentPut("state", true).fluentPut("giftRecordId", g.getString("id")).fluentPut("giftName", g.getString("giftName"));
        return Ajax.ok(obj);
    }

    /** Whether the paid VIP order brings a gift to send to an address. */
    private Object orderGift(Request q) {
        JSONObject o = s.find("paymentOrders", "id", q.param("orderId"));
        if (o == null || !o.getString("studentId").equals(q.param("studentId"))) return Ajax.fail("订单不存在");
        boolean due = false;
        for (JSONObject g : s.table("giftRecords"))
            due |= o.getString("id").equals(g.getString("orderId")) && "TO_RECEIVE".equals(g.getString("status"));
        return Ajax.ok(new JSONObject(Map.of("pdsfsyq", due)));
    }

    private JSONObject myOrder(Request q, String idParam) {
        JSONObject o = ShopRoutes.order(s, q.param(idParam));
        return o != null && o.getString("studentId").equals(q.param("studentId")) ? o : null;
    }

    private Object orders(Request q) {
        if (student(q) == null) return Ajax.fail("请先登录");
        String state = q.param("orderStateType", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : newest("serveOrders", q.param("studentId"))) {
            if (!state.isEmpty() && !state.equals(o.getString("orderStateType"))) continue;
            JSONObject j = new JSONObject(true);
            for (String f : new String[]{"id", "orderName", "imgUrl", "orderAmount", "orderStateType", "createTime"}) j.put(f, o.get(f));
            out.add(j);
        }
        return Ajax.ok(Ajax.page(out, q));
    }

    private Object orderDetail(Request q) {
        JSONObject o = myOrder(q, "orderId");
        if (o == null) return Ajax.fail("订单不存在");
        JSONObject j = new JSONObject(true);
        for (String f : new String[]{"orderNo", "orderName", "imgUrl", "organizationServeId", "organizationAddress", "organizationPhone",
                "studentPhone", "num", "orderAmount", "createTime"}) j.put(f, o.get(f));
        boolean paid = paid(o);
        j.put("paymentAmount", paid ? o.getString("paymentAmount") : "");
        j.put("paymentTime", paid ? o.getString("paymentTime") : "");
        j.put("consumeTime", o.getString("consumeTime") == null ? "" : o.getString("consumeTime"));
        j.put("qrCodeUrl", paid ? "/musicProject/phone/organizationServeOrder/qrCode.do?orderNo=" + o.getString("orderNo")
                + "&studentId=" + o.getString("studentId") : "");
        return Ajax.ok(j);
    }

    private static boolean paid(JSONObject o) {
        return !"WAIT".equals(o.getString("orderStateType")) && o.getString("paymentTime") != null;
    }

    /** A paid order's write-off code: a PNG QR code of the URL that staff scan (organizationServeVerification/doVerification.do). */
    private Object qrCode(Request q) throws Exception {
        JSONObject o = s.find("serveOrders", "orderNo", q.param("orderNo"));
        if (o == null || !o.getString("studentId").equals(q.param("studentId")) || !paid(o)) return Ajax.fail("订单不存在");
        BitMatrix m = new QRCodeWriter().encode("http://api.example" + P + "organizationServeVerification/doVerification.do?orderId=" + o.getString("id"),
                BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Object cancel(Request q) {
        JSONObject o = myOrder(q, "organizationServeOrderId");
        if (o == null) return Ajax.fail("订单不存在");
        if (!"WAIT".equals(o.getString("orderStateType"))) return Ajax.fail("只能取消未付款的订单");
        o.put("orderStateType", "CANCELED");
        o.put("cancelTime", Ajax.now());
        return Ajax.ok("订单已取消", null);
    }

    private Object setAddress(Request q) {
        JSONObject o = ShopRoutes.order(s, q.param("orderId"));
        if (o == null) return Ajax.fail("订单不存在");
        if (!"WAIT".equals(o.getString("orderStateType"))) return Ajax.fail("订单已不能修改收货地址");
        JSONObject a = s.find("receivingAddresses", "id", q.param("receivingAddressId"));
        if (a == null || !a.getString("studentId").equals(o.getString("studentId"))) return Ajax.fail("收货地址不存在");
        o.put("receivingAddressId", a.getString("id"));
        return Ajax.ok("收货地址已更新", null);
    }

    /** Starts paying an unpaid service order of the student: WeChat prepay parameters, or the Alipay order string. */
    private Object servePay(Request q, String method) {
        JSONObject o = myOrder(q, "serverOrderId");
        if (o == null) return Ajax.fail("订单不存在");
        if (!"WAIT".equals(o.getString("orderStateType"))) return Ajax.fail("该订单不能支付");
        o.put("paymentMethod", method);
        return Ajax.ok(prepay(s, method, o.getString("orderNo"), o.getString("payableAmount"), o.getString("orderName")));
    }
}
