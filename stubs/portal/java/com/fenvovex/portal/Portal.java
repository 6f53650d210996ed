/*
 * The media-portal stand-in's content and state: what it answers to each path the app calls,
 * computed from the data file, the request's parameters, the current date and time, and what
 * earlier requests stored (accounts, logins, favourites, resume positions, short links, online
 * reports).
 */
package com.fenvovex.portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Portal {

    static class Answer {
        final int status;
        final String body;
        String location;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private final JsonObject data;
    private final String channelId;
    private final Map<String, JsonObject> shows = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final List<JsonObject> videos = new ArrayList<>();

    // state stored by earlier requests
    private final Map<String, JsonObject> accountsByEmail = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Map<String, Set<String>> favouriteVideos = new HashMap<>();
    private final Map<String, Set<String>> favouriteShows = new HashMap<>();
    private final Map<String, LinkedHashMap<String, Integer>> resumePositions = new HashMap<>();
    private final Map<String, String> shortLinks = new HashMap<>();
    private final Map<String, Long> onlineSessions = new HashMap<>();
    private int nextAccountId = 7100;
    private final SecureRandom random = new SecureRandom();

    Portal(InputStream dataFile) {
        data = new JsonParser().parse(new InputStreamReader(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        channelId = data.getAsJsonArray("channels").get(0).getAsJsonObject().get("id").getAsString();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            categories.put(str(c.getAsJsonObject(), "id"), c.getAsJsonObject());
        }
        for (JsonElement s : data.getAsJsonArray("shows")) {
            shows.put(str(s.getAsJsonObject(), "id"), s.getAsJsonObject());
        }
        for (JsonElement v : data.getAsJsonArray("videos")) {
            videos.add(v.getAsJsonObject());
        }
        // newest first, as every list of the portal is
        videos.sort(Comparator.comparing((JsonObject v) -> v.get("day").getAsInt())
                .thenComparing(v -> str(v, "start_time")).reversed());
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            accountsByEmail.put(str(a.getAsJsonObject(), "email"), a.getAsJsonObject().deepCopy());
        }
    }

    /**
     * Pictures live in the account's upload folder; any other picture is missing.
     */
    boolean isImage(String path) {
        return path.startsWith("/uploads/" + str(data, "account_id") + "/");
    }

    synchronized Answer answer(String method, String rawPath, Map<String, String> p, String token) {
        String path = rawPath.replaceFirst("^/analytics/", "/");
        if (path.startsWith("/s/")) {
            String target = shortLinks.get(path.substring(3));
            Answer answer = target == null ? error(404, "NOT_FOUND") : new Answer(302, "{}");
            answer.location = target;
            return answer;
        }
        if (path.equals("/confirmregistration")) {
            JsonObject account = accountsByEmail.get(p.get("email"));
            if (account == null) {
                return error(404, "EMAIL_NOT_FOUND");
            }
            account.addProperty("confirmed", true);
            return success();
        }
        if (path.equals("/reset")) {
            String email = p.get("email");
            if (email == null || !resetTokens.containsKey(email) || !resetTokens.get(email).equals(p.get("hash"))) {
                return error(400, "INVALID_RESET_TOKEN");
            }
            resetTokens.remove(email);
            return success();
        }
        if (!path.startsWith("/index.php/")) {
            return error(404, "NOT_FOUND");
        }
        path = path.substring("/index.php".length());
        if (path.startsWith("/api/getLiveAds/")) {
            String[] parts = path.split("/");
            p.put("live_id", parts[3]);
            p.put("key", parts.length > 5 ? parts[5] : null);
        }
        if (!str(data, "app_key").equals(p.get("key"))) {
            return error(401, "INVALID_KEY");
        }
        if (path.startsWith("/endpoint/") && !path.startsWith("/endpoint/auth/login")
                && !path.startsWith("/endpoint/auth/register") && !path.startsWith("/endpoint/auth/reset_password")
                && !path.startsWith("/endpoint/shorten_url/")) {
            return account(method, path, p, token);
        }
        switch (path) {
            case "/plus/live":
                return json(channelSchedule(p));
            case "/plus/live_next":
                return json(programmes(LocalDate.now()));
            case "/plus/live_channels":
                return json(channels());
            case "/plus/getStreamURL":
                return streamUrl(p);
            case "/plus/categories":
                return json(categoryList(p.get("featured")));
            case "/plus/ondemand":
                return json(results(showsIn(null)));
            case "/plus/category":
                return json(results(showsIn(p.get("id"))));
            case "/plus/show":
                return show(p);
            case "/plus/catchup_by_date":
                return json(catchup(p.get("date"), p.get("channel_id"), p.get("limit"), p.get("p")));
            case "/plus/catchup/json":
                return json(catchup(LocalDate.now().toString(), p.get("channel_id"), null, null));
            case "/plus/GetLatestVideosInParent":
                return json(videoList(v -> categoryOf(v).equals(p.get("cat_id")), p.get("limit")));
            case "/nand/latest":
                return json(videoList(v -> true, p.get("limit")));
            case "/nand/featured":
                return json(videoList(v -> "1".equals(str(v, "featured")), p.get("limit")));
            case "/nand/LatestVideoInPage":
                JsonArray news = videoList(v -> v.has("news"), "1");
                return news.size() == 0 ? error(404, "NOT_FOUND") : json(news.get(0));
            case "/plus/GetSchedule":
                return schedule();
            case "/nand/fullVideo":
                return fullVideo(p);
            case "/nand/setResumePosition":
                return setResumePosition(p);
            case "/nand/getResumeVideos":
            case "/nand/getResumeList":
                return json(resumeVideos(p.get("channel_userid")));
            case "/plus/favorites":
                return json(favouriteVideoList(p.get("channel_userid")));
            case "/plus/favorites_shows":
                JsonObject favourites = new JsonObject();
                favourites.add("shows", favouriteShowList(p.get("channel_userid")));
                favourites.add("videos", favouriteVideoList(p.get("channel_userid")));
                return json(favourites);
            case "/crosssitestats/UpdateOnline":
                return updateOnline(p);
            case "/endpoint/auth/login":
                return login(p);
            case "/endpoint/auth/register":
                return register(p);
            case "/endpoint/auth/reset_password":
                return resetPassword(p);
            case "/endpoint/shorten_url/generate":
                return shortenUrl(p);
            case "/subscribe/unsubscribe_newsletter":
                JsonObject subscriber = accountsByEmail.get(p.get("newsletter_email"));
                if (subscriber == null) {
                    return error(404, "EMAIL_NOT_FOUND");
                }
                subscriber.addProperty("newsletter", false);
                return success();
            default:
                break;
        }
        if (path.startsWith("/api/getLiveAds/")) {
            JsonObject channel = channel(p.get("live_id"));
            return channel == null ? error(404, "NOT_FOUND") : json(ads(channel));
        }
        return error(404, "NOT_FOUND");
    }

    // ---- live ------------------------------------------------------------------------------------

    private JsonArray channels() {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("channels")) {
            JsonObject channel = c.getAsJsonObject().deepCopy();
            channel.remove("ads");
            channel.remove("stream");
            list.add(channel);
        }
        return list;
    }

    private JsonObject channel(String id) {
        for (JsonElement c : data.getAsJsonArray("channels")) {
            if (str(c.getAsJsonObject(), "id").equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private Answer streamUrl(Map<String, String> p) {
        JsonObject answer = new JsonObject();
        if (p.get("video_id") != null) {
            JsonObject video = video(p.get("video_id"));
            if (video == null) {
                return error(404, "NOT_FOUND");
            }
            answer.addProperty("URL", playbackUrl(video));
        } else {
            JsonObject channel = channel(p.get("channel_id"));
            if (channel == null) {
                return error(404, "NOT_FOUND");
            }
            answer.addProperty("URL", str(channel, "stream"));
        }
        return json(answer);
    }

    /**
     * The day's programmes, each with its picture, rights and geo fields.
     */
    private JsonArray programmes(LocalDate day) {
        JsonArray list = new JsonArray();
        long offset = day.toEpochDay() - LocalDate.now().toEpochDay();
        for (JsonElement e : data.getAsJsonArray("schedule")) {
            JsonObject programme = e.getAsJsonObject().deepCopy();
            if (programme.has("days") && !programme.getAsJsonArray("days").contains(new JsonPrimitive(offset))) {
                continue;
            }
            programme.remove("days");
            programme.addProperty("date", day.toString());
            programme.addProperty("img", "http://media-portal.example/analytics/uploads/" + str(data, "account_id")
                    + "/schedule/" + str(programme, "title").toLowerCase().replace(' ', '-') + ".jpg");
            if (!programme.has("digital_rights")) {
                programme.addProperty("digital_rights", "1");
            }
            if (!programme.has("schedule_geo")) {
                programme.addProperty("schedule_geo", "");
            }
            list.add(programme);
        }
        return list;
    }

    /**
     * The programmes before, during and after the current GMT time.
     */
    private JsonObject channelSchedule(Map<String, String> p) {
        String now = LocalTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        JsonArray today = programmes(LocalDate.now(ZoneOffset.UTC));
        int current = 0;
        for (int i = 0; i < today.size(); i++) {
            if (str(today.get(i).getAsJsonObject(), "start_time").compareTo(now) <= 0) {
                current = i;
            }
        }
        int previousLimit = number(p.get("previous_limit"), 3);
        int nextLimit = number(p.get("next_limit"), 3);
        JsonObject schedule = new JsonObject();
        JsonArray previous = new JsonArray();
        for (int i = Math.max(0, current - previousLimit); i < current; i++) {
            previous.add(today.get(i));
        }
        JsonArray nowList = new JsonArray();
        nowList.add(today.get(current));
        JsonArray next = new JsonArray();
        for (int i = current + 1; i < today.size() && next.size() < nextLimit; i++) {
            next.add(today.get(i));
        }
        schedule.add("previous", previous);
        schedule.add("now", nowList);
        schedule.add("next", next);
        return schedule;
    }

    private Answer schedule() {
        JsonObject days = new JsonObject();
        for (int i = 0; i < 3; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            days.add(day.toString(), programmes(day));
        }
        return json(days);
    }

    private Answer updateOnline(Map<String, String> p) {
        onlineSessions.put(p.get("sessionid"), System.currentTimeMillis());
        JsonObject channel = null;
        try {
            channel = channel(new String(Base64.getMimeDecoder().decode(p.get("channelid")), StandardCharsets.UTF_8).trim());
        } catch (RuntimeException e) {
            // no or unreadable channel: not live
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isLive", channel != null && "1".equals(str(channel, "activated")) ? "1" : "0");
        answer.addProperty("online", onlineSessions.size());
        return json(answer);
    }

    // ---- programmes and shows --------------------------------------------------------------------

    private JsonArray categoryList(String featured) {
        JsonArray list = new JsonArray();
        for (JsonObject c : categories.values()) {
            if ("1".equals(featured) && "0".equals(str(c, "featured"))) {
                continue;
            }
            JsonObject category = c.deepCopy();
            category.addProperty("channel_id", channelId);
            category.addProperty("parent_id", "0");
            list.add(category);
        }
        return list;
    }

    private List<JsonObject> showsIn(String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject show : shows.values()) {
            if (categoryId == null || categoryId.equals(str(show, "category"))) {
                list.add(show);
            }
        }
        return list;
    }

    private JsonObject showResult(JsonObject show) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"id", "title_ar", "description_ar", "cover", "thumbnail", "icon"}) {
            result.addProperty(key, str(show, key));
        }
        result.addProperty("parent_id", str(show, "category"));
        result.addProperty("channel_id", channelId);
        result.addProperty("app_thumbnail", "");
        JsonArray seasons = show.getAsJsonArray("seasons");
        if (seasons.size() > 0) {
            result.addProperty("season_id", str(seasons.get(0).getAsJsonObject(), "id"));
        }
        return result;
    }

    private JsonObject results(List<JsonObject> list) {
        JsonArray results = new JsonArray();
        for (JsonObject show : list) {
            results.add(showResult(show));
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return answer;
    }

    /**
     * A show with its seasons and the episodes of the season asked for; "0" is its first season.
     */
    private Answer show(Map<String, String> p) {
        JsonObject show = shows.get(p.get("show_id"));
        if (show == null) {
            return error(404, "NOT_FOUND");
        }
        JsonArray seasons = show.getAsJsonArray("seasons");
        String season = p.get("season");
        if ((season == null || season.equals("0")) && seasons.size() > 0) {
            season = str(seasons.get(0).getAsJsonObject(), "id");
        }
        JsonArray episodes = new JsonArray();
        for (JsonObject video : videos) {
            if (str(video, "show").equals(str(show, "id")) && (seasons.size() == 0 || str(video, "season").equals(season))) {
                JsonObject episode = new JsonObject();
                episode.addProperty("id", str(video, "id"));
                episode.addProperty("title_ar", str(video, "title_ar"));
                episode.addProperty("thumbnail", image(video));
                episode.addProperty("channel_id", channelId);
                episode.addProperty("parent_id", str(show, "id"));
                episodes.add(episode);
            }
        }
        JsonObject cat = new JsonObject();
        cat.addProperty("id", str(show, "id"));
        cat.addProperty("title_ar", str(show, "title_ar"));
        cat.addProperty("cover", str(show, "cover"));
        JsonObject answer = new JsonObject();
        answer.add("cat", cat);
        answer.add("seasons", seasons);
        answer.add("videos", episodes);
        return json(answer);
    }

    // ---- videos ----------------------------------------------------------------------------------

    private interface Filter {
        boolean keep(JsonObject video);
    }

    private JsonObject video(String id) {
        for (JsonObject video : videos) {
            if (str(video, "id").equals(id)) {
                return video;
            }
        }
        return null;
    }

    private String categoryOf(JsonObject video) {
        return str(shows.get(str(video, "show")), "category");
    }

    private String image(JsonObject video) {
        return "uploads/" + str(data, "account_id") + "/videos/" + str(video, "id") + ".jpg";
    }

    private String playbackUrl(JsonObject video) {
        return str(data, "media_base") + str(video, "id") + "/playlist.m3u8";
    }

    private LocalDate date(JsonObject video) {
        return LocalDate.now().plusDays(video.get("day").getAsInt());
    }

    private JsonObject videoJson(JsonObject video) {
        JsonObject show = shows.get(str(video, "show"));
        JsonObject category = categories.get(str(show, "category"));
        JsonObject json = new JsonObject();
        json.addProperty("id", str(video, "id"));
        json.addProperty("title", str(video, "title_ar"));
        json.addProperty("title_ar", str(video, "title_ar"));
        json.addProperty("img", image(video));
        json.addProperty("thumbnail", image(video));
        json.addProperty("app_thumbnail", "");
        json.addProperty("cover", str(show, "cover"));
        json.addProperty("description_ar", str(show, "description_ar"));
        json.addProperty("url", video.has("url") ? str(video, "url") : str(data, "media_base") + str(video, "id") + ".mp4");
        json.addProperty("duration", str(video, "duration"));
        json.addProperty("recorder_date", date(video).toString());
        json.addProperty("start_time", str(video, "start_time"));
        json.addProperty("catchup", str(video, "catchup"));
        json.addProperty("featured", video.has("featured") ? str(video, "featured") : "0");
        json.addProperty("channel_id", channelId);
        json.addProperty("category_id", str(show, "id"));
        json.addProperty("parent_id", str(show, "id"));
        json.addProperty("parent_title", str(show, "title_ar"));
        json.addProperty("cat_id", str(category, "id"));
        json.addProperty("cat_title", str(category, "title_ar"));
        json.addProperty("cat_ar", str(category, "title_ar"));
        json.addProperty("cat_en", str(category, "title_ar"));
        json.addProperty("cat_parent_id", "0");
        json.addProperty("geo_status", str(video, "geo_status"));
        json.addProperty("geo_countries", str(video, "geo_countries"));
        JsonObject parent = new JsonObject();
        parent.addProperty("title_ar", str(show, "title_ar"));
        parent.addProperty("icon", str(show, "icon"));
        json.add("parent", parent);
        return json;
    }

    private JsonArray videoList(Filter filter, String limit) {
        JsonArray list = new JsonArray();
        int max = number(limit, Integer.MAX_VALUE);
        for (JsonObject video : videos) {
            if (list.size() < max && filter.keep(video)) {
                list.add(videoJson(video));
            }
        }
        return list;
    }

    /**
     * The channel's videos of one day, a page of "limit" at a time ("p" counts from 1).
     */
    private JsonArray catchup(String day, String channel, String limit, String page) {
        JsonArray list = new JsonArray();
        if (channel != null && !channel.equals(channelId)) {
            return list;
        }
        int size = number(limit, Integer.MAX_VALUE);
        int skip = (number(page, 1) - 1) * size;
        for (JsonObject video : videos) {
            if (date(video).toString().equals(day) && skip-- <= 0 && list.size() < size) {
                list.add(videoJson(video));
            }
        }
        return list;
    }

    private Answer fullVideo(Map<String, String> p) {
        JsonObject video = video(p.get("id"));
        if (video == null) {
            return error(404, "NOT_FOUND");
        }
        JsonObject show = shows.get(str(video, "show"));
        JsonObject full = videoJson(video);
        full.add("show_times", show.getAsJsonArray("show_times"));
        full.add("ads", ads(video));
        full.add("related", videoList(v -> str(v, "show").equals(str(video, "show"))
                || categoryOf(v).equals(categoryOf(video)), "10"));
        full.add("next", new JsonArray());
        Integer seconds = resumePositions.getOrDefault(viewer(p), new LinkedHashMap<>()).get(str(video, "id"));
        JsonObject resume = new JsonObject();
        resume.addProperty("position", String.valueOf(seconds == null ? 0 : seconds));
        full.add("resume_position", resume);
        full.addProperty("playbackURL", playbackUrl(video));
        return json(full);
    }

    /**
     * The ads of a video or channel, with an empty list for each kind it has none of.
     */
    private static JsonObject ads(JsonObject owner) {
        JsonObject ads = owner.has("ads") ? owner.getAsJsonObject("ads").deepCopy() : new JsonObject();
        for (String kind : new String[]{"preroll", "midroll", "overlay", "postroll"}) {
            if (!ads.has(kind)) {
                ads.add(kind, new JsonArray());
            }
        }
        return ads;
    }

    /**
     * Resume positions belong to the logged-in user, else to the device.
     */
    private static String viewer(Map<String, String> p) {
        String user = p.get("channel_userid");
        return user != null && !user.isEmpty() ? "user:" + user : "device:" + p.get("device_id");
    }

    private Answer setResumePosition(Map<String, String> p) {
        if (video(p.get("video_id")) == null) {
            return error(404, "NOT_FOUND");
        }
        LinkedHashMap<String, Integer> positions = resumePositions.computeIfAbsent(viewer(p), k -> new LinkedHashMap<>());
        positions.remove(p.get("video_id"));
        positions.put(p.get("video_id"), number(p.get("position"), 0));
        return success();
    }

    /**
     * The user's videos with a saved position, the last watched first.
     */
    private JsonArray resumeVideos(String userId) {
        JsonArray list = new JsonArray();
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(
                resumePositions.getOrDefault("user:" + userId, new LinkedHashMap<>()).entrySet());
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).getValue() > 0) {
                list.add(videoJson(video(entries.get(i).getKey())));
            }
        }
        return list;
    }

    private JsonArray favouriteVideoList(String userId) {
        JsonArray list = new JsonArray();
        for (String id : favouriteVideos.getOrDefault(userId, new LinkedHashSet<>())) {
            list.add(videoJson(video(id)));
        }
        return list;
    }

    private JsonArray favouriteShowList(String userId) {
        JsonArray list = new JsonArray();
        for (String id : favouriteShows.getOrDefault(userId, new LinkedHashSet<>())) {
            list.add(showResult(shows.get(id)));
        }
        return list;
    }

    private Answer shortenUrl(Map<String, String> p) {
        String code = Long.toString(Math.abs((long) p.get("full_url").hashCode()), 36);
        shortLinks.put(code, p.get("full_url"));
        JsonObject link = new JsonObject();
        link.addProperty("full_shorten_link", str(data, "short_link_base") + code);
        JsonObject answer = new JsonObject();
        answer.add("data", link);
        return json(answer);
    }

    // ---- accounts --------------------------------------------------------------------------------

    private JsonObject accountById(String id) {
        for (JsonObject account : accountsByEmail.values()) {
            if (str(account, "id").equals(id)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The account's id, a new login token and the first name, as login and register answer.
     */
    private Answer loggedIn(JsonObject account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), str(account, "id"));
        JsonObject user = new JsonObject();
        user.addProperty("id", str(account, "id"));
        user.addProperty("token", token.toString());
        user.addProperty("firstname", str(account, "firstname"));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "yes");
        answer.add("data", user);
        return json(answer);
    }

    private Answer login(Map<String, String> p) {
        JsonObject account = accountsByEmail.get(p.get("email"));
        if (account == null || !str(account, "password").equals(p.get("password"))) {
            return error(200, "WRONG_EMAIL_OR_PASSWORD");
        }
        return loggedIn(account);
    }

    private Answer register(Map<String, String> p) {
        String email = p.get("email");
        if (email == null || email.isEmpty() || p.get("password") == null || p.get("password").isEmpty()) {
            return error(200, "MISSING_FIELDS");
        }
        JsonObject existing = accountsByEmail.get(email);
        if (existing != null) {
            // the same e-mail and password again (a returning Facebook user) is a login
            return str(existing, "password").equals(p.get("password")) ? loggedIn(existing) : error(200, "USER_EXISTS");
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", String.valueOf(nextAccountId++));
        for (String field : new String[]{"email", "password", "username", "firstname", "lastname", "mobile",
                "country", "city", "birthday", "gender"}) {
            account.addProperty(field, p.getOrDefault(field, ""));
        }
        account.addProperty("created_on", LocalDate.now(ZoneOffset.UTC).toString());
        accountsByEmail.put(email, account);
        return loggedIn(account);
    }

    private Answer resetPassword(Map<String, String> p) {
        JsonObject account = accountsByEmail.get(p.get("email"));
        if (account == null) {
            return error(404, "EMAIL_NOT_FOUND");
        }
        String resetToken = Long.toHexString(random.nextLong());
        resetTokens.put(str(account, "email"), resetToken);
        JsonObject user = new JsonObject();
        user.addProperty("email", str(account, "email"));
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.addProperty("reset_token", resetToken);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", data);
        return json(answer);
    }

    /**
     * The calls made on behalf of a logged-in user, who is known by the X-API-KEY token.
     */
    private Answer account(String method, String path, Map<String, String> p, String token) {
        if (token == null || token.isEmpty()) {
            return error(403, "NO_TOKEN");
        }
        JsonObject account = tokens.containsKey(token) ? accountById(tokens.get(token)) : null;
        if (account == null) {
            return error(200, "INVALID_TOKEN");
        }
        String userId = str(account, "id");
        switch (path) {
            case "/endpoint/auth/profile":
                JsonObject profile = new JsonObject();
                for (String field : new String[]{"id", "email", "firstname", "lastname", "birthday", "created_on"}) {
                    profile.addProperty(field, str(account, field));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "success");
                answer.add("data", profile);
                return json(answer);
            case "/endpoint/auth/logout":
                tokens.remove(token);
                return success();
            case "/endpoint/auth/logout_all_devices":
                tokens.values().removeIf(userId::equals);
                return success();
            case "/endpoint/auth/delete_profile":
                if (!str(account, "password").equals(p.get("password"))) {
                    return error(400, "NO_SUCH_USER");
                }
                accountsByEmail.remove(str(account, "email"));
                tokens.values().removeIf(userId::equals);
                return success();
            case "/endpoint/channel_users/favorite_videos":
                return favourite(method, favouriteVideos, userId, p.get("video_id"), video(p.get("video_id")) != null,
                        favouriteVideoList(userId));
            case "/endpoint/channel_users/favorite_shows":
                return favourite(method, favouriteShows, userId, p.get("category_id"), shows.containsKey(p.get("category_id")),
                        favouriteShowList(userId));
            default:
                return error(404, "NOT_FOUND");
        }
    }

    /**
     * GET lists the user's favourites; POST adds the item, or takes it away when it is one.
     */
    private Answer favourite(String method, Map<String, Set<String>> favourites, String userId, String id,
                             boolean exists, JsonArray list) {
        JsonObject answer = new JsonObject();
        if (!"POST".equals(method)) {
            answer.add("data", list);
            return json(answer);
        }
        if (!exists) {
            return error(404, "NOT_FOUND");
        }
        Set<String> set = favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        boolean added = set.add(id);
        if (!added) {
            set.remove(id);
        }
        answer.addProperty("status", "success");
        answer.addProperty("action", added ? "added" : "removed");
        return json(answer);
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static String str(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Answer json(JsonElement body) {
        return new Answer(200, new Gson().toJson(body));
    }

    private static Answer success() {
        return new Answer(200, "{\"status\":\"success\"}");
    }

    private static Answer error(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return new Answer(status, body.toString());
    }
}
