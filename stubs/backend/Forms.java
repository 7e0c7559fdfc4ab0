// Backend stand-in, written for this project: the project's forms on the records. decorationForms / selfCheckForms
// are templates (the enabled one is served); a filled one is kept with its answers by detail id (decorationFilledForms
// answers, selfCheckFilledForms items). newCheckForms are the scoring templates (formType 1 acceptance, 2 rectification;
// each first category names the score part it counts to, each detail the position scored: 1 team, else area surveyor);
// newCheckFilledForms keep a project's scores and problems by detail id; projectDeductions the ticked checkDeductions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Forms {
    static final String[] WHO = {"constructionTeam", "operationAreaSurveyor"}, PARTS = {"Quality", "EngineeApp", "Coordination", "Modify"};

    static void register(BackendServer s) {
        s.handlers.put("/app/decorationForm/get.do", r -> BackendServer.obj("decorationForm", enabled(s, r, "decorationForms")));
        s.handlers.put("/app/decorationFilledForm/submit.do", r -> {
            JsonObject p = mine(s, r, "operationAreaSurveyor"), f = template(s, "decorationForms", r.need("formId"));
            Map<String, JsonObject> items = items(r, "items");
            JsonObject answers = new JsonObject();
            for (JsonObject d : leaves(f, "decorationFormCategories", "decorationFormDetails")) {
                JsonObject i = items.get(d.get("id").getAsString());
                String a = i == null ? "" : text(i, "answer");
                List<String> ids = new ArrayList<>();
                for (JsonObject o : leaves(d, "decorationFormSelections")) ids.add(o.get("id").getAsString());
                if (a.isEmpty() || d.get("type").getAsInt() != 3 && !ids.containsAll(Arrays.asList(a.split(",", -1)))
                        || d.get("type").getAsInt() == 1 && a.contains(",")) fail("【" + text(d, "content") + "】未填写或选项无效");
                answers.addProperty(d.get("id").getAsString(), a);
            }
            JsonObject rec = record(s, "decorationFilledForms", p, f);
            rec.add("userId", r.clerk().get("id"));
            rec.add("answers", answers);
            p.addProperty("filledDecorationForm", 1);
            return null;
        });
        s.handlers.put("/app/decorationFilledForm/get.do", r -> {
            r.clerk();
            JsonObject p = Projects.project(s, r.need("projectId")), rec = null;
            for (JsonElement e : s.list("decorationFilledForms")) if (e.getAsJsonObject().get("projectId").equals(p.get("id"))) rec = e.getAsJsonObject();
            if (rec == null) fail("尚未填写原装修情况");
            JsonObject v = template(s, "decorationForms", rec.get("formId").getAsString()).deepCopy();
            for (JsonObject d : leaves(v, "decorationFormCategories", "decorationFormDetails"))
                d.addProperty("answer", text(rec.getAsJsonObject("answers"), d.get("id").getAsString()));
            for (String k : new String[]{"id", "formId", "projectId", "userId"}) v.add(k, rec.get(k));
            return BackendServer.obj("decorationFilledForm", v);
        });
        s.handlers.put("/app/selfCheckForm/get.do", r -> BackendServer.obj("form", enabled(s, r, "selfCheckForms")));
        s.handlers.put("/app/selfCheckFormFilledForm/submit.do", r -> {
            JsonObject p = mine(s, r, "operationAreaSurveyor"), f = template(s, "selfCheckForms", r.need("formId"));
            if (p.get("status").getAsInt() != 3) fail("项目不在待验收阶段");
            Map<String, JsonObject> items = items(r, "items");
            JsonArray kept = new JsonArray();
            for (JsonObject d : leaves(f, "categories", "details")) {
                JsonObject i = items.getOrDefault(d.get("id").getAsString(), new JsonObject());
                if (d.get("type").getAsInt() == 1 ? !text(i, "checked").equals("1") : text(i, "content").isEmpty() || text(i, "answerImgs").isEmpty())
                    fail("【" + text(d, "content") + "】未达标或未填写完整");
                kept.add(i);
            }
            JsonObject rec = record(s, "selfCheckFilledForms", p, f);
            rec.add("userId", r.clerk().get("id"));
            rec.add("items", kept);
            p.addProperty("filledSelfCheckForm", 1);
            p.addProperty("finishedSelfCheck", 1);
            return null;
        });
        s.handlers.put("/app/newCheckForm/get.do", r -> {
            r.clerk();
            JsonObject p = Projects.project(s, r.need("projectId")), filled = null, v;
            String type = r.param("formType") == null ? "0" : r.param("formType");
            for (JsonElement e : s.list("newCheckFilledForms")) {
                JsonObject x = e.getAsJsonObject();
                String t = template(s, "newCheckForms", x.get("formId").getAsString()).get("formType").getAsString();
                if (x.get("projectId").equals(p.get("id")) && (t.equals(type) || type.equals("0") && (filled == null || t.equals("2")))) filled = x;
            }
            v = filled != null ? template(s, "newCheckForms", filled.get("formId").getAsString()) : s.find("newCheckForms", "formType", type.equals("0") ? "1" : type);
            if (v == null) fail("表单不存在");
            v = v.deepCopy();
            for (String w : WHO) v.addProperty(w + "Confirmed", flag(p, w + "ConfirmNewCheckForm") ? 1 : 0);
            for (JsonObject d : leaves(v, "firsCategories", "secondCategories", "details")) {
                String id = d.get("id").getAsString();
                if (filled == null || !filled.getAsJsonObject("scores").has(id)) continue;
                JsonObject o = BackendServer.obj("id", filled.get("id").getAsLong() * 1000 + d.get("id").getAsLong());
                o.add("detailId", d.get("id"));
                o.add("filledFormId", filled.get("id"));
                o.add("formId", filled.get("formId"));
                o.add("score", filled.getAsJsonObject("scores").get(id));
                o.addProperty("problem", text(filled.getAsJsonObject("problems"), id));
                d.add("filledFormDetail", o);
            }
            return BackendServer.obj("checkForm", v);
        });
        s.handlers.put("/app/newCheckFormFilledForm/submit.do", r -> {
            JsonObject p = mine(s, r, "headquartersSurveyor"), f = template(s, "newCheckForms", r.need("formId"));
            boolean accept = f.get("formType").getAsInt() == 1;
            if (accept ? p.get("status").getAsInt() != 3 || flag(p, "finishedNewCheckForm") : !flag(p, "modified")) fail("项目当前不能评分");
            Map<String, JsonObject> items = items(r, "details");
            JsonObject scores = new JsonObject(), problems = new JsonObject();
            for (JsonObject d : leaves(f, "firsCategories", "secondCategories", "details")) {
                JsonObject i = items.getOrDefault(d.get("id").getAsString(), new JsonObject());
                int max = d.get("standardScore").getAsInt(), score = text(i, "score").matches("\\d{1,9}") ? Integer.parseInt(text(i, "score")) : -1;
                if (score < 0 || score > max) fail("【" + text(d, "title") + "】得分须在0到" + max + "之间");
                scores.addProperty(d.get("id").getAsString(), score);
                if (!text(i, "problem").isEmpty()) problems.addProperty(d.get("id").getAsString(), text(i, "problem"));
            }
            JsonObject rec = record(s, "newCheckFilledForms", p, f);
            rec.add("scores", scores);
            rec.add("problems", problems);
            if (accept) { // new scores are to be confirmed again
                p.addProperty("submittedNewCheckForm", 1);
                p.addProperty("constructionTeamConfirmNewCheckForm", 0);
                p.addProperty("operationAreaSurveyorConfirmNewCheckForm", 0);
            } else p.addProperty("filledModifyScore", 1);
            return null;
        });
        // The team leader and the area surveyor confirm the acceptance scores; with both the project goes on to rectification
        // with the acceptance total as its score. The headquarters surveyor confirms the summary once the rectification is scored.
        s.handlers.put("/app/newCheckFormFilledForm/confirmScore.do", r -> {
            JsonObject c = r.clerk(), p = Projects.project(s, r.need("projectId"));
            if (c.get("id").equals(p.get("headquartersSurveyorId"))) {
                if (!flag(p, "filledModifyScore")) fail("整改评分尚未录入");
                p.addProperty("scoreSummaryConfirmed", 1);
                return null;
            }
            String who = c.get("id").equals(p.get("constructionTeamLeaderId")) ? WHO[0] : c.get("id").equals(p.get("operationAreaSurveyorId")) ? WHO[1] : null;
            if (who == null) fail("无权操作该项目");
            if (p.get("status").getAsInt() != 3 || !flag(p, "submittedNewCheckForm")) fail("当前不能确认验收评分");
            p.addProperty(who + "ConfirmNewCheckForm", 1);
            if (flag(p, "constructionTeamConfirmNewCheckForm") && flag(p, "operationAreaSurveyorConfirmNewCheckForm")) {
                p.addProperty("finishedNewCheckForm", 1);
                p.addProperty("status", 4);
                long total = 0;
                for (JsonElement e : s.list("newCheckFilledForms")) {
                    JsonObject x = e.getAsJsonObject();
                    if (x.get("projectId").equals(p.get("id")) && template(s, "newCheckForms", x.get("formId").getAsString()).get("formType").getAsInt() == 1)
                        for (Map.Entry<String, JsonElement> sc : x.getAsJsonObject("scores").entrySet()) total += sc.getValue().getAsLong();
                }
                p.addProperty("checkFormScore", total);
            }
            return null;
        });
        // Each part: the scores of the details its position is scored on; a total: its parts less the ticked deductions.
        s.handlers.put("/app/newCheckFormFilledForm/listScore.do", r -> {
            r.clerk();
            JsonObject p = Projects.project(s, r.need("projectId")), sum = new JsonObject();
            Map<String, Double> part = new HashMap<>();
            for (JsonElement e : s.list("newCheckFilledForms")) {
                JsonObject x = e.getAsJsonObject(), scores = x.getAsJsonObject("scores");
                if (!x.get("projectId").equals(p.get("id"))) continue;
                for (JsonObject f : leaves(template(s, "newCheckForms", x.get("formId").getAsString()), "firsCategories"))
                    for (JsonObject d : leaves(f, "secondCategories", "details"))
                        if (scores.has(d.get("id").getAsString()))
                            part.merge(WHO[d.get("positionId").getAsInt() == 1 ? 0 : 1] + text(f, "part"), scores.get(d.get("id").getAsString()).getAsDouble(), Double::sum);
            }
            JsonArray deductions = new JsonArray();
            double off = 0;
            for (JsonElement e : s.list("checkDeductions")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("checked", ticked(s, p, d.get("id")) == null ? 0 : 1);
                off += d.get("checked").getAsInt() * d.get("score").getAsDouble();
                deductions.add(d);
            }
            for (String w : WHO) {
                double total = -off;
                for (String k : PARTS) {
                    sum.addProperty(w + k + "Score", part.getOrDefault(w + k, 0d));
                    total += part.getOrDefault(w + k, 0d);
                }
                sum.addProperty(w + "TotalScore", total);
            }
            sum.addProperty("deductionsScore", off);
            JsonObject o = BackendServer.obj("scoreList", sum);
            o.add("deductions", deductions);
            return o;
        });
        s.handlers.put("/app/newCheckFormFilledForm/selectDeduction.do", r -> {
            JsonObject p = mine(s, r, "headquartersSurveyor"), d = s.find("checkDeductions", "id", r.need("deductionId")), t;
            if (d == null) fail("扣分项不存在");
            t = ticked(s, p, d.get("id"));
            if (r.need("checked").equals("1") && t == null) {
                t = BackendServer.obj("projectId", p.get("id"));
                t.add("deductionId", d.get("id"));
                s.list("projectDeductions").add(t);
            } else if (r.need("checked").equals("0")) s.list("projectDeductions").remove(t);
            return null;
        });
    }

    static void fail(String message) throws BackendServer.Fail {
        throw new BackendServer.Fail(BackendServer.FAILED, message);
    }

    /** The project of the projectId param, when the clerk is its person of the role (e.g. operationAreaSurveyor). */
    static JsonObject mine(BackendServer s, BackendServer.Request r, String role) throws BackendServer.Fail {
        JsonObject c = r.clerk(), p = Projects.project(s, r.need("projectId"));
        if (!c.get("id").equals(p.get(role + "Id"))) fail("无权操作该项目");
        return p;
    }

    static JsonObject enabled(BackendServer s, BackendServer.Request r, String list) throws BackendServer.Fail {
        r.clerk();
        JsonObject f = s.find(list, "enable", "1");
        if (f == null) fail("暂无可用表单");
        return f;
    }

    static JsonObject template(BackendServer s, String list, String id) throws BackendServer.Fail {
        JsonObject f = s.find(list, "id", id);
        if (f == null) fail("表单不存在");
        return f;
    }

    /** The project's filled record of the template in the list, made when there is none. */
    static JsonObject record(BackendServer s, String list, JsonObject p, JsonObject f) {
        for (JsonElement e : s.list(list)) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("projectId").equals(p.get("id")) && x.get("formId").equals(f.get("id"))) return x;
        }
        JsonObject x = BackendServer.obj("id", s.list(list).size() + 1);
        x.add("projectId", p.get("id"));
        x.add("formId", f.get("id"));
        s.list(list).add(x);
        return x;
    }

    static JsonObject ticked(BackendServer s, JsonObject p, JsonElement deductionId) {
        for (JsonElement e : s.list("projectDeductions"))
            if (e.getAsJsonObject().get("projectId").equals(p.get("id")) && e.getAsJsonObject().get("deductionId").equals(deductionId)) return e.getAsJsonObject();
        return null;
    }

    /** The sent rows name[i].key=value as objects by their detailId. */
    static Map<String, JsonObject> items(BackendServer.Request r, String name) {
        Map<String, JsonObject> out = new HashMap<>();
        for (int i = 0; r.param(name + "[" + i + "].detailId") != null; i++) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet())
                if (e.getKey().startsWith(name + "[" + i + "].")) o.addProperty(e.getKey().substring(e.getKey().indexOf('.') + 1), e.getValue());
            out.put(text(o, "detailId"), o);
        }
        return out;
    }

    /** The objects reached from o through the arrays under the keys in turn. */
    static List<JsonObject> leaves(JsonObject o, String... path) {
        List<JsonObject> out = new ArrayList<>(Arrays.asList(o));
        for (String k : path) {
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject x : out) if (x.has(k)) for (JsonElement e : x.getAsJsonArray(k)) next.add(e.getAsJsonObject());
            out = next;
        }
        return out;
    }

    static boolean flag(JsonObject p, String key) {
        return p.has(key) && p.get(key).getAsInt() == 1;
    }

    static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
