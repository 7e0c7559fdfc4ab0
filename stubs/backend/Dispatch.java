// Backend stand-in, written for this project: dispatching a project to an engineering team, on the records'
// constructionTeamInfos {clerkId = the team's leader, score, constructionStoreNum, recommended, suspendedDispatch, ...}
// and dispatchRecords {id, projectId, type 1 dispatch / 2 reassign / 3 agreed / 4 rejected, constructionTeamLeaderId,
// reason, createUserId, createTimeStr, agree 0 pending / 1 accepted / 2 rejected / 3 timed out (dispatches)}.
// A dispatch puts the project in dispatching with toDispatchConstructionTeamLeaderId; the team's answer settles it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class Dispatch {
    static void register(BackendServer s) {
        s.handlers.put("/app/constructionTeamInfo/listConstructionTeam.do", r -> teams(s, r));
        s.handlers.put("/app/dispatchRecord/list.do", r -> {
            r.clerk();
            JsonElement id = Projects.project(s, r.need("projectId")).get("id");
            return records(s, r, d -> d.get("projectId").equals(id), null);
        });
        s.handlers.put("/app/dispatchRecord/list4ConstructionTeam.do", r -> {
            JsonObject c = r.clerk();
            return records(s, r, d -> d.get("type").getAsInt() <= 2 && d.get("constructionTeamLeaderId").equals(c.get("id")), c);
        });
        s.handlers.put("/app/dispatchRecord/submit.do", r -> submit(s, r));
    }

    /** The teams but the project's own whose name, department or mobile holds the keyword, recommended and best scored first, as ConstructionTeamBean reads them, paged. */
    static Object teams(BackendServer s, BackendServer.Request r) throws BackendServer.Fail {
        r.clerk();
        JsonObject p = Projects.project(s, r.need("projectId"));
        String k = r.param("keyword") == null ? "" : r.param("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("constructionTeamInfos")) {
            JsonObject info = e.getAsJsonObject(), leader = s.find("clerks", "id", info.get("clerkId").getAsString());
            if (leader == null || info.get("clerkId").equals(p.get("constructionTeamLeaderId"))) continue;
            JsonObject t = s.clerkView(leader);
            info.entrySet().forEach(f -> t.add(f.getKey(), f.getValue()));
            int busy = 0;
            for (JsonElement q : s.list("projects"))
                if (leader.get("id").equals(q.getAsJsonObject().get("constructionTeamLeaderId")) && q.getAsJsonObject().get("status").getAsInt() <= 4) busy++;
            t.addProperty("currentConstructionStoreNum", busy);
            if (String.join("\n", Projects.text(t, "name"), Projects.text(t, "departmentName"), Projects.text(t, "mobile")).contains(k)) found.add(t);
        }
        found.sort(Comparator.<JsonObject>comparingInt(t -> t.get("recommended").getAsInt()).thenComparingDouble(t -> t.get("score").getAsDouble()).reversed());
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        return BackendServer.page(r, rows);
    }

    /** The kept records newest first with their author's name; for a team (c) each with its project. */
    static JsonObject records(BackendServer s, BackendServer.Request r, Predicate<JsonObject> keep, JsonObject c) throws BackendServer.Fail {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("dispatchRecords")) {
            if (!keep.test(e.getAsJsonObject())) continue;
            JsonObject d = e.getAsJsonObject().deepCopy(), u = s.find("clerks", "id", d.get("createUserId").getAsString());
            if (u != null) d.add("createUserName", u.get("name"));
            d.addProperty("createTime", LocalDateTime.parse(Projects.text(d, "createTimeStr"), Projects.TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            if (c != null) d.add("project", Projects.view(s, r, c, Projects.project(s, d.get("projectId").getAsString())));
            found.add(d);
        }
        found.sort(Comparator.comparingLong((JsonObject d) -> d.get("id").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        return BackendServer.page(r, rows);
    }

    /** Type 1/2: an engineering manager sends the project to a team (2 with a reason); 3/4: that team agrees or rejects (with a reason). */
    static Object submit(BackendServer s, BackendServer.Request r) throws BackendServer.Fail {
        JsonObject c = r.clerk(), p = Projects.project(s, r.need("projectId")), d = new JsonObject();
        int type = Integer.parseInt(r.need("type"));
        String reason = r.param("reason") == null ? "" : r.param("reason");
        if (type == 1 || type == 2) {
            if (!String.valueOf(c.get("roleCodes")).contains("gongchengjingli")) throw BackendServer.fail("只有工程经理可以派工");
            if (type == 2 && reason.isEmpty()) throw BackendServer.fail("请输入改派原因");
            if (Projects.text(p, "dispatching").equals("1")) throw BackendServer.fail("待工程队确认，请勿重复派工");
            JsonObject team = s.find("constructionTeamInfos", "clerkId", r.need("constructionTeamLeaderId"));
            if (team == null) throw BackendServer.fail("工程队不存在");
            if (team.get("suspendedDispatch").getAsInt() == 1) throw BackendServer.fail("该工程队已暂停派单");
            p.addProperty("dispatching", 1);
            p.add("toDispatchConstructionTeamLeaderId", team.get("clerkId"));
            d.add("constructionTeamLeaderId", team.get("clerkId"));
            d.addProperty("agree", 0);
        } else if (type == 3 || type == 4) {
            JsonObject pending = null;
            for (JsonElement e : s.list("dispatchRecords")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("projectId").equals(p.get("id")) && o.get("constructionTeamLeaderId").equals(c.get("id")) && o.has("agree") && o.get("agree").getAsInt() == 0) pending = o;
            }
            if (pending == null) throw BackendServer.fail("没有待处理的派工");
            if (type == 4 && reason.isEmpty()) throw BackendServer.fail("请输入原因");
            pending.addProperty("agree", type == 3 ? 1 : 2);
            p.addProperty("dispatching", 0);
            p.remove("toDispatchConstructionTeamLeaderId");
            if (type == 3) {
                p.add("constructionTeamLeaderId", c.get("id"));
                p.addProperty("dispatched", 1);
            }
            d.add("constructionTeamLeaderId", c.get("id"));
        } else throw BackendServer.fail("type 无效");
        d.addProperty("id", s.list("dispatchRecords").size() + 1);
        d.add("projectId", p.get("id"));
        d.addProperty("type", type);
        d.addProperty("reason", reason);
        d.add("createUserId", c.get("id"));
        d.addProperty("createTimeStr", BackendServer.now());
        s.list("dispatchRecords").add(d);
        return null;
    }

}
