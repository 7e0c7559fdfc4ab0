// Backend stand-in, written for this project: a project's files on the records' fileClasses (each with its slots,
// files [{id, fileName, isRequired}]; enable 0 = withdrawn) and projectFiles {id, projectId, fileId (the slot),
// fileName, fileSize, fileUrl (an upload's name), uploadClerkId, uploadTimeStr}. The clerks of a project (as
// Projects.mine) add and delete its files; that sets its dataStatus/isImproved (every required slot filled or not).
// Listing with fileUpdateFlag (the detail's red dot) clears the project's flag. Ids are text, as the app's beans hold them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class ProjectFiles {
    static void register(BackendServer s) {
        s.handlers.put("/app/projectFilesData/list.do", r -> {
            JsonObject c = r.clerk(), p = Projects.project(s, r.need("projectId"));
            if ("true".equals(r.param("fileUpdateFlag"))) p.addProperty("fileUpdateFlag", false);
            boolean may = Projects.mine(c, p);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("fileClasses")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                for (JsonElement f : k.getAsJsonArray("files")) {
                    JsonObject slot = f.getAsJsonObject();
                    slot.add("classId", k.get("id"));
                    slot.addProperty("enableOperate", may);
                    JsonArray datas = new JsonArray();
                    for (JsonObject d : files(s, p, slot)) {
                        JsonObject v = d.deepCopy();
                        JsonObject by = s.find("clerks", "id", d.get("uploadClerkId").getAsString());
                        if (by != null) v.add("uploadUserName", by.get("name"));
                        long b = d.get("fileSize").getAsLong();
                        v.addProperty("fileSizeStr", b < 1024 ? b + "B" : b < 1 << 20 ? String.format("%.1fKB", b / 1024.0) : String.format("%.1fMB", b / 1048576.0));
                        v.addProperty("fileUrlFull", r.fileUrl(d.get("fileUrl").getAsString()));
                        datas.add(v);
                    }
                    slot.add("filesDatas", datas);
                }
                out.add(k);
            }
            return BackendServer.obj("result", out);
        });
        s.handlers.put("/app/projectFilesData/add.do", r -> {
            JsonObject c = r.clerk(), p = null;
            List<JsonObject> added = new ArrayList<>();
            long id = s.next("projectFiles") - 1;
            for (int i = 0; r.param("items[" + i + "].fileId") != null; i++) {
                String k = "items[" + i + "].", url = r.need(k + "fileUrl");
                p = operable(s, c, r.need(k + "projectId"));
                if (slot(s, r.need(k + "fileId")) == null) throw new BackendServer.Fail(BackendServer.FAILED, "资料项不存在");
                if (!new File(s.uploads, url).isFile()) throw new BackendServer.Fail(BackendServer.FAILED, "文件未上传");
                JsonObject d = BackendServer.obj("id", String.valueOf(++id));
                d.add("projectId", p.get("id"));
                d.addProperty("fileId", r.param(k + "fileId"));
                d.addProperty("fileName", r.need(k + "fileName"));
                d.addProperty("fileSize", Long.parseLong(r.need(k + "fileSize")));
                d.addProperty("fileUrl", url);
                d.add("uploadClerkId", c.get("id"));
                d.addProperty("uploadTimeStr", BackendServer.now());
                added.add(d);
            }
            if (p == null) throw new BackendServer.Fail(BackendServer.FAILED, "没有要添加的文件");
            added.forEach(s.list("projectFiles")::add);
            update(s, p);
            return null;
        });
        s.handlers.put("/app/projectFilesData/delete.do", r -> {
            JsonObject c = r.clerk(), d = s.find("projectFiles", "id", r.need("id"));
            if (d == null) throw new BackendServer.Fail(BackendServer.FAILED, "文件不存在");
            JsonObject p = operable(s, c, d.get("projectId").getAsString());
            s.list("projectFiles").remove(d);
            update(s, p);
            return null;
        });
    }

    static JsonObject operable(BackendServer s, JsonObject c, String projectId) throws BackendServer.Fail {
        JsonObject p = Projects.project(s, projectId);
        if (!Projects.mine(c, p)) throw new BackendServer.Fail(BackendServer.FAILED, "无权操作该项目的资料");
        return p;
    }

    static JsonObject slot(BackendServer s, String id) {
        for (JsonElement e : s.list("fileClasses"))
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("files"))
                if (f.getAsJsonObject().get("id").getAsString().equals(id)) return f.getAsJsonObject();
        return null;
    }

    static List<JsonObject> files(BackendServer s, JsonObject p, JsonObject slot) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("projectFiles")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("projectId").equals(p.get("id")) && d.get("fileId").getAsString().equals(slot.get("id").getAsString())) out.add(d);
        }
        return out;
    }

    /** The project's material is complete when every required slot of an enabled class holds a file. */
    static void update(BackendServer s, JsonObject p) {
        boolean done = true;
        for (JsonElement e : s.list("fileClasses"))
            if (e.getAsJsonObject().get("enable").getAsInt() == 1)
                for (JsonElement f : e.getAsJsonObject().getAsJsonArray("files"))
                    done &= f.getAsJsonObject().get("isRequired").getAsInt() != 1 || !files(s, p, f.getAsJsonObject()).isEmpty();
        p.addProperty("dataStatus", done ? 1 : 0);
        p.addProperty("isImproved", done ? 0 : 1);
    }
}
