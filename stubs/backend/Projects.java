// Backend stand-in, written for this project: the projects tab (mine, followed, search, detail, follow) on the
// records' projects, projectUserFocus {clerkId, projectId} and designerSuspends {projectId, reason, suspendTimeStr,
// resumeTimeStr?}. A project holds its people as clerk ids (<person>Id) and its dates as "yyyy-MM-dd[ HH:mm]" text;
// the reply adds the people, statusStr, focusFlag, image URLs and the schedule (dayNo, checkedDateStr) from them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class Projects {
    static final String[] STATUS = {"待确认", "待上传基础资料", "进行中", "待验收", "未整改", "未复评", "已完成"};
    static final String[] PEOPLE = {"operationAreaSurveyor", "headquartersSurveyor", "designer", "constructionTeamLeader", "areaLeader", "bigAreaLeader", "toDispatchConstructionTeamLeader"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(BackendServer s) {
        s.handlers.put("/app/project/page.do", r -> {
            JsonObject c = r.clerk();
            return page(s, r, c, p -> mine(c, p));
        });
        s.handlers.put("/app/projectUserFocus/page.do", r -> {
            JsonObject c = r.clerk();
            return page(s, r, c, p -> focus(s, c, p) != null);
        });
        s.handlers.put("/app/project/pageAll.do", r -> {
            String k = r.param("keyword") == null ? "" : r.param("keyword"), st = r.param("status");
            return page(s, r, r.clerk(), p -> (st == null || st.equals(p.get("status").getAsString()))
                    && String.join("\n", text(p, "name"), text(p, "storeName"), text(p, "storeNo"), text(p, "storeAddress")).contains(k));
        });
        s.handlers.put("/app/project/get.do", r -> BackendServer.obj("project", view(s, r, r.clerk(), project(s, r.need("id")))));
        s.handlers.put("/app/projectUserFocus/focusAndCancel.do", r -> {
            JsonObject c = r.clerk(), p = project(s, r.need("projectId")), f = focus(s, c, p);
            String state = r.need("state");
            if (state.equals("focus") && f == null) {
                f = BackendServer.obj("clerkId", c.get("id"));
                f.add("projectId", p.get("id"));
                s.list("projectUserFocus").add(f);
            } else if (state.equals("cancel")) {
                if (f != null) s.list("projectUserFocus").remove(f);
            } else if (!state.equals("focus")) throw new BackendServer.Fail(BackendServer.FAILED, "state 无效");
            return null;
        });
        s.handlers.put("/app/projectDesignerSuspend/list.do", r -> {
            r.clerk();
            String id = project(s, r.need("projectId")).get("id").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("designerSuspends")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                if (!d.get("projectId").getAsString().equals(id)) continue;
                if (d.has("resumeTimeStr")) {
                    LocalDateTime from = LocalDateTime.parse(text(d, "suspendTimeStr"), TIME), to = LocalDateTime.parse(text(d, "resumeTimeStr"), TIME);
                    d.addProperty("resumeTime", to.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    d.addProperty("suspendDayLongStr", Math.max(1, Duration.between(from, to).toDays()) + "天");
                }
                rows.add(d);
            }
            return BackendServer.obj("projectDesignerSuspends", rows);
        });
    }

    static JsonObject project(BackendServer s, String id) throws BackendServer.Fail {
        JsonObject p = s.find("projects", "id", id);
        if (p == null) throw new BackendServer.Fail(BackendServer.FAILED, "项目不存在");
        return p;
    }

    /** An engineering manager oversees every project; anyone else the ones naming them. */
    static boolean mine(JsonObject c, JsonObject p) {
        if (String.valueOf(c.get("roleCodes")).contains("gongchengjingli")) return true;
        for (String k : PEOPLE) if (c.get("id").equals(p.get(k + "Id"))) return true;
        return false;
    }

    static JsonObject focus(BackendServer s, JsonObject c, JsonObject p) {
        for (JsonElement e : s.list("projectUserFocus")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("clerkId").equals(c.get("id")) && f.get("projectId").equals(p.get("id"))) return f;
        }
        return null;
    }

    /** Newest (createDateStr) first, narrowed by projectSummaryStatus (3 designing = status 0-1, 2 building = 2-4, 1 finished = 5-6), paged. */
    static JsonObject page(BackendServer s, BackendServer.Request r, JsonObject c, Predicate<JsonObject> keep) {
        String sum = r.param("projectSummaryStatus");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("projects")) {
            JsonObject p = e.getAsJsonObject();
            int st = p.get("status").getAsInt();
            if (keep.test(p) && (sum == null || sum.equals(String.valueOf(st <= 1 ? 3 : st <= 4 ? 2 : 1)))) found.add(view(s, r, c, p));
        }
        found.sort(Comparator.comparing((JsonObject p) -> text(p, "createDateStr")).reversed());
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        return BackendServer.page(r, rows);
    }

    /** The project as ProjectBean reads it, for clerk c. */
    static JsonObject view(BackendServer s, BackendServer.Request r, JsonObject c, JsonObject p) {
        JsonObject v = p.deepCopy();
        for (String k : PEOPLE) {
            JsonObject clerk = p.has(k + "Id") ? s.find("clerks", "id", p.get(k + "Id").getAsString()) : null;
            if (clerk != null) v.add(k, s.clerkView(clerk));
        }
        if (v.has("toDispatchConstructionTeamLeader")) v.add("toDispatchConstructionTeamLeaderName", v.getAsJsonObject("toDispatchConstructionTeamLeader").get("name"));
        v.addProperty("statusStr", STATUS[p.get("status").getAsInt()]);
        v.addProperty("focusFlag", focus(s, c, p) != null);
        StringBuilder imgs = new StringBuilder();
        for (String f : text(p, "imgs").split(",")) if (!f.isEmpty()) imgs.append(imgs.length() > 0 ? "," : "").append(r.fileUrl(f));
        v.addProperty("imgsFullStr", imgs.toString());
        if (p.has("startConstructionDateStr")) {
            LocalDate start = LocalDate.parse(text(p, "startConstructionDateStr").substring(0, 10));
            LocalDate end = p.has("finishedDateStr") ? LocalDate.parse(text(p, "finishedDateStr").substring(0, 10)) : LocalDate.now();
            v.addProperty("dayNo", ChronoUnit.DAYS.between(start, end) + 1);
            long days = p.has("dayNum") ? p.get("dayNum").getAsLong() + (p.has("delayDayNum") ? p.get("delayDayNum").getAsLong() : 0) : 1;
            v.addProperty("checkedDateStr", start.plusDays(days - 1).toString());
        }
        return v;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
