// Backend stand-in, written for this project: store project creation on the records' stores {psStoreNo, psStoreName,
// psAreaName, psRegionName, psDistrictName, address} and projects: add.do puts a new project (status 0) into projects in
// the shape Projects reads (people as <person>Id, dates as text, imgs as stored file names).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class Stores {
    static final String[] PEOPLE = {"operationAreaSurveyor", "headquartersSurveyor", "areaLeader", "bigAreaLeader", "designer"};

    static void register(BackendServer s) {
        s.handlers.put("/app/project/pageStore.do", r -> {
            r.clerk();
            String k = r.param("keyword") == null ? "" : r.param("keyword");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("stores")) {
                JsonObject o = e.getAsJsonObject();
                if ((Projects.text(o, "psStoreName") + Projects.text(o, "psStoreNo") + Projects.text(o, "address")).contains(k)) rows.add(o);
            }
            return BackendServer.page(r, rows);
        });
        s.handlers.put("/app/project/add.do", r -> {
            JsonObject c = r.clerk(), p = new JsonObject();
            String no = r.need("project.storeNo");
            if (!no.matches("\\d{5}")) throw new BackendServer.Fail(BackendServer.FAILED, "门店号为5位数字，请按规范输入");
            p.addProperty("id", s.next("projects"));
            p.addProperty("name", r.need("project.name"));
            p.addProperty("type", Integer.parseInt(r.need("project.type")));
            p.addProperty("status", 0);
            if (r.param("project.storeName") != null) p.addProperty("storeName", r.param("project.storeName"));
            p.addProperty("storeNo", no);
            p.addProperty("storeAddress", r.need("project.storeAddress"));
            p.addProperty("latitude", Double.parseDouble(r.need("project.latitude")));
            p.addProperty("longitude", Double.parseDouble(r.need("project.longitude")));
            JsonObject store = s.find("stores", "psStoreNo", no);
            if (store != null) for (String k : new String[]{"areaName", "regionName", "districtName"})
                p.add(k, store.get("ps" + Character.toUpperCase(k.charAt(0)) + k.substring(1)));
            p.addProperty("createDateStr", BackendServer.now());
            p.addProperty("dispatchExpectTimeStr", r.need("project.dispatchExpectTime"));
            p.addProperty("dispatchNow", Integer.parseInt(r.need("project.dispatchNow")));
            p.addProperty("temporary", Integer.parseInt(r.need("project.temporary")));
            p.add("createUserId", c.get("id"));
            for (String k : PEOPLE) {
                JsonObject clerk = s.find("clerks", "id", r.need("projectPerson." + k + "Id"));
                if (clerk == null) throw new BackendServer.Fail(BackendServer.FAILED, "projectPerson." + k + "Id 无效");
                p.add(k + "Id", clerk.get("id"));
            }
            if (r.param("project.imgs") != null) p.addProperty("imgs", r.param("project.imgs"));
            s.list("projects").add(p);
            return null;
        });
    }
}
