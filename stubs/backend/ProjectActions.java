// Backend stand-in, written for this project: the project detail's actions on the records' projects (see Projects):
// the acceptance check and launch (required data = dataStatus 1, cost data = uploadedCostMaterial 1), the material
// confirmations, start of construction, finished rectification, the cost/material delay explanation
// (projectDelayDetails {projectId, clerkId, instruction, createTimeStr}), the designer's data-error feedback
// (basicdataAuditFeedbacks {id, projectId, auditUserId, auditContent, auditImg?, auditTimeStr}) and the designer's
// hang / resume (designerSuspends). Each action needs the project's person for it and the state its button shows in.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.function.Predicate;

final class ProjectActions {
    static final String OAS = "operationAreaSurveyor", DESIGNER = "designer";

    static void register(BackendServer s) {
        // Without state: launches when all data is there, else answers what is missing (0 required, 1 cost);
        // state=1 launches without the cost data. Nothing to check for others, other statuses or a pending delay.
        s.handlers.put("/app/project/checkProject.do", r -> {
            JsonObject c = r.clerk(), p = Projects.project(s, r.need("projectId"));
            if (n(p, "status") != 2 || !c.get("id").equals(p.get(OAS + "Id")) && !c.get("id").equals(p.get("headquartersSurveyorId"))
                    || n(p, "delayProgressId") != 0 && (n(p, "headquartersSurveyorCheckedProgressDelay") == 0 || n(p, "projectManagerCheckedProgressDelay") == 0))
                return null;
            int missing = n(p, "dataStatus") != 1 ? 0 : n(p, "uploadedCostMaterial") != 1 ? 1 : 2;
            boolean launch = missing == 2 || missing == 1 && "1".equals(r.param("state"));
            if (!launch && r.param("state") != null) throw BackendServer.fail("请完善必填资料，再发起验收。");
            if (launch) {
                p.addProperty("status", 3);
                p.addProperty("finishedDateStr", LocalDate.now().toString());
                if (missing == 1) p.addProperty("isDelay", 1);
            }
            return BackendServer.obj("state", launch ? 2 : missing);
        });
        s.handlers.put("/app/project/uploadedMaterial.do", r -> {
            JsonObject p = of(s, r, OAS, q -> n(q, "status") <= 1 && n(q, "filledDecorationForm") == 1 && n(q, "uploadedDesignMaterial") == 0
                    && (n(q, "uploadedBaseMaterial") == 0 || n(q, "materialWrong") == 1));
            p.addProperty("uploadedBaseMaterial", 1);
            p.addProperty("materialWrong", 0);
            p.addProperty("updatedMaterialDateStr", LocalDate.now().toString());
            return null;
        });
        s.handlers.put("/app/project/checkedMaterial.do", r -> {
            of(s, r, DESIGNER, q -> n(q, "status") <= 1 && n(q, "uploadedBaseMaterial") == 1 && n(q, "checkedBaseMaterial") == 0
                    && n(q, "materialWrong") == 0).addProperty("checkedBaseMaterial", 1);
            return null;
        });
        s.handlers.put("/app/project/uploadedDesignMaterial.do", r -> {
            JsonObject p = of(s, r, DESIGNER, q -> n(q, "status") <= 1 && n(q, "checkedBaseMaterial") == 1 && n(q, "uploadedDesignMaterial") == 0
                    && n(q, "designerSuspended") == 0);
            p.addProperty("uploadedDesignMaterial", 1);
            p.addProperty("updatedDesignMaterialDateStr", LocalDate.now().toString());
            return null;
        });
        s.handlers.put("/app/project/getCheckDate.do", r -> BackendServer.obj("checkDate", LocalDate.now().plusDays(days(r) - 1).toString()));
        s.handlers.put("/app/project/startConstruction.do", r -> {
            long days = days(r);
            JsonObject p = of(s, r, OAS, q -> n(q, "status") <= 1 && n(q, "uploadedDesignMaterial") == 1 && q.has("constructionTeamLeaderId"));
            p.addProperty("status", 2);
            p.addProperty("dayNum", days);
            p.addProperty("startConstructionDateStr", LocalDate.now().toString());
            return null;
        });
        s.handlers.put("/app/project/finishedRectification.do", r -> {
            JsonObject p = of(s, r, OAS, q -> n(q, "status") == 4 && n(q, "constructionTeamConfirmNewCheckForm") == 1
                    && n(q, "operationAreaSurveyorConfirmNewCheckForm") == 1);
            p.addProperty("status", 5);
            p.addProperty("modified", 1);
            return null;
        });
        s.handlers.put("/app/projectDelayDetail/sumbit.do", r -> {
            JsonObject c = r.clerk(), p = Projects.project(s, r.need("projectId")), d = BackendServer.obj("projectId", p.get("id"));
            String roles = String.valueOf(c.get("roleCodes"));
            if (!roles.contains("\"zaojia\"") && !roles.contains("\"wuliao\"")) throw BackendServer.fail("无权操作该项目");
            if (n(p, "isDelay") != 1 || n(p, "isSubmitDelayInstruction") == 1) throw BackendServer.fail("项目当前状态不能执行该操作");
            d.add("clerkId", c.get("id"));
            d.addProperty("instruction", r.need("instruction"));
            d.addProperty("createTimeStr", BackendServer.now());
            s.list("projectDelayDetails").add(d);
            p.addProperty("isSubmitDelayInstruction", 1);
            return null;
        });
        s.handlers.put("/app/projectBasicdataAuditFeedback/add.do", r -> {
            JsonObject p = of(s, r, DESIGNER, q -> n(q, "status") <= 1 && n(q, "uploadedBaseMaterial") == 1 && n(q, "checkedBaseMaterial") == 0
                    && n(q, "materialWrong") == 0), f = BackendServer.obj("id", s.next("basicdataAuditFeedbacks"));
            f.add("projectId", p.get("id"));
            f.add("auditUserId", p.get(DESIGNER + "Id"));
            f.addProperty("auditContent", r.need("auditContent"));
            if (r.param("auditImg") != null) f.addProperty("auditImg", r.param("auditImg"));
            f.addProperty("auditTimeStr", BackendServer.now());
            s.list("basicdataAuditFeedbacks").add(f);
            p.addProperty("materialWrong", 1);
            return null;
        });
        s.handlers.put("/app/projectBasicdataAuditFeedback/get.do", r -> { // the project's latest feedback
            r.clerk();
            String id = Projects.project(s, r.need("projectId")).get("id").getAsString();
            JsonObject f = null;
            for (JsonElement e : s.list("basicdataAuditFeedbacks")) if (e.getAsJsonObject().get("projectId").getAsString().equals(id)) f = e.getAsJsonObject();
            if (f == null) throw BackendServer.fail("暂无资料有误反馈");
            JsonObject v = f.deepCopy(), by = s.find("clerks", "id", f.get("auditUserId").getAsString());
            if (by != null) v.add("auditUserName", by.get("name"));
            StringBuilder imgs = new StringBuilder();
            for (String n : Projects.text(f, "auditImg").split(",")) if (!n.isEmpty()) imgs.append(imgs.length() > 0 ? "," : "").append(r.fileUrl(n));
            v.addProperty("auditImgFull", imgs.toString());
            return BackendServer.obj("result", v);
        });
        s.handlers.put("/app/projectDesignerSuspend/suspend.do", r -> {
            JsonObject p = of(s, r, DESIGNER, q -> n(q, "status") <= 1 && n(q, "checkedBaseMaterial") == 1 && n(q, "uploadedDesignMaterial") == 0
                    && n(q, "designerSuspended") == 0), d = BackendServer.obj("id", s.next("designerSuspends"));
            d.add("projectId", p.get("id"));
            d.addProperty("reason", r.need("reason"));
            d.addProperty("suspendTimeStr", BackendServer.now());
            s.list("designerSuspends").add(d);
            p.addProperty("designerSuspended", 1);
            p.add("designerSuspendId", d.get("id"));
            return null;
        });
        s.handlers.put("/app/projectDesignerSuspend/resume.do", r -> { // id = the open hang
            JsonObject c = r.clerk(), d = s.find("designerSuspends", "id", r.need("id"));
            JsonObject p = d == null ? null : s.find("projects", "id", d.get("projectId").getAsString());
            if (p == null || d.has("resumeTimeStr")) throw BackendServer.fail("挂起记录不存在或已恢复");
            if (!c.get("id").equals(p.get(DESIGNER + "Id"))) throw BackendServer.fail("无权操作该项目");
            d.addProperty("resumeTimeStr", BackendServer.now());
            p.addProperty("designerSuspended", 0);
            p.remove("designerSuspendId");
            return null;
        });
    }

    /** The project of param projectId, once the clerk is its person `who` and it is in the state the action needs. */
    static JsonObject of(BackendServer s, BackendServer.Request r, String who, Predicate<JsonObject> ready) throws BackendServer.Fail {
        JsonObject c = r.clerk(), p = Projects.project(s, r.need("projectId"));
        if (!c.get("id").equals(p.get(who + "Id"))) throw BackendServer.fail("无权操作该项目");
        if (!ready.test(p)) throw BackendServer.fail("项目当前状态不能执行该操作");
        return p;
    }

    /** The construction days picked on the wheel, 1 to 99. */
    static long days(BackendServer.Request r) throws BackendServer.Fail {
        long d = Long.parseLong(r.need("dayNum"));
        if (d < 1 || d > 99) throw BackendServer.fail("工期天数无效");
        return d;
    }

    static int n(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

}
