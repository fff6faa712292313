// Stand-in for the backend behind com.seltarel.camerascan.net.Urls (which can't be had here); run by the tests and by hand.
package example.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final int PAGE_SIZE = 10;
    private static final Pattern DISPOSITION_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILENAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"");
    private static final Pattern FIELD_INDEX = Pattern.compile("\\[(\\d{1,9})]$");

    public String oppoStatus = "1", miStatus = "1", vivoStatus = "1", huaweiStatus = "1", versionStatus = "1";
    public String everPrice = "68.00", yearPrice = "38.00", quarterPrice = "18.00";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;

    private final Map<String, String> inbox = new HashMap<>();
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Set<String> resettable = new HashSet<>();
    private final Map<String, Blob> uploads = new HashMap<>();
    private final List<Map<String, Object>> broadcasts = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> collects = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> ordersByDevice = new HashMap<>();
    private final Map<String, Integer> reportCounts = new HashMap<>();
    private int nextUserId = 10000, nextUpload = 1, nextComment = 1, nextOrder = 1;

    private static class User {
        String id, mobile, password, nickname, avatar = "", introduction = "", isVip = "0";
    }

    private static class Blob {
        final String field, filename, type;
        final byte[] bytes;

        Blob(String field, String filename, String type, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.type = type == null ? "application/octet-stream" : type;
            this.bytes = bytes;
        }

        int index() {
            Matcher m = FIELD_INDEX.matcher(field);
            return m.find() ? Integer.parseInt(m.group(1)) : Integer.MAX_VALUE;
        }
    }

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Blob> files = new ArrayList<>();
        final HttpExchange ex;
        String message = "成功";
        User user;

        Request(HttpExchange ex) {
            this.ex = ex;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        Object reply(String message, Object data) {
            this.message = message;
            return data;
        }
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        for (int i = 1; i <= 23; i++) {
            broadcasts.add(map("id", String.valueOf(i), "title", "直播 " + i, "cover", baseUrl() + "/uploads/cover_" + i + ".jpg"));
        }
    }

    public static ApiServer start(int port) {
        try {
            ApiServer api = new ApiServer(port);
            api.server.start();
            return api;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastSmsCode(String mobile) {
        return inbox.get(mobile);
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer on " + api.baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                Blob blob = uploads.get(path.substring("/uploads/".length()));
                if (blob != null) send(ex, 200, blob.type, blob.bytes);
                else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> envelope;
            Request req = new Request(ex);
            try {
                req.user = sessions.get(cookie(ex, "PHPSESSID"));
                parseForm(ex.getRequestURI().getRawQuery(), req.params);
                readBody(ex, req);
                Object data = dispatch(path.substring(path.lastIndexOf('/') + 1), req);
                envelope = map("code", 200, "message", req.message, "data", data);
            } catch (Refusal r) {
                envelope = map("code", r.code, "message", r.getMessage(), "data", null);
            } catch (IOException | RuntimeException e) {
                envelope = map("code", 500, "message", "服务器错误: " + e, "data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(String endpoint, Request req) {
        switch (endpoint) {
            case "send_sms_code": {
                String mobile = req.get("mobile");
                require(!mobile.isEmpty(), 400, "手机号不能为空");
                String code = String.format("%06d", random.nextInt(1000000));
                issuedCodes.put(mobile, code);
                inbox.put(mobile, code);
                System.out.println("SMS to " + mobile + ": " + code);
                return req.reply("验证码已发送", null);
            }
            case "register": {
                String mobile = req.get("mobile");
                checkCode(mobile, req.get("code"));
                require(!usersByMobile.containsKey(mobile), 400, "该手机号已注册");
                require(!req.get("password").isEmpty(), 400, "密码不能为空");
                issuedCodes.remove(mobile);
                User u = new User();
                u.id = String.valueOf(nextUserId++);
                u.mobile = mobile;
                u.password = req.get("password");
                u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
                usersByMobile.put(mobile, u);
                usersById.put(u.id, u);
                return req.reply("注册成功", map("user_id", u.id));
            }
            case "login_by_password": {
                User u = usersByMobile.get(req.get("mobile"));
                require(u != null && u.password.equals(req.get("password")), 400, "账号或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, u);
                req.ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + token + "; Path=/");
                return req.reply("登录成功", map("token", token, "user_id", u.id, "mobile", u.mobile));
            }
            case "get_user_info":
                return userInfo(loggedIn(req));
            case "edit_user_info": {
                User u = loggedIn(req);
                if (req.params.containsKey("nickname")) u.nickname = req.get("nickname");
                if (req.params.containsKey("avatar")) u.avatar = req.get("avatar");
                if (req.params.containsKey("introduction")) u.introduction = req.get("introduction");
                return req.reply("修改成功", userInfo(u));
            }
            case "find_password_step1": {
                String mobile = req.get("mobile");
                checkCode(mobile, req.get("code"));
                User u = usersByMobile.get(mobile);
                require(u != null, 400, "该手机号未注册");
                issuedCodes.remove(mobile);
                resettable.add(u.id);
                return map("user_id", u.id);
            }
            case "find_password_step2": {
                String id = req.get("user_id");
                require(resettable.contains(id), 400, "请先验证手机号");
                require(!req.get("password").isEmpty(), 400, "密码不能为空");
                resettable.remove(id);
                usersById.get(id).password = req.get("password");
                return req.reply("密码已修改", null);
            }
            case "uploadImage": {
                require(!req.files.isEmpty(), 400, "请选择要上传的图片");
                String host = req.ex.getRequestHeaders().getFirst("Host");
                String origin = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
                req.files.sort(Comparator.comparingInt(Blob::index));
                List<String> urls = new ArrayList<>();
                for (Blob f : req.files) {
                    String name = "img" + nextUpload++ + extension(f.filename);
                    uploads.put(name, f);
                    urls.add(origin + "/uploads/" + name);
                }
                return req.reply("上传成功", urls);
            }
            case "broatcast_list":
                return page(broadcasts, req);
            case "broatcast_info": {
                Map<String, Object> b = new LinkedHashMap<>(broadcast(req.get("broatcast_id")));
                b.put("comment_count", commentsOf((String) b.get("id")).size());
                return b;
            }
            case "comments": {
                User u = loggedIn(req);
                String id = (String) broadcast(req.get("broatcast_id")).get("id");
                require(!req.get("content").isEmpty(), 400, "评论内容不能为空");
                Map<String, Object> c = map("id", String.valueOf(nextComment++), "broatcast_id", id, "user_id", u.id,
                        "nickname", u.nickname, "content", req.get("content"),
                        "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                comments.add(c);
                return req.reply("评论成功", c);
            }
            case "comment_list": {
                List<Map<String, Object>> list = commentsOf((String) broadcast(req.get("broatcast_id")).get("id"));
                Collections.reverse(list);
                return page(list, req);
            }
            case "get_collect_broatcasts": {
                return page(collects.getOrDefault(loggedIn(req).id, Collections.<Map<String, Object>>emptyList()), req);
            }
            case "get_param_value":
                return map("oppo_status", oppoStatus, "mi_status", miStatus, "vivo_status", vivoStatus,
                        "huawei_status", huaweiStatus, "version_status", versionStatus,
                        "ever_price", everPrice, "year_price", yearPrice, "quarter_price", quarterPrice);
            case "set_vip": {
                User u = loggedIn(req);
                String v = req.get("is_vip");
                require(v.equals("0") || v.equals("1"), 400, "参数错误");
                u.isVip = v;
                return req.reply("设置成功", map("is_vip", v));
            }
            case "get_device_vip": {
                String device = req.get("device_id");
                require(!device.isEmpty(), 400, "设备号不能为空");
                int unpaid = 0;
                Object expires = null;
                for (Map<String, Object> o : ordersByDevice.getOrDefault(device, Collections.<Map<String, Object>>emptyList())) {
                    if ("paid".equals(o.get("status"))) expires = o.get("vip_expired_at");
                    else unpaid++;
                }
                return map("device_id", device, "is_vip", expires == null ? 0 : 1, "vip_expired_at", expires, "orders", unpaid);
            }
            case "wx_pay":
            case "ali_pay": {
                String device = req.get("device_id");
                require(!device.isEmpty(), 400, "设备号不能为空");
                require(!req.get("order_amount").isEmpty(), 400, "金额不能为空");
                String type = endpoint.equals("wx_pay") ? "wx" : "ali";
                Map<String, Object> order = map("order_id", type.toUpperCase() + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextOrder++,
                        "pay_type", type, "device_id", device, "order_amount", req.get("order_amount"), "body", req.get("body"),
                        "vip_expired_at", req.get("vip_expired_at"), "status", "unpaid");
                ordersByDevice.computeIfAbsent(device, k -> new ArrayList<>()).add(order);
                return req.reply("订单已创建", order);
            }
            case "post_order":
            case "download_statistics": {
                String pkg = req.get("package_name");
                require(!pkg.isEmpty(), 400, "package_name不能为空");
                return req.reply("统计成功", map("count", reportCounts.merge(endpoint + "/" + pkg, 1, Integer::sum)));
            }
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    private static void require(boolean ok, int code, String message) {
        if (!ok) throw new Refusal(code, message);
    }

    private void checkCode(String mobile, String code) {
        require(!mobile.isEmpty(), 400, "手机号不能为空");
        require(!code.isEmpty() && code.equals(issuedCodes.get(mobile)), 400, "验证码错误");
    }

    private static User loggedIn(Request req) {
        require(req.user != null, 401, "请先登录");
        return req.user;
    }

    private static Map<String, Object> userInfo(User u) {
        return map("user_id", u.id, "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar,
                "introduction", u.introduction, "is_vip", u.isVip);
    }

    private Map<String, Object> broadcast(String id) {
        for (Map<String, Object> b : broadcasts) {
            if (b.get("id").equals(id)) return b;
        }
        throw new Refusal(404, "直播不存在");
    }

    private List<Map<String, Object>> commentsOf(String broadcastId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (c.get("broatcast_id").equals(broadcastId)) list.add(c);
        }
        return list;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Request req) {
        int page = req.get("page").matches("\\d{1,9}") ? Math.max(1, Integer.parseInt(req.get("page"))) : 1;
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return map("current_page", page, "last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                "total", all.size(), "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String extension(String filename) {
        int dot = filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        return ext.length() > 1 && ext.length() <= 6 ? ext : "";
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String pair : header.split(";")) {
                String p = pair.trim();
                if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void readBody(HttpExchange ex, Request req) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        if (type != null && "multipart".equals(type.type()) && type.parameter("boundary") != null) {
            MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(ex.getRequestBody())), type.parameter("boundary"));
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher name = DISPOSITION_NAME.matcher(disposition == null ? "" : disposition);
                Matcher filename = DISPOSITION_FILENAME.matcher(disposition == null ? "" : disposition);
                if (!name.find()) continue;
                if (filename.find()) {
                    req.files.add(new Blob(name.group(1), filename.group(1), part.headers().get("Content-Type"),
                            part.body().readByteArray()));
                } else {
                    req.params.put(name.group(1), part.body().readUtf8());
                }
            }
        } else {
            parseForm(Okio.buffer(Okio.source(ex.getRequestBody())).readUtf8(), req.params);
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
