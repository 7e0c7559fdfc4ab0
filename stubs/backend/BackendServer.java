// Backend stand-in, written for this project: a small HTTP server on 127.0.0.1 in place of the app's
// REST server. Its records come from a JSON file of named lists (sample.json beside this file); every
// endpoint works on them in memory. Replies are the app's envelope {status, message, data}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vellalor.main.util.SecretUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    /** Envelope status: OK as BaseResponse.isSuccess takes it, 300 = not logged in (OnSuccessAndFaultSub). */
    static final int OK = 200, NOT_LOGGED_IN = 300, FAILED = 400;
    /** The value LoginPresenter.sendSmsCode puts on both sides of the mobile before encoding smsKey. */
    static final String SMS_SALT = "YOUR_SMS_SALT";

    final Gson gson = new Gson();
    /** The data file's named lists of records (clerks, departments, departmentApps, versions, ...). */
    JsonObject store;
    /** Files served under /files/: the data file's folder files/, then the uploads (setting backend.uploads, default a temp folder). */
    File files;
    public final File uploads = new File(System.getProperty("backend.uploads", System.getProperty("java.io.tmpdir") + "/backend-uploads"));
    final Map<String, Long> sessions = new ConcurrentHashMap<>(); // app_token -> clerk id
    final Map<String, String> codes = new ConcurrentHashMap<>(); // mobile -> issued SMS code
    final Map<String, Handler> handlers = new HashMap<>();
    final Random random = new SecureRandom();
    HttpServer http;

    interface Handler {
        Object handle(Request r) throws Fail;
    }

    static class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One call: its params from the query string and a urlencoded body, first value winning. */
    class Request {
        final HttpExchange ex;
        final Map<String, String> params = new HashMap<>();

        Request(HttpExchange ex, String body) throws IOException {
            this.ex = ex;
            parse(ex.getRequestURI().getRawQuery());
            parse(body);
        }

        private void parse(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                params.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        String param(String key) {
            return params.get(key);
        }

        String need(String key) throws Fail {
            String v = params.get(key);
            if (v == null || v.isEmpty()) throw new Fail(FAILED, key + " 不能为空");
            return v;
        }

        /** The clerk of the app_token (param, else header); 300 for an unknown token. */
        JsonObject clerk() throws Fail {
            String token = param("app_token");
            if (token == null) token = ex.getRequestHeaders().getFirst("app_token");
            Long id = token == null ? null : sessions.get(token);
            JsonObject clerk = id == null ? null : find("clerks", "id", id.toString());
            if (clerk == null) throw new Fail(NOT_LOGGED_IN, "登录已过期，请重新登录");
            return clerk;
        }

        /** The JSON object sent as the body (application/json). */
        JsonObject json() throws Fail {
            try {
                JsonObject o = gson.fromJson(new InputStreamReader(ex.getRequestBody(), "UTF-8"), JsonObject.class);
                if (o != null) return o;
            } catch (IOException | RuntimeException e) {
                // answered below
            }
            throw new Fail(FAILED, "请求体无法解析");
        }

        /** URL of a file served by this server, on the host the app reached it by. */
        String fileUrl(String name) {
            return "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + name;
        }
    }

    BackendServer(File data) throws IOException {
        load(data);
        handlers.put("/sms/send.do", this::sendSms);
        handlers.put("/app/clerk/login.do", this::login);
        handlers.put("/app/clerk/getClerk.do", r -> obj("clerk", clerkView(r.clerk())));
        handlers.put("/app/project/checkVersion.do", this::checkVersion);
        handlers.put("/app/departmentApp/getAppPermission.do", this::appPermission);
        Reviews.register(this);
        Delays.register(this);
        ProjectActions.register(this);
        Forms.register(this);
        ProjectFiles.register(this);
        Progress.register(this);
        Dispatch.register(this);
        handlers.put("/app/file/addFile.do", this::addFile);
        Stores.register(this);
        Training.register(this);
        Exams.register(this);
        Projects.register(this);
        Functions.register(this);
        Home.register(this);
    }

    /** (Re)loads the records from the data file and forgets sessions and issued codes. */
    public void load(File data) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(data), "UTF-8")) {
            store = gson.fromJson(in, JsonObject.class);
        }
        for (JsonElement p : list("projects")) // the material state follows the files where the records leave it out
            if (!p.getAsJsonObject().has("dataStatus")) ProjectFiles.update(this, p.getAsJsonObject());
        files = new File(data.getAbsoluteFile().getParentFile(), "files");
        sessions.clear();
        codes.clear();
    }

    public static BackendServer start(int port, File data) throws IOException {
        BackendServer s = new BackendServer(data);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last issued for the mobile and not yet used (what the log shows). */
    public String smsCode(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.getInteger("backend.port", 8090),
                new File(System.getProperty("backend.data", "stubs/backend/sample.json")));
        System.out.println("backend stand-in on http://127.0.0.1:" + s.port());
    }

    // ---- endpoints ----

    Object sendSms(Request r) throws Fail {
        String mobile = r.need("mobile");
        if (!SecretUtil.encode(SMS_SALT + mobile + SMS_SALT).equals(r.param("smsKey"))) throw new Fail(FAILED, "smsKey 校验失败");
        if (find("clerks", "mobile", mobile) == null) throw new Fail(FAILED, "该手机号未注册");
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return null;
    }

    Object login(Request r) throws Fail {
        String mobile = r.need("mobile");
        if (!r.need("code").equals(codes.get(mobile))) throw new Fail(FAILED, "验证码错误");
        codes.remove(mobile);
        JsonObject clerk = find("clerks", "mobile", mobile);
        if (clerk == null) throw new Fail(FAILED, "该手机号未注册");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, clerk.get("id").getAsLong());
        return obj("app_token", token);
    }

    /** update "1" optional, "2" forced (some newer record is forced), "0" none; androidUrl is served here. */
    Object checkVersion(Request r) throws Fail {
        String version = r.need("version");
        JsonObject latest = null;
        boolean forced = false;
        for (JsonElement e : list("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (compare(v.get("version").getAsString(), version) <= 0) continue;
            forced |= v.get("update").getAsInt() == 2;
            if (latest == null || compare(v.get("version").getAsString(), latest.get("version").getAsString()) > 0) latest = v;
        }
        if (latest == null) return obj("update", "0");
        JsonObject o = obj("update", forced ? "2" : "1");
        o.addProperty("androidUrl", r.fileUrl(latest.get("fileName").getAsString()));
        return o;
    }

    /** The function names the clerk's department is granted, in record order. */
    Object appPermission(Request r) throws Fail {
        String dept = r.clerk().get("departmentId").getAsString();
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (JsonElement e : list("departmentApps")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("departmentId").getAsString().equals(dept))
                for (JsonElement n : a.getAsJsonArray("apps")) names.add(n.getAsString());
        }
        return obj("result", gson.toJsonTree(names));
    }

    /** A multipart upload: each file part stored under uploads by a new name; fileList [{pic_id = that name, pic_url}]. */
    Object addFile(Request r) throws Fail {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type")));
        if (!b.find()) throw new Fail(FAILED, "没有上传文件");
        JsonArray list = new JsonArray();
        try {
            String body = new String(readAll(r.ex.getRequestBody()), "ISO-8859-1");
            for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher f = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!f.find()) continue;
                String name = UUID.randomUUID().toString().replace("-", "") + (f.group(1) == null ? "" : f.group(1));
                uploads.mkdirs();
                Files.write(new File(uploads, name).toPath(), part.substring(h + 4, part.length() - 2).getBytes("ISO-8859-1"));
                JsonObject o = obj("pic_id", name);
                o.addProperty("pic_url", r.fileUrl(name));
                list.add(o);
            }
        } catch (IOException e) {
            throw new Fail(FAILED, "上传失败");
        }
        if (list.size() == 0) throw new Fail(FAILED, "没有上传文件");
        return obj("fileList", list);
    }

    // ---- store ----

    public JsonArray list(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A clerk as LoginUser reads it: the record plus its department's name and type. */
    JsonObject clerkView(JsonObject clerk) {
        JsonObject c = clerk.deepCopy();
        JsonObject d = find("departments", "id", clerk.get("departmentId").getAsString());
        if (d != null) {
            c.add("departmentName", d.get("name"));
            c.add("deptType", d.get("deptType"));
        }
        return c;
    }

    /** One page of rows as the paged lists read it: {list, pageNum, pageSize, total, next}; pageNum from 1, pageSize 20 unless sent. */
    static JsonObject page(Request r, JsonArray rows) {
        String n = r.param("pageNum"), z = r.param("pageSize");
        int num = Math.max(1, n == null ? 1 : Integer.parseInt(n)), size = z == null ? 20 : Integer.parseInt(z);
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) list.add(rows.get(i));
        JsonObject o = obj("list", list);
        o.addProperty("pageNum", num);
        o.addProperty("pageSize", size);
        o.addProperty("total", rows.size());
        o.addProperty("next", num * size < rows.size());
        return o;
    }

    /** The id after the largest one in the list. */
    long next(String list) {
        long id = 0;
        for (JsonElement e : list(list)) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        return id + 1;
    }

    /** Now, as the records write their times. */
    static String now() {
        return LocalDateTime.now().format(Projects.TIME);
    }

    static Fail fail(String message) {
        return new Fail(FAILED, message);
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        return o;
    }

    /** Dotted versions compared number by number ("3.10.0" > "3.9.1"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(x, i), num(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- HTTP ----

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                File f = new File(files, path.substring(7));
                if (!f.isFile()) f = new File(uploads, path.substring(7));
                if (!f.isFile() || !Arrays.asList(files, uploads).contains(f.getParentFile())) {
                    send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
                } else {
                    byte[] b = Files.readAllBytes(f.toPath());
                    Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
                    if (m.matches() && Integer.parseInt(m.group(1)) < b.length) { // a part, as downloaders ask for
                        int from = Integer.parseInt(m.group(1)), to = m.group(2).isEmpty() ? b.length - 1 : Math.min(Integer.parseInt(m.group(2)), b.length - 1);
                        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
                        send(ex, 206, "application/octet-stream", Arrays.copyOfRange(b, from, to + 1));
                    } else {
                        send(ex, 200, "application/octet-stream", b);
                    }
                }
                return;
            }
            Handler h = handlers.get(path);
            if (h == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes("UTF-8"));
                return;
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            String body = ct != null && ct.contains("urlencoded") ? new String(readAll(ex.getRequestBody()), "UTF-8") : null;
            JsonObject reply = new JsonObject();
            try {
                Object data = h.handle(new Request(ex, body));
                reply.addProperty("status", OK);
                reply.addProperty("message", "success");
                if (data != null) reply.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Fail f) {
                reply.addProperty("status", f.status);
                reply.addProperty("message", f.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes("UTF-8"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
