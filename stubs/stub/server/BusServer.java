package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.sqlite.JDBC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.FutureTask;

import stub.data.City;

/**
 * Stand-in, not part of the app: the app's own server (HttpUrls.DOMAIN, port 8125), which cannot be had.
 * A JDK HttpServer on 127.0.0.1:8125 that computes every reply from the request and the data in stubs/data
 * (city.json, version.json, www/): nearby stops, a stop's lines, a line's stops, live buses from the clock and
 * the timetable, users, codes, favourites, reminders that become push messages, the transfer lookup, the update
 * check, the web pages and xin.db. Two endpoints serve the other stand-ins only: /stub/push (the push SDK
 * fetches the messages queued for its alias) and /stub/sms (the SMS SDK asks for a code; the code is logged to
 * stdout and target/sms.log, one line per SMS, as the SMS that would be sent). Users and the rest live in
 * memory for one run. Times are China time; the system property smartbus.clock=HH:mm fixes the time of day.
 */
public class BusServer implements HttpHandler {
    public static final int PORT = 8125;
    private static final String SMS_LOG = "target/sms.log";

    /** A user as the app's User bean reads it. */
    static class User {
        String userId, phone, password, userName, job = "", industry = "", company = "", imagePath = "";
        int age, sex;
    }

    /** One entry of the reminds parameter. */
    static class Remind {
        String lineId, stopId;
        int stopNum;
    }

    private final City mCity = City.get();
    private final Gson mGson = new Gson();
    private final File mDir = Files.createTempDirectory("busserver").toFile();
    private final JsonObject mVersion;
    private final byte[] mDb;
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> mFavorites = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, List<Remind>> mReminds = new HashMap<>();
    private final Map<String, List<String>> mPushes = new HashMap<>();
    private final Random mRandom = new Random();
    private int mUploads;

    private BusServer() throws IOException, SQLException {
        mDir.deleteOnExit();
        try (Reader reader = new InputStreamReader(Files.newInputStream(data("version.json").toPath()),
                StandardCharsets.UTF_8)) {
            mVersion = JsonParser.parseReader(reader).getAsJsonObject();
        }
        mDb = buildDb(new File(mDir, "xin.db"));
    }

    /** Starts the server alone; it runs until the process is stopped. */
    public static void main(String[] args) throws IOException, SQLException {
        serve();
        System.out.println("Local server on http://127.0.0.1:" + PORT + ", data " + data("").getAbsolutePath());
    }

    /**
     * Starts the server in this process unless one already listens on the port (for tests and the start
     * runner; idempotent, also across Robolectric's class loaders). It runs on daemon threads, in a class loader
     * of its own over this build's classes, Gson and the SQLite driver, so that a host's class loader and its
     * own SQLite never meet the JDBC driver.
     */
    public static synchronized void start() {
        if (listening()) {
            return;
        }
        try {
            ClassLoader own = BusServer.class.getClassLoader();
            URL[] roots = {root(own, "stub/server/BusServer.class"), root(own, "com/google/gson/Gson.class"),
                    root(own, "org/sqlite/JDBC.class")};
            ClassLoader platform = (ClassLoader) ClassLoader.class.getMethod("getPlatformClassLoader").invoke(null);
            ClassLoader loader = new URLClassLoader(roots, platform);
            final Method serve = loader.loadClass(BusServer.class.getName()).getMethod("serve");
            FutureTask<Object> task = new FutureTask<>(() -> serve.invoke(null));
            Thread thread = new Thread(task, "BusServer start");
            thread.setDaemon(true);
            thread.setContextClassLoader(loader);
            thread.start();
            task.get();
        } catch (Exception e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    /** Binds 127.0.0.1:PORT and returns; requests are answered one at a time on the server's thread. */
    public static void serve() throws IOException, SQLException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", new BusServer());
        server.start();
    }

    /** The body of a GET of url as text: the push and SMS stand-ins' calls to this server. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The class path entry (directory or jar) that holds the resource. */
    private static URL root(ClassLoader loader, String resource) throws IOException {
        String url = loader.getResource(resource).toString();
        return new URL(url.startsWith("jar:") ? url.substring(4, url.indexOf("!/"))
                : url.substring(0, url.length() - resource.length()));
    }

    private static File data(String name) {
        return new File(System.getProperty("smartbus.data", "stubs/data"), name);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> p = query(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] image = type != null && type.startsWith("multipart/form-data") ? multipart(body, type, p) : null;
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals("/xin.db")) {
                send(exchange, 200, "application/octet-stream", mDb);
            } else if (path.equals("/manage/www/" + name) && data("www/" + name).isFile()) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(data("www/" + name).toPath()));
            } else if (path.equals("/avatar/" + name) && new File(mDir, name).isFile()) {
                send(exchange, 200, "image/*", Files.readAllBytes(new File(mDir, name).toPath()));
            } else {
                JsonObject reply = api(path, p, image, exchange.getRequestHeaders().getFirst("Host"));
                send(exchange, reply == null ? 404 : 200, "application/json; charset=utf-8",
                        String.valueOf(reply == null ? reply(0, "no such path", null) : reply)
                                .getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | SQLException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    reply(0, String.valueOf(e), null).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON reply of an app endpoint, or null for an unknown path. */
    private JsonObject api(String path, Map<String, String> p, byte[] image, String host)
            throws IOException, SQLException {
        int now = now();
        User user = find(p.get("phone"));
        switch (path) {
            case "/bus/stop/v1/nearby":
                return nearby(Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")), now);
            case "/bus/stop/v1/stop": {
                City.Stop stop = mCity.stop(String.valueOf(p.get("stopId")));
                return stop == null ? reply(0, "站点不存在", new JsonArray()) : reply(1, "", lines(stop, now));
            }
            case "/bus/line/v1/query":
                return line(p.get("lineId"), "1".equals(p.get("stop")));
            case "/bus/live/v1/bus":
                fire(now);
                return live(p.get("lineId"), "1".equals(p.get("stop")), now);
            case "/bus/line/v1/transfer":
                return transfer(p.get("lineNo"), p.get("startStop"), p.get("endStop"));
            case "/bus/user/v1/check":
                // 0 tells the app that the phone is taken (go to login)
                return user != null ? reply(0, "用户已存在", null) : reply(1, "用户不存在", null);
            case "/bus/user/v1/login":
                if (user == null || !user.password.equals(p.get("password"))) {
                    return reply(0, "手机号或密码错误", null);
                }
                return reply(1, "登录成功", user(user, "1".equals(p.get("favorites"))));
            case "/bus/user/v1/regedit":
                return register(p.get("phone"), p.get("password"), user);
            case "/bus/user/v1/forgetPassword":
                if (user == null || p.containsKey("password") && !user.password.equals(p.get("password"))) {
                    return reply(0, user == null ? "用户不存在" : "原密码错误", null);
                }
                if (empty(p.get("newPassword"))) {
                    return reply(0, "新密码为空", null);
                }
                user.password = p.get("newPassword");
                return reply(1, "修改成功", null);
            case "/bus/user/v1/forgetPhone":
                if (user == null || !user.password.equals(p.get("password"))) {
                    return reply(0, "手机号或密码错误", null);
                }
                if (empty(p.get("newPhone")) || find(p.get("newPhone")) != null) {
                    return reply(0, "新手机号无效或已被注册", null);
                }
                user.phone = p.get("newPhone");
                return reply(1, "修改成功", null);
            case "/bus/user/v1/updateUserInfo":
                return profile(user, p, image, host);
            case "/bus/user/v1/code": {
                String code = mCodes.get(p.get("phone"));
                if (code == null || !code.equals(p.get("code"))) {
                    return reply(0, "验证码错误", null);
                }
                mCodes.remove(p.get("phone"));
                return reply(1, "验证成功", null);
            }
            case "/manage/appVersion/lineUpdate.do": {
                int have = empty(p.get("versionCode")) ? 0 : Integer.parseInt(p.get("versionCode"));
                boolean newer = mVersion.get("versionCode").getAsInt() > have;
                JsonObject reply = new JsonObject();
                reply.addProperty("resultCode", newer ? "1" : "0");
                reply.addProperty("resultDes", newer ? "发现新版本 " + mVersion.get("versionName").getAsString()
                        + "：" + mVersion.get("description").getAsString() : "已是最新版本");
                return reply;
            }
            case "/bus/remind/v1/put": {
                Remind[] reminds = mGson.fromJson(p.get("reminds"), Remind[].class);
                if (empty(p.get("userId")) || reminds == null) {
                    return reply(0, "参数错误", null);
                }
                // the list replaces the user's reminders: [] cancels them all
                mReminds.put(p.get("userId"), new ArrayList<>(Arrays.asList(reminds)));
                fire(now);
                return reply(1, "设置成功", null);
            }
            case "/bus/favorites/v1/add":
            case "/bus/favorites/v1/update":
            case "/bus/favorites/v1/delete":
                return favorites(path.substring(path.lastIndexOf('/') + 1), p);
            case "/stub/push": {
                fire(now);
                List<String> queued = mPushes.remove(p.get("alias"));
                return reply(1, "", mGson.toJsonTree(queued == null ? new ArrayList<String>() : queued));
            }
            case "/stub/sms":
                return sms(p.get("phone"));
            default:
                return null;
        }
    }

    private static JsonObject reply(int code, String des, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("resultDes", des);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    // ---------------------------------------------------------------- stops, lines, buses

    /** Stops within 1 km of the point, nearest first (at most 10), each with its lines. */
    private JsonObject nearby(double lat, double lng, int now) {
        List<City.Stop> stops = new ArrayList<>();
        for (City.Stop stop : mCity.stops) {
            if (City.distance(lat, lng, stop.lat, stop.lng) <= 1000) {
                stops.add(stop);
            }
        }
        stops.sort((a, b) -> Double.compare(City.distance(lat, lng, a.lat, a.lng),
                City.distance(lat, lng, b.lat, b.lng)));
        JsonArray data = new JsonArray();
        for (City.Stop stop : stops.subList(0, Math.min(10, stops.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", stop.id);
            item.addProperty("no", stop.name);
            item.addProperty("la", stop.lat);
            item.addProperty("ln", stop.lng);
            item.addProperty("dt", City.distance(lat, lng, stop.lat, stop.lng) / 1000);
            item.add("lines", lines(stop, now));
            data.add(item);
        }
        return reply(1, "", data);
    }

    /** The lines of a stop: name, and per direction its id, the next stop and the next bus's state here. */
    private JsonArray lines(City.Stop stop, int now) {
        JsonArray lines = new JsonArray();
        for (City.Line line : mCity.lines) {
            if (!line.stops.contains(stop.id)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("n", line.name);
            for (int d = 0; d < 2; d++) {
                City.Route route = mCity.route(line.id.substring(0, line.id.length() - 1) + d);
                int i = route.indexOf(stop.id);
                item.addProperty("i" + d, route.id);
                item.addProperty("e" + d, i + 1 < route.stops.size() ? route.stops.get(i + 1).name : "终点站");
                item.addProperty("d" + d, state(route, i, now));
            }
            lines.add(item);
        }
        return lines;
    }

    private JsonObject line(String lineId, boolean withStops) {
        City.Route route = mCity.route(lineId);
        if (route == null) {
            return reply(0, "线路不存在", null);
        }
        JsonObject line = new JsonObject();
        line.addProperty("es", route.end().name);
        line.addProperty("ft", route.line.first);
        line.addProperty("lt", route.line.last);
        line.addProperty("pr", route.line.fare);
        JsonObject item = new JsonObject();
        item.add("line", line);
        if (withStops) {
            item.add("stops", stops(route));
        }
        JsonArray data = new JsonArray();
        data.add(item);
        return reply(1, "", data);
    }

    private JsonObject live(String lineId, boolean withStops, int now) {
        City.Route route = mCity.route(lineId);
        if (route == null) {
            return reply(0, "线路不存在", null);
        }
        JsonArray buses = new JsonArray();
        for (int[] bus : buses(route, now)) {
            JsonObject item = new JsonObject();
            item.addProperty("order", bus[0]);
            item.addProperty("arrived", bus[1]);
            item.addProperty("lineId", route.id);
            buses.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("bus", buses);
        if (withStops) {
            data.add("stops", stops(route));
        }
        return reply(1, "", data);
    }

    private static JsonArray stops(City.Route route) {
        JsonArray stops = new JsonArray();
        for (City.Stop stop : route.stops) {
            JsonObject item = new JsonObject();
            item.addProperty("i", stop.id);
            item.addProperty("n", stop.name);
            item.addProperty("w", stop.lat);
            item.addProperty("j", stop.lng);
            stops.add(item);
        }
        return stops;
    }

    /** The direction of line "lineNo路" that rides from startStop to endStop, with the start stop's id. */
    private JsonObject transfer(String lineNo, String startStop, String endStop) {
        JsonArray data = new JsonArray();
        for (City.Route route : mCity.routes()) {
            String name = route.line.name;
            int start = indexOfName(route, startStop);
            if (name.substring(0, name.length() - 1).equals(lineNo) && start >= 0
                    && indexOfName(route, endStop) > start) {
                JsonObject item = new JsonObject();
                item.addProperty("lineId", route.id);
                item.addProperty("startStopId", route.stops.get(start).id);
                data.add(item);
            }
        }
        return reply(data.size() > 0 ? 1 : 0, data.size() > 0 ? "" : "没有该线路", data);
    }

    private static int indexOfName(City.Route route, String name) {
        for (int i = 0; i < route.stops.size(); i++) {
            if (route.stops.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Seconds since midnight, China time, or the time of day that smartbus.clock (HH:mm) fixes. */
    private static int now() {
        String fixed = System.getProperty("smartbus.clock");
        return (empty(fixed) ? LocalTime.now(ZoneId.of("Asia/Shanghai")) : LocalTime.parse(fixed)).toSecondOfDay();
    }

    private static int minutes(String time) {
        return LocalTime.parse(time).toSecondOfDay() / 60;
    }

    /** Minute of the day of a direction's last departure: the first bus plus whole headways up to the last time. */
    private static int lastDeparture(City.Line line) {
        return minutes(line.first) + (minutes(line.last) - minutes(line.first)) / line.headway * line.headway;
    }

    /**
     * The buses on a direction now as {order, arrived}: one leaves the first stop every headway minutes from the
     * first to the last time and reaches the next stop every minutesPerStop minutes, standing one minute at each;
     * order is the 1-based index of the stop it stands at (arrived 1) or drives to (arrived 0).
     */
    private static List<int[]> buses(City.Route route, int now) {
        List<int[]> buses = new ArrayList<>();
        int leg = route.line.minutesPerStop * 60;
        for (int start = minutes(route.line.first); start <= lastDeparture(route.line); start += route.line.headway) {
            int run = now - start * 60;
            if (run >= 0 && run < (route.stops.size() - 1) * leg + 60) {
                boolean at = run % leg < 60;
                buses.add(new int[]{run / leg + (at ? 1 : 2), at ? 1 : 0});
            }
        }
        return buses;
    }

    /** Stops from the bus to stop i (0-based): 0 at it, 0.5 driving to it, 1 at the stop before...; <0 passed. */
    private static double away(int[] bus, int i) {
        return i + 1 - bus[0] + (bus[1] == 1 ? 0 : 0.5);
    }

    /** The nearest bus at least from stops before stop i, or null. */
    private static int[] nearest(City.Route route, int i, int now, double from) {
        int[] best = null;
        for (int[] bus : buses(route, now)) {
            if (away(bus, i) >= from && (best == null || away(bus, i) < away(best, i))) {
                best = bus;
            }
        }
        return best;
    }

    /** Next-bus state at stop i as the cards read it: stops away, -1 arriving, -2 not yet departed, -3 none. */
    private static int state(City.Route route, int i, int now) {
        int[] bus = nearest(route, i, now, 0);
        if (bus != null) {
            return away(bus, i) <= 0.5 ? -1 : (int) Math.ceil(away(bus, i));
        }
        return lastDeparture(route.line) * 60 > now ? -2 : -3;
    }

    /**
     * Queues the arrival push (StationArrivalPush's JSON) for each reminder whose stop the nearest bus of its
     * line is now at most stopNum stops before, addressed to the reminder's user id; each reminder fires once.
     */
    private void fire(int now) {
        for (Map.Entry<String, List<Remind>> entry : mReminds.entrySet()) {
            for (Iterator<Remind> it = entry.getValue().iterator(); it.hasNext(); ) {
                Remind remind = it.next();
                City.Route route = mCity.route(remind.lineId);
                int i = route == null ? -1 : route.indexOf(remind.stopId);
                int[] bus = i < 0 ? null : nearest(route, i, now, 0.5);
                if (bus == null || Math.ceil(away(bus, i)) > remind.stopNum) {
                    continue;
                }
                JsonObject setting = new JsonObject();
                setting.addProperty("stopId", remind.stopId);
                setting.addProperty("lineId", remind.lineId);
                JsonArray settings = new JsonArray();
                settings.add(setting);
                JsonObject push = new JsonObject();
                push.addProperty("stopName", route.stops.get(i).name);
                push.addProperty("distanceStops", String.valueOf((int) Math.ceil(away(bus, i))));
                push.addProperty("direction", route.end().name);
                push.addProperty("currentLineName", route.line.name);
                push.add("settingInfo", settings);
                push.addProperty("pushType", "1");
                push.addProperty("currentStopId", route.stops.get(bus[0] - 1).id);
                push.addProperty("currentLineId", route.id);
                mPushes.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).add(push.toString());
                System.out.println("push to " + entry.getKey() + ": " + push);
                it.remove();
            }
        }
    }

    // ---------------------------------------------------------------- users

    private User find(String phone) {
        for (User user : mUsers.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject user(User user, boolean withFavorites) {
        JsonObject json = mGson.toJsonTree(user).getAsJsonObject();
        if (withFavorites) {
            Map<String, JsonObject> favorites = mFavorites.get(user.userId);
            json.add("favorites", mGson.toJsonTree(favorites == null ? new ArrayList<>() : favorites.values()));
        }
        return json;
    }

    private JsonObject register(String phone, String password, User existing) {
        if (empty(phone) || empty(password)) {
            return reply(0, "手机号或密码为空", null);
        }
        if (existing != null) {
            return reply(0, "用户已存在", null);
        }
        User user = new User();
        user.userId = String.valueOf(10001 + mUsers.size());
        user.phone = phone;
        user.password = password;
        user.userName = phone;
        mUsers.put(user.userId, user);
        return reply(1, "注册成功", user(user, false));
    }

    /** Profile update: the text fields, and an avatar image that is then served at the user's imagePath. */
    private JsonObject profile(User user, Map<String, String> p, byte[] image, String host) throws IOException {
        if (user == null || !user.password.equals(p.get("password"))) {
            return reply(0, "手机号或密码错误", null);
        }
        user.userName = p.get("userName");
        user.job = p.get("job");
        user.industry = p.get("industry");
        user.company = p.get("company");
        user.age = empty(p.get("age")) ? 0 : Integer.parseInt(p.get("age"));
        user.sex = empty(p.get("sex")) ? 0 : Integer.parseInt(p.get("sex"));
        if (image != null) {
            // a new name for each upload, so that an image cache does not keep showing the old one
            File file = new File(mDir, user.userId + "-" + (++mUploads));
            file.deleteOnExit();
            Files.write(file.toPath(), image);
            user.imagePath = "http://" + host + "/avatar/" + file.getName();
        }
        return reply(1, "修改成功", user(user, false));
    }

    /** Adds, updates or deletes the user's favourites (FavoriteEntity JSON, keyed by favoriteId). */
    private JsonObject favorites(String action, Map<String, String> p) {
        User user = mUsers.get(p.get("userId"));
        if (user == null || !user.password.equals(p.get("password")) || empty(p.get("favorites"))) {
            return reply(0, "用户验证失败", null);
        }
        Map<String, JsonObject> favorites = mFavorites.computeIfAbsent(user.userId, k -> new LinkedHashMap<>());
        for (JsonElement element : JsonParser.parseString(p.get("favorites")).getAsJsonArray()) {
            JsonObject favorite = element.getAsJsonObject();
            String id = favorite.get("favoriteId").getAsString();
            if (action.equals("delete")) {
                favorites.remove(id);
            } else {
                // stored as synced: the app inserts these rows again at its next login
                favorite.addProperty("shouldAdd", false);
                favorite.addProperty("shouldDelete", false);
                favorite.addProperty("shouldUpdate", false);
                favorites.put(id, favorite);
            }
        }
        return reply(1, "", null);
    }

    /** Issues a 4-digit code for the phone and logs the SMS that would carry it. */
    private JsonObject sms(String phone) throws IOException {
        if (empty(phone)) {
            return reply(0, "手机号为空", null);
        }
        String code = String.format("%04d", mRandom.nextInt(10000));
        mCodes.put(phone, code);
        String line = "SMS to " + phone + ": " + code;
        System.out.println(line);
        File log = new File(SMS_LOG);
        log.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(log, true), StandardCharsets.UTF_8)) {
            writer.write(line + "\n");
        }
        return reply(1, "", null);
    }

    // ---------------------------------------------------------------- files and HTTP

    /** xin.db: line_cache (both directions of each line) and stop_cache, from the city data. */
    private byte[] buildDb(File file) throws SQLException, IOException {
        file.deleteOnExit();
        try (Connection db = new JDBC().connect("jdbc:sqlite:" + file.getPath(), new Properties())) {
            db.setAutoCommit(false);
            try (Statement statement = db.createStatement()) {
                statement.execute("CREATE TABLE line_cache(lineId TEXT, lineName TEXT, endStopName TEXT)");
                statement.execute("CREATE TABLE stop_cache(stopId TEXT, stopName TEXT, lat REAL, lng REAL)");
            }
            try (PreparedStatement insert = db.prepareStatement("INSERT INTO line_cache VALUES (?, ?, ?)")) {
                for (City.Route route : mCity.routes()) {
                    insert.setString(1, route.id);
                    insert.setString(2, route.line.name);
                    insert.setString(3, route.end().name);
                    insert.executeUpdate();
                }
            }
            try (PreparedStatement insert = db.prepareStatement("INSERT INTO stop_cache VALUES (?, ?, ?, ?)")) {
                for (City.Stop stop : mCity.stops) {
                    insert.setString(1, stop.id);
                    insert.setString(2, stop.name);
                    insert.setDouble(3, stop.lat);
                    insert.setDouble(4, stop.lng);
                    insert.executeUpdate();
                }
            }
            db.commit();
        }
        return Files.readAllBytes(file.toPath());
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** Reads a multipart/form-data body: text parts go into params; returns the file part's bytes, or null. */
    private static byte[] multipart(byte[] body, String type, Map<String, String> params) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        byte[] separator = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (int at = indexOf(body, separator, 0), next; at >= 0; at = next) {
            int start = at + separator.length + 2;
            next = indexOf(body, separator, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, head + 4, next - 2);
            int name = headers.indexOf("name=\"") + 6;
            if (headers.contains("filename=")) {
                file = value;
            } else {
                params.put(headers.substring(name, headers.indexOf('"', name)),
                        new String(value, StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int k = 0;
            while (k < part.length && data[i + k] == part[k]) {
                k++;
            }
            if (k == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
