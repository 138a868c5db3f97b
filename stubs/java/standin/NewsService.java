/*
 * Stand-in for the news feed's servers, which can't be had here: the content API (article pages, manual articles,
 * short videos, the personalised labels, the cp real-log), the feedback API (dislikes), the cards API (topics) and
 * the stats host (events, server time) that the news SDK calls (NewsFullRequests, NewsFullCpReport,
 * NewsFullMarkingReport). It is not the vendor's service: LockScreenServer hands it the news paths, and it answers
 * from stubs/server-data/news.json (articles with their channel, the feed configuration, labels), filtered and paged
 * by each request, and keeps the dislikes and events that it is sent so that a reader (or a test) can see them.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class NewsService {

    private final File data;
    private final Gson gson = new Gson();
    private final List<Map<String, String>> dislikes = Collections.synchronizedList(new ArrayList<>());
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public NewsService(File dataFolder) {
        this.data = dataFolder;
    }

    /** Whether the path is one of the news servers'. */
    public static boolean serves(String path) {
        return path.startsWith("/api/v3/content/") || path.startsWith("/api/v2/content/")
                || path.startsWith("/api/content/") || path.startsWith("/open/api/content/")
                || path.startsWith("/android/unauth/") || path.startsWith("/api/event/")
                || path.startsWith("/news/article/");
    }

    /** The dislikes received, each the form parameters of one reportNgFeedBack post. */
    public List<Map<String, String>> dislikes() {
        return new ArrayList<>(dislikes);
    }

    /** The stats and real-log bodies received, in order. */
    public List<String> events() {
        return new ArrayList<>(events);
    }

    /**
     * The answer to a request: the JSON envelope {code, message, value} (an HTML page for an article), or null for a
     * path it doesn't serve. base is the server's URL, which the data's root-relative links are made absolute with.
     */
    public String answer(String path, String query, String body, String base) throws IOException {
        JsonObject news = read();
        switch (path) {
            case "/api/v3/content/dis/list":
                return envelope(articles(news, JsonParser.parseString(body).getAsJsonObject(), base));
            case "/api/v2/content/dis/manual/list":
                return envelope(page(news, "manualArticles", JsonParser.parseString(body).getAsJsonObject(), base));
            case "/api/content/short-form-video/dis":
                return envelope(page(news, "smallVideos", JsonParser.parseString(body).getAsJsonObject(), base));
            case "/android/unauth/trafficExt/newsCard/issue":
                return envelope(topics(news, form(query), base));
            case "/api/content/getPersonalized/label":
                return envelope(news.get("labels"));
            case "/android/unauth/article/reportNgFeedBack":
                Map<String, String> dislike = form(query);
                dislike.putAll(form(body));
                dislikes.add(dislike);
                return envelope(new com.google.gson.JsonPrimitive("ok"));
            case "/open/api/content/realLog":
            case "/api/event/self-report/v2":
            case "/api/event/realLog":
                events.add(path + " " + body);
                return envelope(JsonNull.INSTANCE);
            case "/api/event/time":
                JsonObject time = new JsonObject();
                long now = System.currentTimeMillis();
                time.addProperty("timestamp", now);
                time.addProperty("formattedTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
                time.addProperty("timezone", TimeZone.getDefault().getID());
                return envelope(time);
            default:
                if (path.startsWith("/news/article/")) {
                    return article(news, path.substring("/news/article/".length()));
                }
                return null;
        }
    }

    /** The channel's articles (subChannelId of the request), page `page` (from 1) of `count`, with the configuration. */
    private JsonElement articles(JsonObject news, JsonObject request, String base) {
        JsonObject param = request.getAsJsonObject("contentDisParam");
        int channel = param.get("subChannelId").getAsInt();
        JsonArray all = new JsonArray();
        for (JsonElement e : news.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("channel").getAsInt() == channel) {
                all.add(e);
            }
        }
        int page = Math.max(1, param.get("page").getAsInt());
        int count = Math.max(0, param.get("count").getAsInt());
        JsonObject value = new JsonObject();
        value.add("result", absolute(slice(all, (page - 1) * count, count), base));
        value.add("config", news.get("config"));
        value.addProperty("requestId", Long.toHexString(System.nanoTime()));
        value.addProperty("disId", "dis-" + channel);
        value.add("algoVer", news.get("algoVer"));
        value.add("mainChannelId", news.get("mainChannelId"));
        value.addProperty("subChannelId", String.valueOf(channel));
        value.addProperty("hasMore", page * count < all.size() ? 1 : 0);
        return value;
    }

    /** One page of a list that carries no channel (manual articles, short videos). */
    private JsonElement page(JsonObject news, String list, JsonObject request, String base) {
        JsonObject param = request.getAsJsonObject("contentDisParam");
        JsonArray all = news.getAsJsonArray(list);
        int page = Math.max(1, param.get("page").getAsInt());
        int count = Math.max(0, param.get("count").getAsInt());
        JsonObject value = new JsonObject();
        value.add("result", absolute(slice(all, (page - 1) * count, count), base));
        value.addProperty("hasMore", page * count < all.size() ? 1 : 0);
        value.add("algoVer", news.get("algoVer"));
        value.add("mainChannelId", news.get("mainChannelId"));
        value.addProperty("subChannelId", param.get("subChannelId").getAsString());
        return value;
    }

    private JsonElement topics(JsonObject news, Map<String, String> params, String base) {
        int page = Math.max(1, parseInt(params.get("page")));
        int count = Math.max(0, parseInt(params.get("count")));
        JsonObject value = new JsonObject();
        value.add("dataList", absolute(slice(news.getAsJsonArray("topics"), (page - 1) * count, count), base));
        return value;
    }

    private String article(JsonObject news, String id) {
        for (JsonElement e : news.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (article.get("contentId").getAsString().equals(id)) {
                return "<html><body><h1>" + article.get("title").getAsString() + "</h1><p>"
                        + article.get("source").getAsString() + "</p></body></html>";
            }
        }
        return "<html><body><p>No such article.</p></body></html>";
    }

    private static JsonArray slice(JsonArray all, int from, int count) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && page.size() < count; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private JsonElement absolute(JsonElement element, String base) {
        String text = gson.toJson(element).replace("\"/images/", "\"" + base + "/images/")
                .replace("\"/news/", "\"" + base + "/news/");
        return JsonParser.parseString(text);
    }

    private String envelope(JsonElement value) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("message", "");
        envelope.add("value", value);
        return gson.toJson(envelope);
    }

    private JsonObject read() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(data, "news.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
