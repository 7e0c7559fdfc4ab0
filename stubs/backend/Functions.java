// Backend stand-in, written for this project: the function grid's directories on the records' clerks (inner
// clerks, and engineering teams = clerkType 2). The exam badge's list is in Exams.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Functions {
    static void register(BackendServer s) {
        s.handlers.put("/app/clerk/listInnerClerk.do", r -> clerks(s, r, false));
        s.handlers.put("/app/clerk/listConstructionTeam.do", r -> clerks(s, r, true));
    }

    /** Clerks (teams or the inner ones) whose name, department or mobile holds the keyword, as PersonBean / OperaTeamBean read them, paged. */
    static Object clerks(BackendServer s, BackendServer.Request r, boolean teams) throws BackendServer.Fail {
        r.clerk();
        String k = r.param("keyword") == null ? "" : r.param("keyword");
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("clerks")) {
            JsonObject c = s.clerkView(e.getAsJsonObject());
            if ((c.get("clerkType").getAsInt() == 2) != teams) continue;
            for (String f : new String[]{"name", "departmentName", "mobile"})
                if (c.has(f) && c.get(f).getAsString().contains(k)) {
                    rows.add(c);
                    break;
                }
        }
        return BackendServer.page(r, rows);
    }
}
