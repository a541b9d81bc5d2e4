package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's API server, which can't be had: a small working replacement on a loopback
 * port. Its state lives in memory, seeded from seed.json beside this file; covers, episodes and the
 * update package are all served as placeholder.png. Replies use the app's envelope
 * {code, msg, success, sys, data}; a missing or unknown token on a user call gets HTTP 401.
 * Dev endpoints for tests and the start: GET /api/dev/sms/last?phone= (the pending SMS code) and
 * POST /api/dev/orders/paid?orderNo= (marks an order paid; without orderNo the newest unpaid one).
 * Start it alone with main (optional port argument) from the project folder; it prints its URL.
 */
public final class ApiServer {
    private static final Path DIR = Path.of("stubs", "server");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_MILLIS = 5 * 60_000;
    private static final Pattern EPISODES = Pattern.compile("/api/plays/(\\d+)/episodes");

    private static HttpServer http;
    private static JsonObject seed;
    private static List<JsonObject> plays;
    private static Map<Long, JsonObject> users;
    private static Map<String, Long> tokens;
    private static Map<String, String[]> codes;
    private static Map<Long, Set<Integer>> likes;
    private static Map<Long, Set<Integer>> collects;
    private static Map<Long, Map<Integer, JsonObject>> history;
    private static Map<String, JsonObject> orders;
    private static List<JsonObject> feedback;
    private static Map<String, byte[]> files;
    private static long nextId;

    private ApiServer() {
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /**
     * Starts the server on a loopback port (0 = a free one), or resets the state of the running one;
     * returns its base URL.
     */
    public static synchronized String start(int port) throws IOException {
        seed = JsonParser.parseString(Files.readString(DIR.resolve("seed.json"))).getAsJsonObject();
        plays = new ArrayList<>();
        seed.getAsJsonArray("plays").forEach(p -> plays.add(p.getAsJsonObject()));
        users = new LinkedHashMap<>();
        tokens = new HashMap<>();
        codes = new HashMap<>();
        likes = new HashMap<>();
        collects = new HashMap<>();
        history = new HashMap<>();
        orders = new LinkedHashMap<>();
        feedback = new ArrayList<>();
        files = new HashMap<>();
        nextId = 10001;
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", ApiServer::handle);
            http.start();
        }
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** A refused request: its HTTP status, envelope code and message for the user. */
    private static final class Refused extends RuntimeException {
        final int status;
        final String code;

        Refused(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private static Refused refused(String code, String msg) {
        return new Refused(200, code, msg);
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            if (path.startsWith("/files/")) {
                sendFile(ex, path.substring(7));
                return;
            }
            reply.add("data", GSON.toJsonTree(route(ex, path)));
            reply.addProperty("code", "200");
            reply.addProperty("msg", "ok");
            reply.addProperty("success", true);
        } catch (Refused r) {
            status = r.status;
            reply.add("data", null);
            reply.addProperty("code", r.code);
            reply.addProperty("msg", r.getMessage());
            reply.addProperty("success", false);
        } catch (RuntimeException e) {
            status = 500;
            reply.addProperty("code", "500");
            reply.addProperty("msg", "服务器错误");
            reply.addProperty("success", false);
            e.printStackTrace();
        }
        reply.addProperty("sys", "media");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = files.get(name);
        if (bytes == null && name.matches("[\\w.-]+\\.(png|mp4|apk)")) bytes = Files.readAllBytes(DIR.resolve("placeholder.png"));
        if (bytes == null) {
            send(ex, 404, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        send(ex, 200, bytes);
    }

    private static Object route(HttpExchange ex, String path) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] raw = ex.getRequestBody().readAllBytes();
        JsonObject body = contentType.startsWith("application/json") ? JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", "");
        Long me = tokens.get(auth);
        Matcher episodes = EPISODES.matcher(path);
        if (episodes.matches()) return episodes(play(Integer.parseInt(episodes.group(1))), base, need(me));
        switch (ex.getRequestMethod() + " " + path) {
            case "GET /api/app/config": {
                JsonObject config = new JsonObject();
                config.add("advertisementPop", seed.get("advertisementPop"));
                config.add("protocol", seed.get("protocol"));
                JsonArray categories = seed.getAsJsonArray("categories").deepCopy();
                categories.forEach(c -> c.getAsJsonObject().addProperty("picUrl", base + "files/category" + c.getAsJsonObject().get("id") + ".png"));
                config.add("videosCategoryList", categories);
                return config;
            }
            case "GET /api/app/update": {
                JsonObject update = seed.getAsJsonObject("update").deepCopy();
                update.addProperty("apkUrl", base + "files/" + update.remove("file").getAsString());
                return update;
            }
            case "POST /api/sms/send": {
                String phone = q.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) throw refused("400", "请输入正确的手机号");
                // Unlike a live SMS endpoint, nothing reaches the phone. The six-digit code is
                // zero-padded, so 4821 becomes 004821, and it is printed and kept in memory to
                // expire five minutes on.
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_MILLIS)});
                System.out.println("SMS code for " + phone + ": " + code);
                return null;
            }
            case "GET /api/dev/sms/last": {
                String[] code = codes.get(q.get("phone"));
                return code == null ? null : code[0];
            }
            case "POST /api/dev/orders/paid":
                return pay(q.get("orderNo"));
            case "POST /api/auth/visitor": {
                String deviceId = body.get("deviceId").getAsString();
                JsonObject user = users.values().stream()
                        .filter(u -> deviceId.equals(str(u, "deviceId")) && str(u, "phone") == null).findFirst().orElse(null);
                boolean register = user == null;
                if (register) {
                    user = newUser(null, "游客" + nextId);
                    user.addProperty("deviceId", deviceId);
                    user.addProperty("channel", str(body, "channel"));
                    user.addProperty("sourceCode", str(body, "sourceCode"));
                }
                return login(user, register);
            }
            case "POST /api/auth/phone": {
                String phone = body.get("phone").getAsString();
                checkCode(phone, body.get("code").getAsString());
                return loginByPhone(phone);
            }
            case "POST /api/auth/one-key":
                return loginByPhone(oneKeyPhone(body));
            case "GET /api/plays": {
                String category = q.get("categoryId");
                return page(plays.stream().filter(p -> category == null || category.equals(p.get("categoryId").getAsString()))
                        .map(p -> mv(p, base, me)).toList(), q);
            }
            case "GET /api/feed":
                return page(plays.stream().map(p -> mv(p, base, me)).toList(), q);
            case "GET /api/home/banners":
                return banners(seed.getAsJsonArray("banners"), base);
            case "GET /api/home/hot":
                return hot(Set.of(), base, me);
            case "GET /api/home/hot/change": {
                Set<Integer> ids = new LinkedHashSet<>();
                for (String id : q.getOrDefault("ids", "").split(",")) if (!id.isEmpty()) ids.add(Integer.parseInt(id));
                return hot(ids, base, me);
            }
            case "POST /api/interact/like":
                return mark(likes, need(me), body);
            case "POST /api/interact/collect":
                return mark(collects, need(me), body);
            case "GET /api/me/likes":
                return page(newestFirst(likes, need(me)).stream().map(id -> mv(play(id), base, me)).toList(), q);
            case "GET /api/me/collects":
                return page(newestFirst(collects, need(me)).stream().map(id -> mv(play(id), base, me)).toList(), q);
            case "POST /api/me/history":
                return addHistory(need(me), body, base);
            case "GET /api/me/history": {
                List<JsonObject> rows = new ArrayList<>(history.getOrDefault(need(me), Map.of()).values());
                Collections.reverse(rows);
                return page(rows, q);
            }
            case "GET /api/vip/recommend":
                need(me);
                return banners(seed.getAsJsonArray("vipRecommend"), base);
            case "GET /api/vip/products": {
                need(me);
                JsonArray products = seed.getAsJsonArray("products").deepCopy();
                products.forEach(p -> p.getAsJsonObject().remove("days"));
                return products;
            }
            case "POST /api/vip/pay":
                return order(need(me), body.get("productName").getAsString());
            case "POST /api/user/info": {
                JsonObject user = users.get(need(me));
                if (!str(user, "userId").equals(str(body, "userId"))) throw refused("403", "无权查看该用户");
                return withToken(user, auth);
            }
            case "POST /api/user/update": {
                JsonObject user = users.get(need(me));
                for (String field : List.of("avatar", "nickName")) if (str(body, field) != null) user.add(field, body.get(field));
                return withToken(user, auth);
            }
            case "POST /api/user/avatar": {
                String name = "avatar" + need(me) + "_" + System.nanoTime() + ".jpg";
                files.put(name, firstPart(raw, contentType));
                JsonObject image = new JsonObject();
                image.addProperty("url", base + "files/" + name);
                return image;
            }
            case "POST /api/user/bind-phone": {
                String phone = body.get("phone").getAsString();
                checkCode(phone, body.get("code").getAsString());
                return withToken(bindPhone(need(me), phone), auth);
            }
            case "POST /api/user/bind-one-key":
                return withToken(bindPhone(need(me), oneKeyPhone(body)), auth);
            case "POST /api/user/change-phone": {
                JsonObject user = users.get(need(me));
                if (!body.get("oldPhone").getAsString().equals(str(user, "phone"))) throw refused("400", "原手机号不正确");
                String phone = body.get("newPhone").getAsString();
                checkCode(phone, body.get("code").getAsString());
                bindPhone(need(me), phone);
                return null;
            }
            case "POST /api/user/log-off": {
                long id = need(me);
                String phone = body.get("phone").getAsString();
                if (!phone.equals(str(users.get(id), "phone"))) throw refused("400", "手机号与当前账号不符");
                checkCode(phone, body.get("code").getAsString());
                users.remove(id);
                tokens.values().removeIf(owner -> owner == id);
                likes.remove(id);
                collects.remove(id);
                history.remove(id);
                orders.values().removeIf(o -> o.get("userId").getAsLong() == id);
                return true;
            }
            case "POST /api/feedback": {
                need(me);
                if (str(body, "content") == null || str(body, "content").isBlank()) throw refused("400", "请输入反馈内容");
                JsonObject entry = body.deepCopy();
                entry.addProperty("id", feedback.size() + 1);
                entry.addProperty("userId", me);
                feedback.add(entry);
                return feedback.size();
            }
            default:
                throw new Refused(404, "404", "接口不存在");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long need(Long me) {
        if (me == null) throw new Refused(401, "401", "登录已过期，请重新登录");
        return me;
    }

    private static JsonObject play(int id) {
        return plays.stream().filter(p -> p.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> refused("404", "短剧不存在"));
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int size = Integer.parseInt(q.getOrDefault("size", "10"));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** An episode's id is its play's id times 100 plus its number. */
    private static String episodeUrl(String base, int playId, int number) {
        return base + "files/ep" + (playId * 100 + number) + ".mp4";
    }

    private static JsonObject mv(JsonObject play, String base, Long me) {
        int id = play.get("id").getAsInt();
        JsonObject mv = play.deepCopy();
        mv.addProperty("picUrl", base + "files/cover" + id + ".png");
        mv.addProperty("firstEpisodeUrl", episodeUrl(base, id, 1));
        mv.addProperty("praise", likes.getOrDefault(me, Set.of()).contains(id) ? 1 : 0);
        mv.addProperty("favorite", collects.getOrDefault(me, Set.of()).contains(id) ? 1 : 0);
        return mv;
    }

    private static List<JsonObject> episodes(JsonObject play, String base, long me) {
        int id = play.get("id").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (int n = 1; n <= play.get("total").getAsInt(); n++) {
            JsonObject ep = new JsonObject();
            ep.addProperty("id", id * 100 + n);
            ep.addProperty("episode", String.valueOf(n));
            ep.addProperty("title", play.get("title").getAsString() + " 第" + n + "集");
            ep.addProperty("description", play.get("description").getAsString());
            ep.addProperty("mvSize", "0");
            ep.addProperty("mvUrl", episodeUrl(base, id, n));
            ep.addProperty("firstFrameUrl", base + "files/frame" + (id * 100 + n) + ".png");
            ep.addProperty("shortPlayId", String.valueOf(id));
            ep.addProperty("svip", 0);
            ep.addProperty("tabel", "");
            ep.addProperty("vip", n > seed.get("freeEpisodes").getAsInt() ? 1 : 0);
            list.add(ep);
        }
        return list;
    }

    private static List<JsonObject> banners(JsonArray entries, String base) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject play = play(entry.get("playId").getAsInt());
            JsonObject banner = new JsonObject();
            banner.add("id", play.get("id"));
            banner.add("title", play.get("title"));
            banner.add("description", entry.get("description"));
            banner.addProperty("type", entry.has("type") ? entry.get("type").getAsInt() : 1);
            banner.addProperty("cover", base + "files/cover" + play.get("id") + ".png");
            banner.addProperty("mvUrl", episodeUrl(base, play.get("id").getAsInt(), 1));
            list.add(banner);
        }
        return list;
    }

    /** The batch of hot plays that follows the last of the given ones, without them, wrapping round. */
    private static List<JsonObject> hot(Set<Integer> shown, String base, Long me) {
        int start = 0;
        for (int i = 0; i < plays.size(); i++) if (shown.contains(plays.get(i).get("id").getAsInt())) start = i + 1;
        List<JsonObject> batch = new ArrayList<>();
        for (int k = 0; k < plays.size() && batch.size() < seed.get("hotBatch").getAsInt(); k++) {
            JsonObject play = plays.get((start + k) % plays.size());
            if (!shown.contains(play.get("id").getAsInt())) batch.add(mv(play, base, me));
        }
        return batch;
    }

    private static Object mark(Map<Long, Set<Integer>> marks, long me, JsonObject body) {
        int id = play(body.get("id").getAsInt()).get("id").getAsInt();
        Set<Integer> set = marks.computeIfAbsent(me, k -> new LinkedHashSet<>());
        set.remove(id);
        if (body.get("state").getAsInt() == 1) set.add(id);
        return null;
    }

    private static List<Integer> newestFirst(Map<Long, Set<Integer>> marks, long me) {
        List<Integer> ids = new ArrayList<>(marks.getOrDefault(me, Set.of()));
        Collections.reverse(ids);
        return ids;
    }

    private static Object addHistory(long me, JsonObject body, String base) {
        int episodeId = body.get("videoId").getAsInt();
        JsonObject play = play(episodeId / 100);
        int id = play.get("id").getAsInt();
        int number = episodeId % 100;
        if (number < 1 || number > play.get("total").getAsInt()) throw refused("404", "剧集不存在");
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("shortPlayId", id);
        row.addProperty("videoId", episodeId);
        row.addProperty("episode", String.valueOf(number));
        row.addProperty("playedAt", body.get("playedAt").getAsInt());
        row.addProperty("playPercentage", 0);
        row.addProperty("userId", me);
        row.add("title", play.get("title"));
        row.add("total", play.get("total"));
        row.addProperty("picUrl", base + "files/cover" + id + ".png");
        row.addProperty("mvUrl", episodeUrl(base, id, number));
        row.addProperty("vip", number > seed.get("freeEpisodes").getAsInt() ? 1 : 0);
        Map<Integer, JsonObject> rows = history.computeIfAbsent(me, k -> new LinkedHashMap<>());
        rows.remove(id);
        rows.put(id, row);
        return null;
    }

    private static void checkCode(String phone, String code) {
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw refused("400", "验证码错误或已过期");
        }
        codes.remove(phone);
    }

    private static String oneKeyPhone(JsonObject body) {
        String phone = OneKeyRegistry.take(body.get("token").getAsString(), body.get("accessToken").getAsString());
        if (phone == null) throw refused("400", "一键登录验证失败");
        return phone;
    }

    private static JsonObject userByPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(str(u, "phone"))).findFirst().orElse(null);
    }

    private static JsonObject newUser(String phone, String nickName) {
        JsonObject user = new JsonObject();
        long id = nextId++;
        user.addProperty("id", id);
        user.addProperty("userId", String.valueOf(id));
        user.addProperty("nickName", nickName);
        user.add("avatar", null);
        user.addProperty("phone", phone);
        user.add("vipExpiresTime", null);
        user.addProperty("userLevel", 0);
        users.put(id, user);
        return user;
    }

    private static JsonObject withToken(JsonObject user, String token) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("token", token);
        return copy;
    }

    private static JsonObject login(JsonObject user, boolean register) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsLong());
        JsonObject info = new JsonObject();
        info.addProperty("isRegister", register);
        info.add("userInfo", withToken(user, token));
        return info;
    }

    private static JsonObject loginByPhone(String phone) {
        JsonObject user = userByPhone(phone);
        boolean register = user == null;
        if (register) user = newUser(phone, "用户" + phone.substring(7));
        return login(user, register);
    }

    private static JsonObject bindPhone(long me, String phone) {
        JsonObject owner = userByPhone(phone);
        if (owner != null && owner.get("id").getAsLong() != me) throw refused("409", "该手机号已绑定其他账号");
        JsonObject user = users.get(me);
        user.addProperty("phone", phone);
        return user;
    }

    private static JsonObject order(long me, String productName) {
        JsonObject product = null;
        for (JsonElement p : seed.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("productName").getAsString().equals(productName)) product = p.getAsJsonObject();
        }
        if (product == null) throw refused("404", "会员套餐不存在");
        String orderNo = "SP" + System.currentTimeMillis() + orders.size();
        JsonObject order = product.deepCopy();
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", me);
        order.addProperty("paid", false);
        orders.put(orderNo, order);
        JsonObject pay = new JsonObject();
        pay.addProperty("sign", "out_trade_no=" + orderNo + "&total_amount=" + product.get("amount") + "&subject=" + productName);
        return pay;
    }

    /** Marks an order paid and extends its user's VIP by the product's days. */
    private static Object pay(String orderNo) {
        // No route takes a payment notice from Alipay, so an order is paid only through the dev
        // endpoint that calls this.
        JsonObject order = orderNo != null ? orders.get(orderNo) : orders.values().stream()
                .filter(o -> !o.get("paid").getAsBoolean()).reduce((a, b) -> b).orElse(null);
        if (order == null) throw refused("404", "订单不存在");
        if (order.get("paid").getAsBoolean()) throw refused("409", "订单已支付");
        order.addProperty("paid", true);
        JsonObject user = users.get(order.get("userId").getAsLong());
        LocalDate from = LocalDate.now();
        String expires = str(user, "vipExpiresTime");
        if (expires != null && LocalDate.parse(expires).isAfter(from)) from = LocalDate.parse(expires);
        user.addProperty("userLevel", 1);
        user.addProperty("vipExpiresTime", from.plusDays(order.get("days").getAsInt()).toString());
        return order.get("orderNo").getAsString();
    }

    /** The bytes of the first part of a multipart body. */
    private static byte[] firstPart(byte[] raw, String contentType) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        return Arrays.copyOfRange(raw, start, text.indexOf("\r\n" + boundary, start));
    }
}
