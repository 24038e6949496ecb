// Server stand-in for the app's backend: exam endpoints (test papers, questions, test records, answers and their
// scores, paper submission, score list, rankings, evaluation report). Seeded from data/exam.json; every score is
// computed here from what the student answered.
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExamRoutes implements Area {
    private static final String P = AccountRoutes.P;
    private static final int LISTENS = 3, ATTEMPTS = 3;
    private static final String MEDIA = "http://media.brisavel.example/musicProject";
    private final State s;

    public ExamRoutes(State s) {
        this.s = s;
    }

    @Override
    public void register(StubServer.Routes r) {
        r.on(P + "testPaper/findTestPaper.do", this::papers);
        r.on(P + "rhythmTestPaperQuestions/findTestPaperQuestionsList.do", this::questions);
        r.on(P + "rhythmTestRecord/createTestRecords.do", this::createRecord);
        r.on(P + "rhythmTestRecordDetails/verifyingListens.do", this::listen);
        r.on(P + "rhythmTestRecordDetails/createRhythmTestRecordDetails.do", this::answer);
        r.on(P + "rhythmTestRecord/paperSubmission.do", this::submit);
        r.on(P + "shareMsg/shareFriend.do", this::shareFriend);
        r.on(P + "rhythmTestRecordDetails/findTestRecordDetails.do", this::details);
        r.on(P + "rhythmTestRecord/findTestRecordList.do", this::scores);
        r.on(P + "rhythmTestRecord/findRankingList.do", this::ranking);
        r.on(P + "nationalDefence/findRankingList.do", this::defenceRanking);
        r.on(P + "my/evaluationReport/myEvaluationReport_02.do", this::report);
        r.on(P + "studentTalentLabelAndAge/talentLabelAndAge.do", this::talentLabel);
    }

    private List<JSONObject> questionsOf(String paperId) {
        List<JSONObject> list = s.where("testQuestions", "testPaperId", paperId);
        list.sort(Comparator.comparingInt(q -> q.getIntValue("number")));
        return list;
    }

    private int paperTotal(String paperId) {
        int t = 0;
        for (JSONObject q : questionsOf(paperId)) t += q.getIntValue("score");
        return t;
    }

    private boolean free(JSONObject paper, String studentId) {
        return paper.getBooleanValue("free") || AccountRoutes.isVip(s, studentId);
    }

    /** Completed records whose score is shown (not withheld until share or payment). */
    private boolean scored(JSONObject r) {
        return "COMPLETED".equals(r.getString("stateAnswer")) && !r.getBooleanValue("withheld");
    }

    private JSONObject detail(String recordId, String questionId) {
        return s.find("testRecordDetails", "recordId", recordId, "questionId", questionId);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private Object papers(Request q) {
        String type = q.param("testPaperType", ""), sid = q.param("studentId", "");
        JSONArray list = new JSONArray();
        for (JSONObject p : s.table("testPapers")) {
            if (!p.getString("testPaperType").equals(type)) continue;
            String state = "未测试";
            for (JSONObject r : s.where("testRecords", "studentId", sid)) if (r.getString("testPaperId").equals(p.getString("id"))) state = r.getString("stateAnswer");
            list.add(new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("title", p.get("title"))
                    .fluentPut("introduce", p.get("introduce")).fluentPut("numberTestQuestions", questionsOf(p.getString("id")).size())
                    .fluentPut("totalScore", paperTotal(p.getString("id"))).fluentPut("passScore", p.get("passScore"))
                    .fluentPut("stateAnswer", state).fluentPut("testQuestionScategory", type).fluentPut("free", free(p, sid)));
        }
        return Ajax.ok(s.object("testPaperIntros").getString(type), Ajax.page(list, q));
    }

    private Object questions(Request q) {
        if (s.find("testPapers", "id", q.param("testPaperId")) == null) return Ajax.fail("试卷不存在");
        JSONArray list = new JSONArray();
        for (JSONObject row : questionsOf(q.param("testPaperId"))) {
            JSONObject j = new JSONObject(true);
            row.forEach((k, v) -> {
                if (!k.equals("rightAnswer") && !k.equals("rhythm") && !k.equals("testPaperId")) j.put(k, v);
            });
            list.add(j);
        }
        return Ajax.ok(Ajax.page(list, q));
    }

    private Object createRecord(Request q) {
        String sid = q.param("studentId", "");
        JSONObject paper = s.find("testPapers", "id", q.param("rhythmTestPaperId"));
        if (s.find("users", "id", sid) == null) return Ajax.fail("请先登录");
        if (paper == null) return Ajax.fail("试卷不存在");
        if (!free(paper, sid)) return Ajax.of("notAember", 0, "该试卷为会员专享，请先开通会员", null);
        for (JSONObject r : s.where("testRecords", "studentId", sid))
            if (r.getString("testPaperId").equals(paper.getString("id")) && "IN_THE_ANSWER".equals(r.getString("stateAnswer")))
                return Ajax.ok("继续答题", r.getString("id"));
        JSONObject r = s.insert("testRecords", new JSONObject(true).fluentPut("studentId", sid)
                .fluentPut("testPaperId", paper.getString("id")).fluentPut("stateAnswer", "IN_THE_ANSWER").fluentPut("createTime", now()));
        return Ajax.ok("开始答题", r.getString("id"));
    }

    /** The student's record in answering, and the question of its paper; a failure answer if not. */
    private Object[] openRecord(Request q) {
        JSONObject r = s.find("testRecords", "id", q.param("rhythmTestRecordId"));
        if (r == null || !r.getString("studentId").equals(q.param("studentId", ""))) return new Object[]{Ajax.fail("测试记录不存在")};
        if (!"IN_THE_ANSWER".equals(r.getString("stateAnswer"))) return new Object[]{Ajax.fail("试卷已提交，不能再作答")};
        JSONObject question = s.find("testQuestions", "id", q.param("rhythmTestPaperQuestionsId"));
        if (question == null || !question.getString("testPaperId").equals(r.getString("testPaperId"))) return new Object[]{Ajax.fail("试题不存在")};
        return new Object[]{null, r, question};
    }

    private Object listen(Request q) {
        Object[] o = openRecord(q);
        if (o[0] != null) return o[0];
        JSONObject r = (JSONObject) o[1], question = (JSONObject) o[2];
        JSONObject count = s.find("testListens", "recordId", r.getString("id"), "questionId", question.getString("id"));
        if (count == null) count = s.insert("testListens", new JSONObject(true).fluentPut("recordId", r.getString("id"))
                .fluentPut("questionId", question.getString("id")).fluentPut("count", 0));
        int clips = question.getString("contrastToneaudioAddress") == null ? 1 : 2;
        if (count.getIntValue("count") >= LISTENS * clips) return Ajax.fail("每题只能听三遍");
        count.put("count", count.getIntValue("count") + 1);
        return Ajax.ok(null);
    }

    private Object answer(Request q) {
        Object[] o = openRecord(q);
        if (o[0] != null) return o[0];
        JSONObject r = (JSONObject) o[1], question = (JSONObject) o[2];
        JSONObject d = detail(r.getString("id"), question.getString("id"));
        if (d != null && d.getIntValue("attempts") >= ATTEMPTS) return Ajax.fail("每题只能答三次");
        if (d == null) d = s.insert("testRecordDetails", new JSONObject(true).fluentPut("recordId", r.getString("id"))
                .fluentPut("questionId", question.getString("id")));
        String answer = q.param("answer", "");
        Request.Upload file = q.file("answerfile");
        int score = score(question, answer, file);
        d.put("answer", answer);
        d.put("score", score);
        d.put("attempts", d.getIntValue("attempts") + 1);
        if (file != null) d.put("answerFileUrl", MEDIA + "/upload/answer/" + d.getString("id") + ".mp3");
        return Ajax.ok(score);
    }

    /** Judge: the chosen answer is the right one. Rhythm: each tap interval within 25% (150 ms at least) of the
     * question's. Singing: an MP3 recording was uploaded. */
    private static int score(JSONObject question, String answer, Request.Upload file) {
        int full = question.getIntValue("score");
        String type = question.getString("dtype");
        if (type.startsWith("ToneJudge")) return answer.equals(question.getString("rightAnswer")) ? full : 0;
        if (type.equals("ToneSingingTestQuestions")) {
            byte[] b = file == null ? new byte[0] : file.data();
            return b.length > 3 && ((b[0] & 0xFF) == 0xFF && (b[1] & 0xE0) == 0xE0 || new String(b, 0, 3).equals("ID3")) ? full : 0;
        }
        JSONArray want = question.getJSONArray("rhythm");
        List<Long> taps;
        try {
            taps = JSON.parseArray(answer.isEmpty() ? "[]" : answer, Long.class);
        } catch (RuntimeException e) {
            return 0;
        }
        if (taps.size() != want.size() + 1) return 0;
        int right = 0;
        for (int i = 0; i < want.size(); i++) {
            long expect = want.getLongValue(i), got = taps.get(i + 1) - taps.get(i);
            if (Math.abs(got - expect) <= Math.max(150, expect / 4)) right++;
        }
        return full * right / want.size();
    }

    private Object submit(Request q) {
        String sid = q.param("studentId", "");
        JSONObject r = s.find("testRecords", "id", q.param("rhythmTestRecordId"));
        if (r == null || !r.getString("studentId").equals(sid)) return Ajax.fail("测试记录不存在");
        if (!"COMPLETED".equals(r.getString("stateAnswer"))) {
            int total = 0;
            for (JSONObject d : s.table("testRecordDetails")) if (d.getString("recordId").equals(r.getString("id"))) total += d.getIntValue("score");
            JSONObject paper = s.find("testPapers", "id", r.getString("testPaperId"));
            r.put("totalScore", total);
            r.put("doPassType", total >= paper.getIntValue("passScore") ? "PASS" : "FAIL");
            r.put("stateAnswer", "COMPLETED");
            r.put("finishTime", now());
        }
        boolean shared = s.find("testShares", "studentId", sid) != null;
        r.put("withheld", !AccountRoutes.isVip(s, sid) && !shared);
        if (r.getBooleanValue("withheld"))
            return Ajax.of("shareOrRecharge", 0, "分享给好友或充值会员后即可查看本次测评成绩", null);
        return Ajax.ok("PASS".equals(r.getString("doPassType")) ? "恭喜你通过了本次测评！" : "本次测评未及格，继续加油！", r.getIntValue("totalScore"));
    }

    private Object shareFriend(Request q) {
        String sid = q.param("studentId", "");
        JSONObject u = s.find("users", "id", sid);
        if (u == null) return Ajax.fail("请先登录");
        s.insert("testShares", new JSONObject(true).fluentPut("studentId", sid).fluentPut("time", now()));
        for (JSONObject r : s.table("testRecords")) if (sid.equals(r.getString("studentId"))) r.put("withheld", false);
        return Ajax.ok(new JSONObject(true).fluentPut("id", "share-friend-" + sid).fluentPut("shareTitle", "艺术素质测评")
                .fluentPut("shareSubTitle", u.getString("nikeName") + "邀请你一起来测评")
                .fluentPut("shareContentUrl", "http://app.brisavel.example/musicProject/share/ceping.html?studentId=" + sid)
                .fluentPut("shareImgUrl", "/upload/share/ceping.png"));
    }

    private static String answerText(String answer) {
        return "IDENTICAL".equals(answer) ? "相同" : "DIFFERENCE".equals(answer) ? "不同" : "未作答";
    }

    private Object details(Request q) {
        JSONObject r = s.find("testRecords", "id", q.param("rhythmTestRecordId"));
        if (r == null) return Ajax.fail("测试记录不存在");
        if (r.getBooleanValue("withheld")) return Ajax.fail("分享或充值后即可查看成绩");
        JSONArray list = new JSONArray();
        for (JSONObject question : questionsOf(r.getString("testPaperId"))) {
            JSONObject d = detail(r.getString("id"), question.getString("id"));
            JSONObject j = new JSONObject(true);
            for (String k : new String[]{"id", "number", "title", "content", "dtype", "audioAddress", "contrastToneaudioAddress"})
                j.put(k, question.get(k));
            j.put("subjectScore", question.getIntValue("score"));
            j.put("score", d == null ? 0 : d.getIntValue("score"));
            if (question.getString("dtype").startsWith("ToneJudge")) {
                j.put("answerType", answerText(question.getString("rightAnswer")));
                j.put("studentAnswerType", answerText(d == null ? null : d.getString("answer")));
            } else if (question.getString("dtype").equals("RhythmTestQuestions")) {
                j.put("stuTimeJson", d == null ? "" : d.getString("answer"));
            } else {
                j.put("studentAnswerAudioUrl", d == null ? "" : d.getString("answerFileUrl"));
            }
            list.add(j);
        }
        return Ajax.ok(Ajax.page(list, q));
    }

    /** Place of the record among the scored records of the same paper (1 = best). */
    private int placeOnPaper(JSONObject record) {
        int place = 1;
        for (JSONObject r : s.table("testRecords"))
            if (scored(r) && r.getString("testPaperId").equals(record.getString("testPaperId"))
                    && r.getIntValue("totalScore") > record.getIntValue("totalScore")) place++;
        return place;
    }

    private Object scores(Request q) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject r : s.where("testRecords", "studentId", q.param("studentId", ""))) if (scored(r)) mine.add(r);
        mine.sort(Comparator.comparing((JSONObject r) -> r.getString("finishTime")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject r : mine) {
            JSONObject paper = s.find("testPapers", "id", r.getString("testPaperId"));
            list.add(new JSONObject(true).fluentPut("id", r.get("id")).fluentPut("title", paper.get("title"))
                    .fluentPut("createTime", r.get("finishTime")).fluentPut("testPaperType", paper.get("testPaperType"))
                    .fluentPut("totalScore", r.getIntValue("totalScore")).fluentPut("testPaperTotalScore", paperTotal(paper.getString("id")))
                    .fluentPut("passScore", paper.getString("passScore")).fluentPut("doPassType", r.get("doPassType"))
                    .fluentPut("ranking", placeOnPaper(r)));
        }
        return Ajax.ok(Ajax.page(list, q));
    }

    /** Sum over papers of each student's best shown score. */
    private Map<String, Integer> bestTotals() {
        Map<String, Map<String, Integer>> best = new HashMap<>();
        for (JSONObject r : s.table("testRecords"))
            if (scored(r)) best.computeIfAbsent(r.getString("studentId"), k -> new HashMap<>())
                    .merge(r.getString("testPaperId"), r.getIntValue("totalScore"), Math::max);
        Map<String, Integer> totals = new HashMap<>();
        best.forEach((sid, papers) -> totals.put(sid, papers.values().stream().mapToInt(Integer::intValue).sum()));
        return totals;
    }

    private JSONObject rankRow(int num, String name, String photo) {
        return new JSONObject(true).fluentPut("num", String.valueOf(num)).fluentPut("displayName", name)
                .fluentPut("headPortrait", photo).fluentPut("viewType", 0);
    }

    private Object ranking(Request q) {
        String sid = q.param("studentId", "");
        Map<String, Integer> totals = bestTotals();
        List<String> ids = new ArrayList<>(totals.keySet());
        ids.sort(Comparator.comparing((String id) -> -totals.get(id)).thenComparing(id -> id));
        List<JSONObject> rows = new ArrayList<>();
        JSONObject me = null;
        for (int i = 0; i < ids.size(); i++) {
            JSONObject u = s.find("users", "id", ids.get(i));
            JSONObject row = rankRow(i + 1, u == null ? "" : u.getString("nikeName"), u == null ? "" : u.getString("headPortrait"))
                    .fluentPut("totalScore", totals.get(ids.get(i)));
            rows.add(row);
            if (ids.get(i).equals(sid)) me = new JSONObject(true).fluentPutAll(row).fluentPut("viewType", 1);
        }
        int page = q.intParam("page", 1);
        List<JSONObject> out = new ArrayList<>(Ajax.page(rows, page, q.intParam("pageSize", 10)));
        if (page == 1 && me != null) out.add(0, me);
        return Ajax.ok(out);
    }

    private Object defenceRanking(Request q) {
        JSONObject u = s.find("users", "id", q.param("studentId", ""));
        String region = u == null ? "" : u.getString("regionName"), key = q.param("key", ""), type = q.param("type", "1");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : s.table("defenceScores"))
            if (d.getString("type").equals(type) && (region.isEmpty() || region.equals(d.getString("regionName")))
                    && d.getString("name").contains(key)) rows.add(d);
        rows.sort(Comparator.comparingInt((JSONObject d) -> -d.getIntValue("score")));
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++)
            out.add(rankRow(i + 1, rows.get(i).getString("name"), rows.get(i).getString("headPortrait"))
                    .fluentPut("1".equals(type) ? "targetScoring" : "score", rows.get(i).getIntValue("score")));
        return Ajax.ok(Ajax.page(out, q));
    }

    private Object report(Request q) {
        String sid = q.param("studentId", "");
        JSONObject u = s.find("users", "id", sid);
        if (u == null) return Ajax.fail("请先登录");
        List<JSONObject> done = new ArrayList<>();
        for (JSONObject r : s.where("testRecords", "studentId", sid)) if (scored(r)) done.add(r);
        done.sort(Comparator.comparing((JSONObject r) -> r.getString("finishTime")));
        JSONObject j = new JSONObject(true);
        for (String k : new String[]{"nikeName", "realName", "headPortrait", "school", "studentClass"}) j.put(k, u.getString(k));
        j.put("studentId", sid);
        j.put("studentID", u.getString("studentNumber"));
        j.put("myCredits", "0");
        j.put("testTimes", String.valueOf(done.size()));
        int all = 0, full = 0;
        for (String type : new String[]{"accuracy", "rhythm", "comprehensive"}) {
            JSONObject last = null;
            int n = 0;
            for (JSONObject r : done)
                if (s.find("testPapers", "id", r.getString("testPaperId")).getString("testPaperType").equalsIgnoreCase(type)) {
                    last = r;
                    n++;
                }
            j.put(type + "TestPapeNum", String.valueOf(n));
            if (last == null) continue;
            boolean pass = "PASS".equals(last.getString("doPassType"));
            j.put(type + "TestPapeScore", last.getString("totalScore"));
            j.put(type + "TestPapeScoreAll", String.valueOf(paperTotal(last.getString("testPaperId"))));
            j.put(type + "DoPassType", last.getString("doPassType"));
            j.put(type + "TestPapeComment", pass ? "表现优秀，继续保持" : "还需努力，多加练习");
            all += last.getIntValue("totalScore");
            full += paperTotal(last.getString("testPaperId"));
        }
        j.put("totalScore", String.valueOf(all));
        j.put("test_scoreAll", String.valueOf(full));
        j.put("test_resultOfGrades", done.isEmpty() ? "暂无测评" : all * 10 >= full * 6 ? "满意" : "一般");
        if (!done.isEmpty()) {
            JSONObject last = done.get(done.size() - 1);
            j.put("rhythmTestRecordId", last.getString("id"));
            j.put("testPaperName", s.find("testPapers", "id", last.getString("testPaperId")).getString("title"));
            j.put("test_score", last.getString("totalScore"));
            j.put("testDate", last.getString("finishTime"));
        }
        return Ajax.ok(j);
    }

    private Object talentLabel(Request q) {
        JSONObject u = s.find("users", "id", q.param("studentId", ""));
        String label = q.param("talentLabel", "");
        int age = q.intParam("age", -1);
        if (u == null) return Ajax.fail("请先登录");
        if (age < 1 || age > 100) return Ajax.fail("请填写正确的年龄");
        if (!List.of("MUSIC_WHITE", "INSTRUMENT_GOD", "MUSIC_BUFFS").contains(label)) return Ajax.fail("请选择音乐类型");
        u.put("age", age);
        u.put("talentLabel", label);
        return Ajax.ok("保存成功", null);
    }
}
