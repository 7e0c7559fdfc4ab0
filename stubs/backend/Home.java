// Backend stand-in, written for this project: the home tab's endpoints (carousels, announcements, to-dos) on
// the records' carousels and notifications. An announcement reaches every clerk, a to-do its clerkId; either
// is read by the clerks in its readBy, and getting it adds the clerk there.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Home {
    static void register(BackendServer s) {
        s.handlers.put("/app/carousel/listAll.do", r -> {
            r.clerk();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("carousels")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("imageUrl", r.fileUrl(c.get("imageUrl").getAsString()));
                out.add(c);
            }
            return BackendServer.obj("carouselVOList", out);
        });
        s.handlers.put("/app/notification/pageAnnouncement.do", r -> page(s, r, "announcement"));
        s.handlers.put("/app/notification/pageToDoNotification.do", r -> page(s, r, "todo"));
        s.handlers.put("/app/notification/get.do", r -> {
            JsonObject clerk = r.clerk(), n = s.find("notifications", "id", r.need("id"));
            if (n == null || !mine(n, clerk)) throw new BackendServer.Fail(BackendServer.FAILED, "消息不存在");
            if (!readBy(n).contains(clerk.get("id"))) readBy(n).add(clerk.get("id"));
            return view(n, clerk);
        });
    }

    /** The clerk's notifications of a kind, in record order, filtered by read (0/1) when sent, paged. */
    static Object page(BackendServer s, BackendServer.Request r, String kind) throws BackendServer.Fail {
        JsonObject clerk = r.clerk();
        String read = r.param("read");
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (!kind.equals(n.get("kind").getAsString()) || !mine(n, clerk)) continue;
            JsonObject v = view(n, clerk);
            if (read == null || read.equals(v.get("read").getAsString())) rows.add(v);
        }
        return BackendServer.page(r, rows);
    }

    static boolean mine(JsonObject n, JsonObject clerk) {
        return !n.has("clerkId") || n.get("clerkId").getAsLong() == clerk.get("id").getAsLong();
    }

    static JsonArray readBy(JsonObject n) {
        if (!n.has("readBy")) n.add("readBy", new JsonArray());
        return n.getAsJsonArray("readBy");
    }

    /** The notification as SystemMessageBean / ScheduleListBean read it: read 1 once the clerk got it. */
    static JsonObject view(JsonObject n, JsonObject clerk) {
        JsonObject v = n.deepCopy();
        v.remove("readBy");
        v.remove("clerkId");
        v.addProperty("read", readBy(n).contains(clerk.get("id")) ? 1 : 0);
        return v;
    }
}
