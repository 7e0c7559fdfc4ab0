// Backend stand-in, written for this project: the training endpoints on the records' trains (type 1 article,
// 2 video; videoUrl and videoImgUrl name files served here). An item is finished (status 1) for the clerks in its
// finishedBy; finishing a task adds the clerk there.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Training {
    static void register(BackendServer s) {
        s.handlers.put("/app/videoTrain/listV1.do", r -> {
            JsonElement id = r.clerk().get("id");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("trains")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("status", finishedBy(e.getAsJsonObject()).contains(id) ? 1 : 0);
                t.remove("finishedBy");
                for (String k : new String[]{"videoUrl", "videoImgUrl"})
                    if (t.has(k)) t.addProperty(k + "Full", r.fileUrl(t.get(k).getAsString()));
                rows.add(t);
            }
            return BackendServer.page(r, rows);
        });
        s.handlers.put("/app/videoClerk/finishTask.do", r -> {
            JsonElement id = r.clerk().get("id");
            JsonObject t = s.find("trains", "id", r.need("videoId"));
            if (t == null) throw new BackendServer.Fail(BackendServer.FAILED, "培训不存在");
            if (!finishedBy(t).contains(id)) finishedBy(t).add(id);
            return null;
        });
    }

    static JsonArray finishedBy(JsonObject t) {
        if (!t.has("finishedBy")) t.add("finishedBy", new JsonArray());
        return t.getAsJsonArray("finishedBy");
    }
}
