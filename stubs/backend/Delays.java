// Backend stand-in, written for this project: the reviews of the progresses' delay and pause/resume requests (see
// Progress) and who may file which request when. A delay (progressDelay of the entry) is decided by the project's
// HQ surveyor (agreed 1/2 + approvalComments), then, if HQ agreed, by an engineering manager (projectManagerAgreed);
// an agreed delay adds its days to the project's delayDayNum. A pause/resume (projectSuspend of the entry named by the
// project's projectSuspendProgressId) is decided by the HQ surveyor; agreed, the project's projectSuspended follows.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Delays {
    static void register(BackendServer s) {
        s.handlers.put("/app/progressDelay/check.do", r -> {
            JsonObject c = r.clerk(), d = null;
            String id = r.need("id");
            for (JsonElement e : s.list("progresses")) {
                JsonObject o = e.getAsJsonObject().getAsJsonObject("progressDelay");
                if (o != null && o.get("id").getAsString().equals(id)) d = o;
            }
            if (d == null) throw BackendServer.fail("延期申请不存在");
            JsonObject p = Projects.project(s, d.get("projectId").getAsString());
            boolean hq = r.param("projectManagerAgreed") == null;
            int agreed = decision(r, hq ? "agreed" : "projectManagerAgreed");
            if (hq ? !c.get("id").equals(p.get("headquartersSurveyorId")) : !String.valueOf(c.get("roleCodes")).contains("\"gongchengjingli\"")) throw BackendServer.fail("无权操作该项目");
            if (hq ? ProjectActions.n(d, "agreed") != 0 : ProjectActions.n(d, "agreed") != 1 || ProjectActions.n(d, "projectManagerAgreed") != 0)
                throw BackendServer.fail("该延期申请当前不能审核");
            if (hq) {
                d.addProperty("agreed", agreed);
                d.addProperty("approvalComments", r.need("approvalComments"));
                d.add("approvalUserId", c.get("id"));
                d.addProperty("approvalTime", System.currentTimeMillis());
                p.addProperty("headquartersSurveyorCheckedProgressDelay", 1);
            } else d.addProperty("projectManagerAgreed", agreed);
            if (!hq || agreed == 2) p.addProperty("projectManagerCheckedProgressDelay", 1); // a refusal by HQ ends the request
            if (!hq && agreed == 1) p.addProperty("delayDayNum", ProjectActions.n(p, "delayDayNum") + d.get("delayDays").getAsLong());
            return null;
        });
        s.handlers.put("/app/progressProjectSuspend/check.do", r -> {
            JsonObject c = r.clerk(), p = Projects.project(s, r.need("projectId"));
            JsonObject o = s.find("progresses", "id", String.valueOf(ProjectActions.n(p, "projectSuspendProgressId")));
            int agreed = decision(r, "agreed");
            if (!c.get("id").equals(p.get("headquartersSurveyorId"))) throw BackendServer.fail("无权操作该项目");
            if (o == null || !o.has("projectSuspend")) throw BackendServer.fail("没有待审核的暂停或恢复申请");
            JsonObject d = o.getAsJsonObject("projectSuspend");
            d.addProperty("agreed", agreed);
            d.addProperty("approvalComments", r.need("approvalComments"));
            d.addProperty("approvalTime", System.currentTimeMillis());
            boolean pause = d.get("suspendType").getAsInt() == 4;
            p.addProperty(pause ? "projectSuspendToCheck" : "projectResumeToCheck", 0);
            p.addProperty("projectSuspendProgressId", 0);
            if (agreed == 1) p.addProperty("projectSuspended", pause ? 1 : 0);
            return null;
        });
    }

    static int decision(BackendServer.Request r, String key) throws BackendServer.Fail {
        String v = r.need(key);
        if (!v.equals("1") && !v.equals("2")) throw BackendServer.fail(key + " 无效");
        return Integer.parseInt(v);
    }

    /** Refuses a delay (2), pause (4), resume (5) or warning (6) request from another than its person or while one is pending. */
    static void refuse(JsonObject c, JsonObject p, int type) throws BackendServer.Fail {
        String who = type == 2 ? "constructionTeamLeader" : type == 4 || type == 5 ? ProjectActions.OAS : null;
        if (type == 6 ? !String.valueOf(c.get("roleCodes")).contains("\"gongchengjingli\"") : who != null && !c.get("id").equals(p.get(who + "Id")))
            throw BackendServer.fail("无权操作该项目");
        if (who == null) return;
        boolean delay = ProjectActions.n(p, "delayProgressId") != 0 && (ProjectActions.n(p, "headquartersSurveyorCheckedProgressDelay") == 0
                || ProjectActions.n(p, "projectManagerCheckedProgressDelay") == 0);
        if (delay || ProjectActions.n(p, "projectSuspendProgressId") != 0)
            throw BackendServer.fail(type == 2 ? "流程处理中，不能申请延期" : type == 4 ? "流程处理中，不能申请暂停" : "流程处理中，不能申请重启");
        if (type != 2 && (ProjectActions.n(p, "projectSuspended") == 1) == (type == 4)) throw BackendServer.fail("项目当前状态不能执行该操作");
    }
}
