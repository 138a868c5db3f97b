/*
 * Stand-in for the app's web services, which can't be had here: the lock-paper service behind HttpUtils.host
 * (posters by category, ads, system-ad status, the poster of the day, the festival wallpaper, auto-change status,
 * category layout and pool, pure-version and news configuration, the poster images and story pages) and the web
 * whitelist service. It is not the vendor's server: a small HTTP server on 127.0.0.1 that answers from the data
 * folder it is given (stubs/server-data by default; a user can change the files there) and computes each answer from
 * the request. The app's hosts point at it through the system property "lockscreen.server" (see README, 'Start').
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LockScreenServer {
    /** The setting that points the app's hosts at this server; unset, the code's own hosts stay. */
    public static final String HOST_PROPERTY = "lockscreen.server";
    private static final String LOCKPAPER = "/cc/public/lockpaper";

    private final File data;
    private final NewsService news;
    private final Gson gson = new Gson();
    private HttpServer server;
    private String base;

    public LockScreenServer(File dataFolder) {
        this.data = dataFolder;
        this.news = new NewsService(dataFolder);
    }

    /** The stand-in of the news feed's servers, to which this server hands the news paths. */
    public NewsService news() {
        return news;
    }

    /** Starts on a free port of 127.0.0.1, sets the host property, and returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(HOST_PROPERTY, base);
        return base;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            System.clearProperty(HOST_PROPERTY);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (NewsService.serves(path)) {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                String answer = news.answer(path, exchange.getRequestURI().getRawQuery(), body, base);
                if (answer == null) {
                    sendEnvelope(exchange, 404, "unknown path " + path, "", JsonNull.INSTANCE);
                } else {
                    send(exchange, 200, answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                            answer.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> params = params(exchange);
            if (path.startsWith("/images/")) {
                File file = new File(data, path.substring(1));
                if (!file.isFile() || !file.getCanonicalPath().startsWith(data.getCanonicalPath())) {
                    send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            if (path.startsWith("/story/")) {
                send(exchange, 200, "text/html; charset=utf-8", story(path.substring(7)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject config = read("config.json").getAsJsonObject();
            JsonObject fail = config.has("fail") ? config.getAsJsonObject("fail") : new JsonObject();
            JsonObject redirects = config.has("redirects") ? config.getAsJsonObject("redirects") : new JsonObject();
            if (fail.has(path)) {
                sendEnvelope(exchange, fail.get(path).getAsInt(), "failure set in config.json", "", JsonNull.INSTANCE);
            } else if (redirects.has(path)) {
                sendEnvelope(exchange, 300, "", base + redirects.get(path).getAsString(), JsonNull.INSTANCE);
            } else {
                JsonElement value = value(path, params, config);
                if (value == null) {
                    sendEnvelope(exchange, 404, "unknown path " + path, "", JsonNull.INSTANCE);
                } else {
                    sendEnvelope(exchange, 200, "", "", value);
                }
            }
        } catch (RuntimeException e) {
            sendEnvelope(exchange, 500, String.valueOf(e), "", JsonNull.INSTANCE);
        }
    }

    /** The value of each endpoint, or null for a path it doesn't serve. */
    private JsonElement value(String path, Map<String, String> params, JsonObject config) throws IOException {
        switch (path) {
            case LOCKPAPER + "/category/content/loop":
                return loop(params);
            case LOCKPAPER + "/loop/ad":
                return absolute(read("ads.json"));
            case LOCKPAPER + "/loop/systemAd/status":
                return config.get("systemAdStatus");
            case LOCKPAPER + "/loop/poster":
                return absolute(config.get("poster"));
            case LOCKPAPER + "/festival_lockpaper":
                return festival(config.getAsJsonObject("festival"));
            case LOCKPAPER + "/autoChange/status":
                return config.get("autoChange");
            case LOCKPAPER + "/category/layout":
                return categoryLayout(params);
            case LOCKPAPER + "/pureVersion/config":
                return config.get("pureVersion");
            case LOCKPAPER + "/newsConfig":
                return config.get("newsConfig");
            case LOCKPAPER + "/layout/category/pool/data":
                return categoryPool();
            case "/api/open/sync/whitedomains":
                JsonArray hosts = new JsonArray();
                hosts.add("127.0.0.1");
                hosts.add("localhost");
                hosts.addAll(config.getAsJsonArray("whitelist"));
                return hosts;
            default:
                return null;
        }
    }

    /**
     * The posters of the requested categories ("0" or none: all), in the pool's order from the old index on,
     * leaving out the ids already shown today; the answer carries the next old index and today's ids.
     */
    private JsonElement loop(Map<String, String> params) throws IOException {
        Set<String> categories = split(params.get("category_ids"));
        categories.remove("0");
        Set<String> today = split(params.get("lockpaper_today_ids"));
        JsonArray pool = new JsonArray();
        for (JsonElement e : read("posters.json").getAsJsonArray()) {
            String category = e.getAsJsonObject().get("category_id").getAsString();
            if (categories.isEmpty() || categories.contains(category)) {
                pool.add(e);
            }
        }
        int size = pool.size();
        int old = size == 0 ? 0 : Math.floorMod(parseInt(params.get("lockpaper_old_index")), size);
        int page = read("config.json").getAsJsonObject().get("pageSize").getAsInt();
        JsonArray papers = new JsonArray();
        int taken = 0;
        for (; taken < size && papers.size() < page; taken++) {
            JsonObject poster = pool.get((old + taken) % size).getAsJsonObject();
            String id = poster.get("id").getAsString();
            if (today.add(id)) {
                papers.add(absolute(poster));
            }
        }
        JsonObject value = new JsonObject();
        value.add("papers", papers);
        value.add("ads", new JsonArray());
        value.add("news", new JsonArray());
        value.addProperty("lockpaper_old_index", String.valueOf(size == 0 ? 0 : (old + taken) % size));
        value.addProperty("lockpaper_today_ids", String.join(",", today));
        JsonArray answer = new JsonArray();
        answer.add(value);
        return answer;
    }

    /** The festival wallpaper, flagged only while today lies between its begin and end times. */
    private JsonElement festival(JsonObject festival) {
        JsonObject value = festival.deepCopy();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date now = new Date();
            boolean inside = !now.before(format.parse(festival.get("beginTime").getAsString()))
                    && !now.after(format.parse(festival.get("endTime").getAsString()));
            value.addProperty("hasFestivalPaperFlag", inside);
        } catch (ParseException e) {
            value.addProperty("hasFestivalPaperFlag", false);
        }
        value.add("lockPaperVO", absolute(festival.get("lockPaperVO")));
        return value;
    }

    /** The categories, paged by the request's start and max (all when absent). */
    private JsonElement categoryLayout(Map<String, String> params) throws IOException {
        JsonArray all = read("categories.json").getAsJsonArray();
        int start = Math.max(0, parseInt(params.get("start")));
        int max = params.containsKey("max") ? parseInt(params.get("max")) : all.size();
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && page.size() < max; i++) {
            page.add(absolute(all.get(i)));
        }
        JsonObject value = new JsonObject();
        value.addProperty("more", start + page.size() < all.size());
        value.add("data", page);
        return value;
    }

    /** The category tabs and, for each category, its posters as category wallpapers. */
    private JsonElement categoryPool() throws IOException {
        JsonArray categories = new JsonArray();
        for (JsonElement e : read("categories.json").getAsJsonArray()) {
            JsonObject tab = new JsonObject();
            tab.add("id", e.getAsJsonObject().get("identity"));
            tab.add("name", e.getAsJsonObject().get("name"));
            categories.add(tab);
        }
        JsonArray papers = new JsonArray();
        for (JsonElement e : read("posters.json").getAsJsonArray()) {
            JsonObject poster = absolute(e).getAsJsonObject();
            JsonObject paper = new JsonObject();
            for (String key : new String[]{"id", "big", "small", "category_id", "title", "lock_text", "link", "cp_name", "cp_id"}) {
                if (poster.has(key)) {
                    paper.add(key, poster.get(key));
                }
            }
            paper.addProperty("is_exposed", 0);
            papers.add(paper);
        }
        JsonObject value = new JsonObject();
        value.add("categories", categories);
        value.add("papers", papers);
        return value;
    }

    /** A plain story page for a poster, from its title and text. */
    private String story(String id) throws IOException {
        for (JsonElement e : read("posters.json").getAsJsonArray()) {
            JsonObject poster = e.getAsJsonObject();
            if (poster.get("id").getAsString().equals(id)) {
                return "<html><body><h1>" + poster.get("title").getAsString() + "</h1><p>"
                        + poster.get("lock_text").getAsString() + "</p></body></html>";
            }
        }
        return "<html><body><p>No such story.</p></body></html>";
    }

    /** A copy in which the data's root-relative URLs ("/images/...", "/story/...") point at this server. */
    private JsonElement absolute(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        String text = gson.toJson(element).replace("\"/images/", "\"" + base + "/images/")
                .replace("\"/story/", "\"" + base + "/story/");
        return JsonParser.parseString(text);
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        addParams(params, query);
        try (InputStream body = exchange.getRequestBody()) {
            addParams(params, new String(body.readAllBytes(), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void addParams(Map<String, String> params, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static Set<String> split(String list) {
        Set<String> out = new LinkedHashSet<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void sendEnvelope(HttpExchange exchange, int code, String message, String redirect, JsonElement value)
            throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.addProperty("redirect", redirect);
        envelope.add("value", value);
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
