// Server stand-in for the app's backend: the answer wrapper the app reads with base.IModel.AjaxResult
// ({"status":"success","code":1,"msg":...,"massage":...,"obj":...}; code > 0 is success; beans parsed directly read
// status/massage/obj), paging of lists, and the time and money formats of answers.
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public final class Ajax {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Ajax() {
    }

    public static JSONObject ok(Object obj) {
        return ok("操作成功", obj);
    }

    public static JSONObject ok(String msg, Object obj) {
        return of("success", 1, msg, obj);
    }

    public static JSONObject fail(String msg) {
        return of("error", 0, msg, null);
    }

    public static JSONObject of(String status, int code, String msg, Object obj) {
        JSONObject j = new JSONObject(true);
        j.put("status", status);
        j.put("code", code);
        j.put("msg", msg);
        j.put("massage", msg);
        if (obj != null) j.put("obj", obj);
        return j;
    }

    /** Page (1-based) of a list; a page or size below 1 gives the whole list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1) return all;
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The page the request asks for (page from 1, pageSize 10 unless given). */
    public static <T> List<T> page(List<T> all, Request q) {
        return page(all, q.intParam("page", 1), q.intParam("pageSize", 10));
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static String money(double v) {
        return String.format("%.2f", v);
    }
}
