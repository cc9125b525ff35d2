package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's backend server (which cannot be had): every path of API.md, answered
 * from state kept in memory and loaded from stubs/seed.json. Uploaded files are kept in memory and
 * served at /files/{name} together with the shipped files of stubs/files/. Seed URLs are stored as
 * "files/x" and answered with this server's own base URL in front.
 */
public class ApiServer {

    private static final int[] SIGN_GOLD = {10, 20, 30, 40, 50, 60, 100};
    private static final String SIGN_MESSAGE = "开通VIP,签到金币翻倍";

    /** What /report and /event recorded, for in-process readers (tests). */
    public static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public static final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private static HttpServer server;
    private static State state;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("ApiServer on http://localhost:" + port + "/");
    }

    public static synchronized int start(int port) {
        stop();
        try {
            state = new State(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
            reports.clear();
            events.clear();
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", ApiServer::serve);
        server.start();
        return server.getAddress().getPort();
    }

    /** Not synchronized: stop waits for the handler thread, which may be waiting for the lock. */
    public static void stop() {
        HttpServer old = server;
        server = null;
        if (old != null) {
            old.stop(0);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            readParams(ex, p, files);
            JsonObject answer = new JsonObject();
            try {
                JsonElement data;
                synchronized (ApiServer.class) {
                    data = state.handle(path.substring(1), p, files);
                }
                String host = ex.getRequestHeaders().getFirst("Host");
                answer.addProperty("code", 0);
                answer.addProperty("msg", "");
                answer.add("data", withBase(data.deepCopy(), "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort()) + "/"));
            } catch (Fail | NumberFormatException | NullPointerException e) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", e instanceof Fail ? e.getMessage() : "参数错误");
                answer.add("data", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] body;
        synchronized (ApiServer.class) {
            body = state.uploads.get(name);
        }
        Path shipped = Paths.get("stubs/files", name);
        if (body == null && Files.isRegularFile(shipped)) {
            body = Files.readAllBytes(shipped);
        }
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Puts the base URL in front of every "files/..." string. */
    private static JsonElement withBase(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(withBase(entry.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, withBase(a.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static void readParams(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
    }

    private static void parseForm(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A failed call: answered as code 1 with this message. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** The server's data, fresh from the seed at each start. */
    static class State {
        final JsonObject seed;
        final Map<Long, JsonObject> users = new LinkedHashMap<>();
        final Map<Long, Set<Long>> follows = new HashMap<>();
        final Map<Long, Set<Long>> blacklists = new HashMap<>();
        final Map<Long, JsonObject> rooms = new LinkedHashMap<>();
        final Map<Long, JsonObject> calls = new HashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();
        final JsonObject accounts;
        final JsonObject photos;
        long nextPhotoId = 100;
        long nextCallId = 1;
        /** Day numbers: "today" is the day the server started. */
        final long today = System.currentTimeMillis() / 86400000L;

        State(String json) {
            seed = new Gson().fromJson(json, JsonObject.class);
            for (JsonElement u : seed.getAsJsonArray("users")) {
                users.put(u.getAsJsonObject().get("userId").getAsLong(), u.getAsJsonObject());
            }
            for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("follows").entrySet()) {
                Set<Long> set = following(Long.parseLong(f.getKey()));
                for (JsonElement id : f.getValue().getAsJsonArray()) {
                    set.add(id.getAsLong());
                }
            }
            for (JsonElement r : seed.getAsJsonArray("rooms")) {
                rooms.put(r.getAsJsonObject().get("groupId").getAsLong(), r.getAsJsonObject());
            }
            accounts = seed.getAsJsonObject("accounts");
            photos = seed.getAsJsonObject("photos");
            for (Map.Entry<String, JsonElement> a : accounts.entrySet()) {
                JsonObject acc = a.getValue().getAsJsonObject();
                acc.addProperty("lastSign", acc.get("signedToday").getAsBoolean() ? today : acc.get("streak").getAsInt() > 0 ? today - 1 : 0);
            }
        }

        Set<Long> following(long id) {
            return follows.computeIfAbsent(id, k -> new LinkedHashSet<>());
        }

        Set<Long> blacklist(long id) {
            return blacklists.computeIfAbsent(id, k -> new LinkedHashSet<>());
        }

        JsonObject user(long id) {
            JsonObject u = users.get(id);
            if (u == null) {
                throw new Fail("用户不存在");
            }
            return u;
        }

        JsonObject account(long id) {
            return accounts.getAsJsonObject(String.valueOf(id));
        }

        /** The user as the viewer sees it: fan count, follow state, VIP and privilege. */
        JsonObject view(long id, long viewer) {
            JsonObject u = user(id).deepCopy();
            int fans = 0;
            for (Set<Long> set : follows.values()) {
                fans += set.contains(id) ? 1 : 0;
            }
            boolean vip = account(id).get("vip").getAsInt() == 1;
            JsonObject vipModel = new JsonObject();
            vipModel.addProperty("vip", vip ? 1 : 0);
            vipModel.addProperty("icon", vip ? "files/vip_icon.png" : "");
            JsonObject privilege = new JsonObject();
            privilege.addProperty("discountProportion", vip ? 0.85 : 0.0);
            u.addProperty("token", "tok" + id);
            u.addProperty("follows", fans);
            u.addProperty("hasFollow", following(viewer).contains(id));
            u.add("vipModel", vipModel);
            u.add("levelPrivilegeModel", privilege);
            return u;
        }

        JsonArray views(List<Long> ids, long viewer) {
            JsonArray a = new JsonArray();
            for (long id : ids) {
                a.add(view(id, viewer));
            }
            return a;
        }

        /** Today's sign-in offer, or null when claimed today. */
        JsonObject signIn(long id) {
            JsonObject acc = account(id);
            long last = acc.get("lastSign").getAsLong();
            if (last == today) {
                return null;
            }
            int count = (last == today - 1 ? acc.get("streak").getAsInt() : 0) + 1;
            JsonObject s = new JsonObject();
            s.addProperty("count", count);
            s.addProperty("gold", SIGN_GOLD[Math.min(count, 7) - 1]);
            s.addProperty("signGoldAdded", 0);
            s.addProperty("signMessage", SIGN_MESSAGE);
            s.addProperty("taskId", 9000 + count);
            return s;
        }

        JsonArray list(JsonObject byUser, long id) {
            JsonArray a = byUser.getAsJsonArray(String.valueOf(id));
            if (a == null) {
                a = new JsonArray();
                byUser.add(String.valueOf(id), a);
            }
            return a;
        }

        List<JsonObject> dynamics() {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement d : seed.getAsJsonArray("dynamics")) {
                list.add(d.getAsJsonObject());
            }
            list.sort(Comparator.comparingLong((JsonObject d) -> d.get("dynamicId").getAsLong()).reversed());
            return list;
        }

        JsonElement handle(String path, Map<String, String> p, Map<String, byte[]> files) {
            long me = p.containsKey("userId") ? Long.parseLong(p.get("userId")) : 0;
            JsonObject out = new JsonObject();
            switch (path) {
                case "login":
                    return view(me, me);
                case "init": {
                    user(me);
                    JsonObject config = seed.getAsJsonObject("config");
                    out.add("config", config);
                    out.add("signIn", signIn(me));
                    return out;
                }
                case "user/info":
                    return view(Long.parseLong(p.get("targetId")), me);
                case "user/infos": {
                    List<Long> ids = new ArrayList<>();
                    for (String s : p.get("ids").split(",")) {
                        if (!s.trim().isEmpty() && users.containsKey(Long.parseLong(s.trim()))) {
                            ids.add(Long.parseLong(s.trim()));
                        }
                    }
                    return views(ids, me);
                }
                case "user/list": {
                    int type = Integer.parseInt(p.get("type"));
                    int page = Integer.parseInt(p.get("page"));
                    int sex = user(me).get("sex").getAsInt();
                    List<Long> ids = new ArrayList<>();
                    for (JsonObject u : users.values()) {
                        long id = u.get("userId").getAsLong();
                        if (id != me && !blacklist(me).contains(id) && (type != 1 || u.get("sex").getAsInt() != sex)) {
                            ids.add(id);
                        }
                    }
                    ids.sort(type == 1 ? Comparator.comparingDouble((Long id) -> -users.get(id).get("score").getAsDouble())
                            : Comparator.comparingLong((Long id) -> -id));
                    return views(ids.subList(Math.min(ids.size(), (page - 1) * 10), Math.min(ids.size(), page * 10)), me);
                }
                case "banner/list":
                    return seed.get("banners");
                case "user/follow": {
                    long target = Long.parseLong(p.get("targetId"));
                    user(target);
                    boolean follow = Boolean.parseBoolean(p.get("follow"));
                    if (follow) {
                        following(me).add(target);
                    } else {
                        following(me).remove(target);
                    }
                    out.addProperty("hasFollow", follow);
                    return out;
                }
                case "user/follows": {
                    List<Long> ids = new ArrayList<>(following(me));
                    ids.removeAll(blacklist(me));
                    return views(ids, me);
                }
                case "user/blacklist":
                    blacklist(me).add(user(Long.parseLong(p.get("targetId"))).get("userId").getAsLong());
                    return out;
                case "user/profile": {
                    long target = Long.parseLong(p.get("targetId"));
                    out.add("user", view(target, me));
                    JsonObject room = null;
                    JsonArray guards = new JsonArray();
                    JsonArray dynamics = new JsonArray();
                    for (JsonObject r : rooms.values()) {
                        room = r.get("userId").getAsLong() == target ? r : room;
                    }
                    for (JsonElement g : list(seed.getAsJsonObject("guards"), target)) {
                        JsonObject guard = new JsonObject();
                        guard.add("rank", g.getAsJsonObject().get("rank"));
                        guard.add("userModel", view(g.getAsJsonObject().get("userId").getAsLong(), me));
                        guards.add(guard);
                    }
                    for (JsonObject d : dynamics()) {
                        if (d.get("userId").getAsLong() == target) {
                            dynamics.add(d);
                        }
                    }
                    JsonObject gifts = new JsonObject();
                    gifts.add("giftList", list(seed.getAsJsonObject("gifts"), target));
                    out.add("room", room);
                    out.add("guards", guards);
                    out.add("gifts", gifts);
                    out.add("dynamics", dynamics);
                    return out;
                }
                case "user/photos":
                    return list(photos, user(Long.parseLong(p.get("targetId"))).get("userId").getAsLong());
                case "user/photos/upload": {
                    JsonArray mine = list(photos, user(me).get("userId").getAsLong());
                    for (Map.Entry<String, byte[]> f : files.entrySet()) {
                        long id = nextPhotoId++;
                        int dot = f.getKey().lastIndexOf('.');
                        String name = "up" + id + (dot >= 0 ? f.getKey().substring(dot) : ".jpg");
                        uploads.put(name, f.getValue());
                        JsonObject photo = new JsonObject();
                        photo.addProperty("id", id);
                        photo.addProperty("srcPic", "files/" + name);
                        mine.add(photo);
                    }
                    return mine;
                }
                case "user/photos/delete": {
                    JsonArray mine = list(photos, user(me).get("userId").getAsLong());
                    for (int i = 0; i < mine.size(); i++) {
                        if (mine.get(i).getAsJsonObject().get("id").getAsLong() == Long.parseLong(p.get("photoId"))) {
                            mine.remove(i);
                            return mine;
                        }
                    }
                    throw new Fail("照片不存在");
                }
                case "user/sign": {
                    String sign = p.get("sign");
                    if (sign == null || sign.trim().isEmpty()) {
                        throw new Fail("签名不能为空");
                    }
                    user(me).addProperty("sign", sign);
                    return view(me, me);
                }
                case "user/mode":
                    user(me).addProperty("mode", Integer.parseInt(p.get("mode")));
                    return view(me, me);
                case "user/fee": {
                    int fee = Integer.parseInt(p.get("fee"));
                    user(me);
                    if (!seed.getAsJsonArray("fees").contains(new JsonPrimitive(fee)) || fee > account(me).get("maxFee").getAsInt()) {
                        throw new Fail("不能设置这个价格");
                    }
                    user(me).addProperty("fee", fee);
                    return view(me, me);
                }
                case "tabme": {
                    JsonObject u = view(me, me);
                    out.add("fees", seed.get("fees"));
                    out.add("maxFee", account(me).get("maxFee"));
                    out.add("leftGold", u.get("wealth"));
                    out.add("coin", account(me).get("coin"));
                    out.addProperty("hasFace", u.get("face").getAsString().isEmpty() ? 0 : 1);
                    out.addProperty("taskNotice", signIn(me) != null ? "签到领金币" : "0");
                    out.addProperty("vipInfo", account(me).get("vip").getAsInt() == 1 ? "" : "开通VIP享通话折扣");
                    out.add("userInfo", u);
                    return out;
                }
                case "signin/reward": {
                    JsonObject s = signIn(user(me).get("userId").getAsLong());
                    if (s == null) {
                        throw new Fail("今天已经签到过了");
                    }
                    int gold = s.get("gold").getAsInt();
                    user(me).addProperty("wealth", user(me).get("wealth").getAsLong() + gold);
                    account(me).add("streak", s.get("count"));
                    account(me).addProperty("lastSign", today);
                    out.addProperty("gold", gold);
                    return out;
                }
                case "report":
                    if (p.get("reason") == null || p.get("reason").trim().isEmpty()) {
                        throw new Fail("请填写举报原因");
                    }
                    reports.add(p);
                    return out;
                case "ads": {
                    JsonObject adverts = seed.getAsJsonObject("adverts");
                    for (Map.Entry<String, JsonElement> place : seed.getAsJsonObject("ads").entrySet()) {
                        JsonArray a = new JsonArray();
                        for (JsonElement key : place.getValue().getAsJsonArray()) {
                            a.add(adverts.get(key.getAsString()));
                        }
                        out.add(place.getKey(), a);
                    }
                    return out;
                }
                case "event":
                    events.add(p);
                    // the online heartbeat picks up a call placed to this user, once
                    if ("heartbeat".equals(p.get("kind"))) {
                        for (JsonObject call : calls.values()) {
                            if (call.getAsJsonObject("toUser").get("userId").getAsLong() == me
                                    && !call.has("ended") && !call.has("handed")) {
                                call.addProperty("handed", true);
                                return call;
                            }
                        }
                    }
                    return out;
                case "version":
                    return seed.get("version");
                case "vip/prices":
                    return seed.get("vipPrices");
                case "dynamic/list": {
                    int type = Integer.parseInt(p.get("type"));
                    List<JsonObject> list = dynamics();
                    list.removeIf(d -> blacklist(me).contains(d.get("userId").getAsLong())
                            || type == 3 && !following(me).contains(d.get("userId").getAsLong()));
                    if (type == 1) {
                        list.sort(Comparator.comparingLong((JsonObject d) -> -d.get("likes").getAsLong()));
                    }
                    JsonArray a = new JsonArray();
                    list.forEach(a::add);
                    return a;
                }
                case "rooms": {
                    int type = Integer.parseInt(p.get("type"));
                    List<JsonObject> list = new ArrayList<>(rooms.values());
                    list.removeIf(r -> blacklist(me).contains(r.get("userId").getAsLong())
                            || type == 2 && !following(me).contains(r.get("userId").getAsLong()));
                    list.sort(Comparator.comparingLong((JsonObject r) -> -r.get("persons").getAsLong()));
                    JsonArray a = new JsonArray();
                    for (JsonObject r : list) {
                        JsonObject room = new JsonObject();
                        room.add("group", r);
                        room.add("user", view(r.get("userId").getAsLong(), me));
                        a.add(room);
                    }
                    return a;
                }
                case "room/enter": {
                    JsonObject room = rooms.get(Long.parseLong(p.get("groupId")));
                    if (room == null) {
                        throw new Fail("房间不存在");
                    }
                    room.addProperty("persons", room.get("persons").getAsInt() + 1);
                    return room;
                }
                case "call/start": {
                    long target = Long.parseLong(p.get("targetId"));
                    int price = user(target).get("fee").getAsInt();
                    if (user(me).get("wealth").getAsLong() < price) {
                        throw new Fail("金币不足，请先充值");
                    }
                    JsonObject call = new JsonObject();
                    call.addProperty("callId", nextCallId++);
                    call.add("fromUser", view(me, me));
                    call.add("toUser", view(target, me));
                    call.addProperty("price", price);
                    calls.put(call.get("callId").getAsLong(), call);
                    return call;
                }
                case "call/heartbeat": {
                    JsonObject call = liveCall(p);
                    int price = call.get("price").getAsInt();
                    JsonObject caller = user(call.getAsJsonObject("fromUser").get("userId").getAsLong());
                    // only the caller's heartbeats charge: the app beats every 10 s, so every
                    // sixth after the first closes a minute of call and costs one price
                    boolean fromCaller = me == caller.get("userId").getAsLong();
                    int beats = (call.has("beats") ? call.get("beats").getAsInt() : 0) + (fromCaller ? 1 : 0);
                    call.addProperty("beats", beats);
                    if (fromCaller && beats > 1 && (beats - 1) % 6 == 0) {
                        if (caller.get("wealth").getAsLong() < price) {
                            call.addProperty("ended", true);
                            throw new Fail("余额不足");
                        }
                        JsonObject callee = account(call.getAsJsonObject("toUser").get("userId").getAsLong());
                        caller.addProperty("wealth", caller.get("wealth").getAsLong() - price);
                        callee.addProperty("coin", callee.get("coin").getAsLong() + price);
                    }
                    out.addProperty("price", price);
                    out.add("leftGold", caller.get("wealth"));
                    return out;
                }
                case "call/end":
                    liveCall(p).addProperty("ended", true);
                    return out;
                default:
                    throw new Fail("unknown path /" + path);
            }
        }

        JsonObject liveCall(Map<String, String> p) {
            JsonObject call = calls.get(Long.parseLong(p.get("callId")));
            if (call == null || call.has("ended")) {
                throw new Fail("通话已结束");
            }
            return call;
        }
    }
}
