// Backend stand-in, written for this project: a project's progress timeline on the records' progresses {id, projectId,
// type (0 progress, 1 problem, 2 delay, 4 pause, 5 resume, 6 warning), createUserId, content, imgs?, workContentId?,
// delayDays?, createTimeStr, comments [{createUserId, comment, images?, createTimeStr}], progressDelay? {id, progressId,
// projectId, delayDays, agreed, projectManagerAgreed, approvalComments?}, projectSuspend? {projectId, suspendType, agreed}}
// and globalWorkContents {id, contentName}. The reply adds submitter, day (of construction), typeStr and image URLs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Progress {
    static final String[] TYPES = {"施工进度", "问题上报", "延期申请", "", "暂停申请", "恢复申请", "预警"};

    static void register(BackendServer s) {
        s.handlers.put("/app/globalWorkContent/list.do", r -> {
            r.clerk();
            return BackendServer.page(r, s.list("globalWorkContents"));
        });
        s.handlers.put("/app/progress/page.do", r -> {
            r.clerk();
            String id = Projects.project(s, r.need("projectId")).get("id").getAsString();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("progresses")) // newest first; a replay (forReplay) from the start
                if (e.getAsJsonObject().get("projectId").getAsString().equals(id)) found.add(view(s, r, e.getAsJsonObject()));
            Comparator<JsonObject> old = Comparator.comparing((JsonObject p) -> p.get("createTimeStr").getAsString()).thenComparing(p -> p.get("id").getAsLong());
            found.sort(r.param("forReplay") != null ? old : old.reversed());
            JsonArray rows = new JsonArray();
            found.forEach(rows::add);
            return BackendServer.page(r, rows);
        });
        s.handlers.put("/app/progress/get.do", r -> {
            r.clerk();
            return BackendServer.obj("progress", view(s, r, progress(s, r.need("id"))));
        });
        s.handlers.put("/app/progress/submit.do", r -> {
            JsonObject c = r.clerk(), p = Projects.project(s, r.need("projectId")), o = new JsonObject();
            if (p.get("status").getAsInt() != 2) throw new BackendServer.Fail(BackendServer.FAILED, "项目不在施工中");
            int type = Integer.parseInt(r.need("type"));
            if (type < 0 || type >= TYPES.length || type == 3) throw new BackendServer.Fail(BackendServer.FAILED, "type 无效");
            Delays.refuse(c, p, type);
            long id = s.next("progresses");
            o.addProperty("id", id);
            o.add("projectId", p.get("id"));
            o.addProperty("type", type);
            o.add("createUserId", c.get("id"));
            o.addProperty("content", r.need("content"));
            if (r.param("imgs") != null) o.addProperty("imgs", r.param("imgs"));
            if (r.param("workContentId") != null) {
                if (s.find("globalWorkContents", "id", r.param("workContentId")) == null) throw new BackendServer.Fail(BackendServer.FAILED, "工序不存在");
                o.addProperty("workContentId", Long.parseLong(r.param("workContentId")));
            }
            o.addProperty("createTimeStr", BackendServer.now());
            o.add("comments", new JsonArray());
            if (type == 2) { // a delay request waits for HQ, then the manager
                JsonObject d = BackendServer.obj("id", id);
                d.addProperty("progressId", id);
                d.add("projectId", p.get("id"));
                d.addProperty("delayDays", Long.parseLong(r.need("delayDays")));
                d.addProperty("agreed", 0);
                d.addProperty("projectManagerAgreed", 0);
                o.add("delayDays", d.get("delayDays"));
                o.add("progressDelay", d);
                p.addProperty("delayProgressId", id);
                p.addProperty("headquartersSurveyorCheckedProgressDelay", 0);
                p.addProperty("projectManagerCheckedProgressDelay", 0);
            } else if (type == 4 || type == 5) { // a pause or resume request waits for HQ
                JsonObject d = BackendServer.obj("projectId", p.get("id"));
                d.addProperty("suspendType", type);
                d.addProperty("agreed", 0);
                o.add("projectSuspend", d);
                p.addProperty("projectSuspendProgressId", id);
                p.addProperty(type == 4 ? "projectSuspendToCheck" : "projectResumeToCheck", 1);
            }
            s.list("progresses").add(o);
            return null;
        });
        s.handlers.put("/app/progressComment/submit.do", r -> {
            JsonObject c = r.clerk(), p = progress(s, r.need("progressId")), o = BackendServer.obj("createUserId", c.get("id"));
            o.addProperty("comment", r.need("comment"));
            if (r.param("images") != null) o.addProperty("images", r.param("images"));
            o.addProperty("createTimeStr", BackendServer.now());
            p.getAsJsonArray("comments").add(o);
            return null;
        });
    }

    static JsonObject progress(BackendServer s, String id) throws BackendServer.Fail {
        JsonObject p = s.find("progresses", "id", id);
        if (p == null) throw new BackendServer.Fail(BackendServer.FAILED, "进度不存在");
        return p;
    }

    /** The entry as ProcessBean reads it. */
    static JsonObject view(BackendServer s, BackendServer.Request r, JsonObject o) {
        JsonObject v = o.deepCopy(), p = s.find("projects", "id", o.get("projectId").getAsString());
        JsonObject clerk = s.find("clerks", "id", o.get("createUserId").getAsString());
        if (clerk != null) v.add("submitter", s.clerkView(clerk));
        LocalDateTime at = LocalDateTime.parse(Projects.text(o, "createTimeStr"), Projects.TIME);
        v.addProperty("createTime", at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        if (p != null && p.has("startConstructionDateStr"))
            v.addProperty("day", ChronoUnit.DAYS.between(LocalDate.parse(Projects.text(p, "startConstructionDateStr").substring(0, 10)), at.toLocalDate()) + 1);
        JsonObject work = o.has("workContentId") ? s.find("globalWorkContents", "id", o.get("workContentId").getAsString()) : null;
        v.addProperty("typeStr", work != null ? work.get("contentName").getAsString() : TYPES[o.get("type").getAsInt()]);
        v.addProperty("imgsFullStr", urls(r, Projects.text(o, "imgs")));
        JsonArray comments = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("comments")) {
            JsonObject m = e.getAsJsonObject().deepCopy(), by = s.find("clerks", "id", m.get("createUserId").getAsString());
            if (by != null) m.add("createUserName", by.get("name"));
            m.addProperty("imageFullStrs", urls(r, Projects.text(m, "images")));
            comments.add(m);
        }
        v.add("comments", comments);
        return v;
    }

    static String urls(BackendServer.Request r, String names) {
        StringBuilder b = new StringBuilder();
        for (String f : names.split(",")) if (!f.isEmpty()) b.append(b.length() > 0 ? "," : "").append(r.fileUrl(f));
        return b.toString();
    }
}
