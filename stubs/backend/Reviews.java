// Backend stand-in, written for this project: the monthly summaries of the function grid, computed from the records'
// projects finished (finishedDateStr) in the month `time` (yyyy-MM) and in its year up to it. Per engineering team
// (constructionTeamLeaderId): finished projects, granted delay days (delayDayNum), rework (the problems scoring found on
// the team's items) and acceptance score (checkFormScore); yearly averages per month, the score's per project. Per area
// surveyor: the month's average acceptance score, ranked (no).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Reviews {
    static void register(BackendServer s) {
        s.handlers.put("/app/projectConstructionTeamSummary/getSummary.do", r -> {
            YearMonth m = month(r);
            Map<Long, double[]> teams = new TreeMap<>(); // month, then year: finished, delay days, rework, score sum, scored
            for (JsonElement e : s.list("projects")) {
                JsonObject p = e.getAsJsonObject();
                YearMonth f = finished(p);
                if (f == null || f.getYear() != m.getYear() || f.isAfter(m) || !p.has("constructionTeamLeaderId")) continue;
                double[] t = teams.computeIfAbsent(p.get("constructionTeamLeaderId").getAsLong(), k -> new double[10]);
                double[] v = {1, ProjectActions.n(p, "delayDayNum"), rework(s, p), ProjectActions.n(p, "checkFormScore"), p.has("checkFormScore") ? 1 : 0};
                for (int i = 0; i < 10; i++) if (i >= 5 || f.equals(m)) t[i] += v[i % 5];
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, double[]> e : teams.entrySet()) {
                double[] t = e.getValue();
                JsonObject c = s.clerkView(s.find("clerks", "id", e.getKey().toString())), o = BackendServer.obj("constructionTeamId", e.getKey());
                o.add("constructionTeamName", c.has("departmentName") ? c.get("departmentName") : c.get("name"));
                String[] keys = {"FinishedNum", "DelayDayNum", "ModifyNum"};
                for (int i = 0; i < 3; i++) {
                    o.addProperty("currentMonth" + keys[i], t[i]);
                    o.addProperty("currentYear" + keys[i], t[i + 5]);
                    o.addProperty("currentYearAvg" + (i == 0 ? "Num" : keys[i]), t[i + 5] / m.getMonthValue());
                }
                o.addProperty("currentMonthCheckedFormScore", t[4] == 0 ? 0 : t[3] / t[4]);
                o.addProperty("currentYearCheckedFormScore", t[8]);
                o.addProperty("currentYearAvgCheckedFormScore", t[9] == 0 ? 0 : t[8] / t[9]);
                list.add(o);
            }
            return BackendServer.obj("list", list);
        });
        s.handlers.put("/app/projectOperationAreaSurveyorSummary/getSummary.do", r -> {
            YearMonth m = month(r);
            Map<Long, double[]> by = new TreeMap<>(); // score sum, scored
            for (JsonElement e : s.list("projects")) {
                JsonObject p = e.getAsJsonObject();
                if (!m.equals(finished(p)) || !p.has("checkFormScore") || !p.has("operationAreaSurveyorId")) continue;
                double[] a = by.computeIfAbsent(p.get("operationAreaSurveyorId").getAsLong(), k -> new double[2]);
                a[0] += p.get("checkFormScore").getAsDouble();
                a[1]++;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Long, double[]> e : by.entrySet()) {
                JsonObject c = s.clerkView(s.find("clerks", "id", e.getKey().toString())), o = BackendServer.obj("operationAreaSurveyName", c.get("name"));
                if (c.has("departmentName")) o.add("area", c.get("departmentName"));
                o.addProperty("checkedFormScore", e.getValue()[0] / e.getValue()[1]);
                rows.add(o);
            }
            rows.sort(Comparator.comparingDouble((JsonObject o) -> o.get("checkedFormScore").getAsDouble()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject o : rows) {
                o.addProperty("no", list.size() + 1);
                list.add(o);
            }
            return BackendServer.obj("list", list);
        });
    }

    static YearMonth month(BackendServer.Request r) throws BackendServer.Fail {
        r.clerk();
        try {
            return YearMonth.parse(r.need("time"));
        } catch (DateTimeParseException e) {
            throw new BackendServer.Fail(BackendServer.FAILED, "time 无效");
        }
    }

    static YearMonth finished(JsonObject p) {
        return p.has("finishedDateStr") ? YearMonth.parse(p.get("finishedDateStr").getAsString().substring(0, 7)) : null;
    }

    /** The problems the project's scoring recorded on items the team is scored on (positionId 1). */
    static int rework(BackendServer s, JsonObject p) {
        int n = 0;
        for (JsonElement e : s.list("newCheckFilledForms")) {
            JsonObject x = e.getAsJsonObject(), f = s.find("newCheckForms", "id", x.get("formId").getAsString());
            if (!x.get("projectId").equals(p.get("id")) || f == null) continue;
            for (JsonObject d : Forms.leaves(f, "firsCategories", "secondCategories", "details"))
                if (d.get("positionId").getAsInt() == 1 && !Forms.text(x.getAsJsonObject("problems"), d.get("id").getAsString()).isEmpty()) n++;
        }
        return n;
    }
}
