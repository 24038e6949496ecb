/*
 * Declares the model contract, a callback that reports data with a code and message, and
 * AjaxResult. AjaxResult parses a reply body once with fastjson and keeps the parsed object, so
 * each getter reads from it without parsing again.
 */
package com.brisavel.edu.app.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface IModel {

    void cancelAllRequest(String... tags);

    /**
     * Delivers a result as untyped data plus the server code and message, so receivers cast data
     * themselves.
     */
    interface OnModelCallbackListener {
        void onResult(Object data, int code, String msg);
    }

    /**
     * 服务器统一返回：{"status":"success","code":1,"msg":"...","obj":...}
     * code > 0 表示成功，obj 为数据（对象、数组或字符串）。
     */
    class AjaxResult {
        private final JSONObject json;
        private final String status;
        private final int code;
        private final String msg;

        public AjaxResult(String body) {
            // A null parse result is replaced by an empty JSONObject, so the reads below give code
            // 0 and null status and msg instead of throwing.
            JSONObject parsed = JSON.parseObject(body);
            json = parsed == null ? new JSONObject() : parsed;
            status = json.getString("status");
            code = json.getIntValue("code");
            msg = json.getString("msg");
        }

        public String getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getObj() {
            return json.getString("obj");
        }

        /**
         * getObj, getData and getJSONArrayData all read the same obj key, so use the one that
         * matches its JSON type, and expect null when obj is absent.
         */
        public JSONObject getData() {
            return json.getJSONObject("obj");
        }

        public JSONArray getJSONArrayData() {
            return json.getJSONArray("obj");
        }

        public JSONObject getJsonObj() {
            return json;
        }

        public String getString(String key) {
            return json.getString(key);
        }

        public int getInt(String key) {
            return json.getIntValue(key);
        }

        @Override
        public String toString() {
            return json.toJSONString();
        }
    }
}
