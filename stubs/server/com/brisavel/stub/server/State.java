// Server stand-in for the app's backend: the in-memory state, seeded at each start from data/*.json (top-level
// arrays become tables of rows, objects stay objects); every answer is computed from it and the request.
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class State {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, JSONObject> objects = new HashMap<>();

    State(File dataDir) {
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            JSONObject root;
            try {
                root = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            root.forEach((k, v) -> {
                if (tables.containsKey(k) || objects.containsKey(k)) throw new IllegalStateException(k + " defined twice, again in " + f);
                if (v instanceof JSONArray a) {
                    List<JSONObject> rows = new ArrayList<>();
                    for (int i = 0; i < a.size(); i++) rows.add(a.getJSONObject(i));
                    tables.put(k, rows);
                } else if (v instanceof JSONObject o) {
                    objects.put(k, o);
                }
            });
        }
    }

    /** Rows of a table (mutable; created empty if no data file names it). */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JSONObject object(String name) {
        return objects.computeIfAbsent(name, k -> new JSONObject(true));
    }

    /** First row whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        return find(table, field, value, field, value);
    }

    /** First row whose two fields equal the two values (compared as text), or null. */
    public JSONObject find(String table, String field, Object value, String field2, Object value2) {
        if (value == null || value2 == null) return null;
        for (JSONObject r : table(table))
            if (Objects.equals(r.getString(field), String.valueOf(value)) && Objects.equals(r.getString(field2), String.valueOf(value2))) return r;
        return null;
    }

    /** The rows whose field equals the value (compared as text). */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : table(table)) if (Objects.equals(r.getString(field), String.valueOf(value))) rows.add(r);
        return rows;
    }

    /** Adds the row, giving it the next numeric "id" if it has none. */
    public JSONObject insert(String table, JSONObject row) {
        if (row.getString("id") == null) {
            long max = 0;
            for (JSONObject r : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(r.getString("id")));
                } catch (NumberFormatException ignored) {
                }
            }
            row.put("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }
}
