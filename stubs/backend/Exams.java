// Backend stand-in, written for this project: the exams on the records' exams, papers and examHistoryDetails.
// An exam is set for the clerks in its clerkIds, examTimes attempts each, between its start and end times when
// isLimitTime is 0. A sitting (examHistoryDetails: clerkId, examId, useTime, answers) is scored from its paper's
// rightAnswerIds: singleScore or multiScore for each question whose chosen option ids are exactly the right ones.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

final class Exams {
    static void register(BackendServer s) {
        // The clerk's exams; status 0 pending, 1 passed or ended. Its total is the function grid's badge.
        s.handlers.put("/app/historyDetail/list.do", r -> {
            JsonObject clerk = r.clerk();
            String status = r.param("status");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("exams")) {
                if (!setFor(e.getAsJsonObject(), clerk)) continue;
                JsonObject v = view(s, e.getAsJsonObject(), clerk);
                if (status == null || status.equals(v.get("status").getAsString())) rows.add(v);
            }
            return BackendServer.page(r, rows);
        });
        s.handlers.put("/app/exam/get.do", r -> BackendServer.obj("exam", view(s, exam(s, r, r.need("examId")), r.clerk())));
        s.handlers.put("/app/paper/setQuestion.do", r -> {
            JsonObject x = exam(s, r, r.need("examId")), v = open(s, x, r.clerk()), p = paper(s, x).deepCopy();
            JsonArray single = new JsonArray(), multi = new JsonArray();
            for (JsonElement q : p.remove("questions").getAsJsonArray())
                (q.getAsJsonObject().get("type").getAsInt() == 2 ? multi : single).add(question(r, q.getAsJsonObject()));
            p.add("singleDetailList", single);
            p.add("multiDetailList", multi);
            for (String k : new String[]{"time", "singleNum", "multiNum", "totalScore"}) p.add(k, v.get(k));
            return BackendServer.obj("paper", p);
        });
        s.handlers.put("/app/exam/submit.do", r -> {
            JsonObject clerk = r.clerk(), body = r.json(), x = exam(s, r, body.get("examId").getAsString());
            open(s, x, clerk);
            JsonObject h = new JsonObject();
            h.addProperty("id", s.list("examHistoryDetails").size() + 1);
            h.add("clerkId", clerk.get("id"));
            h.add("examId", x.get("id"));
            h.add("useTime", body.get("useTime"));
            h.addProperty("createDateStr", BackendServer.now());
            JsonArray answers = new JsonArray();
            for (JsonElement a : body.getAsJsonArray("answers")) {
                JsonObject o = new JsonObject();
                o.add("detailId", a.getAsJsonObject().get("detailId"));
                o.add("optionId", a.getAsJsonObject().get("optionId"));
                answers.add(o);
            }
            h.add("answers", answers);
            s.list("examHistoryDetails").add(h);
            return BackendServer.obj("result", sitting(s, h, clerk));
        });
        s.handlers.put("/app/historyDetail/get.do", r -> BackendServer.obj("historyDetail", sitting(s, own(s, r, r.need("historyDetailId")), r.clerk())));
        s.handlers.put("/app/historyRecord/list.do", r -> { // the clerk's sittings, newest first
            JsonObject clerk = r.clerk();
            JsonArray rows = new JsonArray(), all = s.list("examHistoryDetails");
            for (int i = all.size() - 1; i >= 0; i--)
                if (all.get(i).getAsJsonObject().get("clerkId").equals(clerk.get("id"))) rows.add(sitting(s, all.get(i).getAsJsonObject(), clerk));
            return BackendServer.page(r, rows);
        });
        s.handlers.put("/app/exam/list.do", r -> { // a sitting's wrong answers, with the exam's state
            JsonObject clerk = r.clerk(), h = own(s, r, r.need("historyDetailId")), v = sitting(s, h, clerk), o = new JsonObject();
            if (!h.get("examId").getAsString().equals(r.need("examId"))) throw new BackendServer.Fail(BackendServer.FAILED, "考试记录不存在");
            Map<String, String> chosen = chosen(h);
            JsonArray list = new JsonArray();
            for (JsonElement e : paper(s, h).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject(), w = question(r, q);
                String id = q.get("id").getAsString(), c = chosen.getOrDefault(id, "");
                if (right(q, c)) continue;
                w.addProperty("detailId", id);
                w.add("examId", h.get("examId"));
                w.add("historyDetailId", h.get("id"));
                w.addProperty("status", 0);
                w.addProperty("userAnswer", c);
                w.addProperty("userAnswerName", names(q, c));
                w.addProperty("rightAnswerName", names(q, q.get("rightAnswerIds").getAsString()));
                list.add(w);
            }
            for (String k : new String[]{"remainingExamTimes", "isExamEnd", "isPass"}) o.add(k, v.get(k));
            o.add("list", list);
            return o;
        });
    }

    static boolean setFor(JsonObject x, JsonObject clerk) {
        return x.getAsJsonArray("clerkIds").contains(clerk.get("id"));
    }

    static JsonObject exam(BackendServer s, BackendServer.Request r, String id) throws BackendServer.Fail {
        JsonObject x = s.find("exams", "id", id);
        if (x == null || !setFor(x, r.clerk())) throw new BackendServer.Fail(BackendServer.FAILED, "考试不存在");
        return x;
    }

    /** The clerk's own sitting of the id. */
    static JsonObject own(BackendServer s, BackendServer.Request r, String id) throws BackendServer.Fail {
        JsonObject h = s.find("examHistoryDetails", "id", id);
        if (h == null || !h.get("clerkId").equals(r.clerk().get("id"))) throw new BackendServer.Fail(BackendServer.FAILED, "考试记录不存在");
        return h;
    }

    /** The exam's view when the clerk may sit it now, else the reason why not. */
    static JsonObject open(BackendServer s, JsonObject x, JsonObject clerk) throws BackendServer.Fail {
        JsonObject v = view(s, x, clerk);
        String why = x.get("isLimitTime").getAsInt() == 0 && BackendServer.now().compareTo(x.get("startTimeStr").getAsString()) < 0 ? "考试尚未开始"
                : v.get("isExamEnd").getAsBoolean() ? "考试已结束" : v.get("isPass").getAsBoolean() ? "您已通过该考试"
                : v.get("remainingExamTimes").getAsInt() <= 0 ? "考试次数已用完" : null;
        if (why != null) throw new BackendServer.Fail(BackendServer.FAILED, why);
        return v;
    }

    /** The exam as Examination reads it for the clerk: its paper's counts and scores, attempts left, passed, ended. */
    static JsonObject view(BackendServer s, JsonObject x, JsonObject clerk) {
        JsonObject p = paper(s, x), v = x.deepCopy();
        v.remove("clerkIds");
        v.add("examId", x.get("id"));
        int single = 0, multi = 0, used = 0;
        for (JsonElement q : p.getAsJsonArray("questions")) if (q.getAsJsonObject().get("type").getAsInt() == 2) multi++; else single++;
        float ss = p.get("singleScore").getAsFloat(), ms = p.get("multiScore").getAsFloat(), pass = p.get("passScore").getAsFloat();
        boolean passed = false, ended = x.get("isLimitTime").getAsInt() == 0 && BackendServer.now().compareTo(x.get("endTimeStr").getAsString()) > 0;
        for (JsonElement e : s.list("examHistoryDetails")) {
            JsonObject h = e.getAsJsonObject();
            if (!h.get("clerkId").equals(clerk.get("id")) || !h.get("examId").equals(x.get("id"))) continue;
            used++;
            passed |= score(s, h) >= pass;
            v.add("historyDetailId", h.get("id"));
        }
        v.addProperty("singleNum", single);
        v.addProperty("singleScore", ss);
        v.addProperty("multiNum", multi);
        v.addProperty("multiScore", ms);
        v.addProperty("totalScore", single * ss + multi * ms);
        v.addProperty("passScore", pass);
        v.addProperty("remainingExamTimes", Math.max(0, x.get("examTimes").getAsInt() - used));
        v.addProperty("isPass", passed);
        v.addProperty("isExamEnd", ended);
        v.addProperty("status", passed || ended ? 1 : 0);
        return v;
    }

    /** A sitting as Examination reads it: its exam's view with the sitting's id, score, time and whether it erred. */
    static JsonObject sitting(BackendServer s, JsonObject h, JsonObject clerk) {
        JsonObject v = view(s, s.find("exams", "id", h.get("examId").getAsString()), clerk);
        float score = score(s, h);
        v.add("historyDetailId", h.get("id"));
        v.addProperty("score", score);
        v.add("useTime", h.get("useTime"));
        v.add("createDateStr", h.get("createDateStr"));
        v.addProperty("hasErrored", score < v.get("totalScore").getAsFloat() ? 1 : 0);
        return v;
    }

    /** The paper of the exam, or of the sitting's exam. */
    static JsonObject paper(BackendServer s, JsonObject x) {
        if (!x.has("paperId")) x = s.find("exams", "id", x.get("examId").getAsString());
        return s.find("papers", "id", x.get("paperId").getAsString());
    }

    static float score(BackendServer s, JsonObject h) {
        JsonObject p = paper(s, h);
        Map<String, String> chosen = chosen(h);
        float score = 0;
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (right(q, chosen.getOrDefault(q.get("id").getAsString(), "")))
                score += p.get(q.get("type").getAsInt() == 2 ? "multiScore" : "singleScore").getAsFloat();
        }
        return score;
    }

    static Map<String, String> chosen(JsonObject h) {
        Map<String, String> m = new HashMap<>();
        for (JsonElement a : h.getAsJsonArray("answers"))
            m.put(a.getAsJsonObject().get("detailId").getAsString(), a.getAsJsonObject().get("optionId").getAsString());
        return m;
    }

    static boolean right(JsonObject q, String chosen) {
        return ids(chosen).equals(ids(q.get("rightAnswerIds").getAsString()));
    }

    static TreeSet<String> ids(String s) {
        return new TreeSet<>(Arrays.asList(s.split(",")));
    }

    /** The names (A, B, ...) of the question's options among the ids, joined by commas. */
    static String names(JsonObject q, String ids) {
        StringBuilder b = new StringBuilder();
        for (JsonElement o : q.getAsJsonArray("optionList"))
            if (ids(ids).contains(o.getAsJsonObject().get("id").getAsString())) b.append(b.length() > 0 ? "," : "").append(o.getAsJsonObject().get("name").getAsString());
        return b.toString();
    }

    /** The question with its image options (type 1) as URLs served here. */
    static JsonObject question(BackendServer.Request r, JsonObject q) {
        JsonObject c = q.deepCopy();
        for (JsonElement o : c.getAsJsonArray("optionList"))
            if (o.getAsJsonObject().has("type") && o.getAsJsonObject().get("type").getAsInt() == 1)
                o.getAsJsonObject().addProperty("content", r.fileUrl(o.getAsJsonObject().get("content").getAsString()));
        return c;
    }
}
