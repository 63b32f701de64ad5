/*
 * Stand-in for the app's lost video content server, written for this project.
 * It binds to 127.0.0.1 only.
 *
 * ContentServer: the HTTP API the app's Retrofit client calls (see app.net.ApiService), served
 * with NanoHTTPD over the data set in ContentData. JSON replies use the envelope
 * {"success", "value", "message"}, except the play-URL call (a plain object); /files/<name>
 * serves raw files from the data set; /hls/<vod id>/<episode code>/index.m3u8 serves an episode
 * as an HLS playlist of a few segments (seg0.ts ...), the address a download resolves to.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class ContentServer extends NanoHTTPD {

    private static final String LOCALHOST = "127.0.0.1";
    private static final String JSON = "application/json; charset=utf-8";
    private static final int SECTIONS_PER_PAGE = 2;
    private static final int VODS_PER_PAGE = 6;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<Integer, ContentServer> RUNNING = new HashMap<>();

    private final ContentData data;

    public ContentServer(String host, int port) {
        super(host, port);
        this.data = ContentData.load();
    }

    /**
     * Starts a server on 127.0.0.1 at the port of baseUrl (e.g. "http://127.0.0.1:18090/"), or
     * returns the one already running on that port in this JVM.
     */
    public static synchronized ContentServer startFor(String baseUrl) {
        int port = URI.create(baseUrl).getPort();
        if (port <= 0) throw new IllegalArgumentException("base URL has no port: " + baseUrl);
        ContentServer server = RUNNING.get(port);
        if (server != null && server.isAlive()) return server;
        server = new ContentServer(LOCALHOST, port);
        try {
            server.start(SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start content server on port " + port, e);
        }
        RUNNING.put(port, server);
        return server;
    }

    @Override
    public void stop() {
        super.stop();
        synchronized (ContentServer.class) {
            RUNNING.values().remove(this);
        }
    }

    /** Runs the server in the foreground: java ... stubs.server.ContentServer [port], default 18090. */
    public static void main(String[] args) throws InterruptedException {
        startFor("http://" + LOCALHOST + ":" + (args.length > 0 ? args[0] : "18090") + "/");
        Thread.currentThread().join();
    }

    /** The JSON envelope. */
    static class Envelope {
        boolean success;
        Object value;
        String message;

        Envelope(boolean success, Object value, String message) {
            this.success = success;
            this.value = value;
            this.message = message;
        }
    }

    /** The page shape: {"list", "page", "pageCount"}. */
    static class PageOut {
        Object list;
        int page, pageCount;

        PageOut(Object list, int page, int pageCount) {
            this.list = list;
            this.page = page;
            this.pageCount = pageCount;
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (uri.startsWith("/files/")) return file(uri.substring("/files/".length()));
        if (uri.startsWith("/hls/")) return hls(uri.substring("/hls/".length()));
        if (Method.POST.equals(session.getMethod())) {
            // JSON bodies land under "postData"; form fields join the parameters.
            Map<String, String> body = new HashMap<>();
            try {
                session.parseBody(body);
            } catch (IOException | ResponseException e) {
                return json(Response.Status.BAD_REQUEST, new Envelope(false, null, "请求无效"));
            }
            if (uri.equals("/api/play/url")) return playUrl(body.get("postData"));
        }
        Map<String, List<String>> query = session.getParameters();
        Envelope reply;
        try {
            reply = route(uri, query);
        } catch (RuntimeException e) {
            return json(Response.Status.INTERNAL_ERROR, new Envelope(false, null, "服务器错误: " + e));
        }
        if (reply == null) return json(Response.Status.NOT_FOUND, new Envelope(false, null, "接口不存在"));
        return json(Response.Status.OK, reply);
    }

    private Envelope route(String uri, Map<String, List<String>> q) {
        switch (uri) {
            case "/api/update":
                return update(param(q, "version"));
            case "/api/announcements":
                return ok(new PageOut(data.announcements, 1, 1));
            case "/api/home/sections": {
                ContentData.Page<ContentData.Section> page =
                        ContentData.page(data.sections, pageParam(q), SECTIONS_PER_PAGE);
                return page == null ? noMore() : ok(new PageOut(sectionsOut(page.items), page.page, page.pageCount));
            }
            case "/api/categories":
                return ok(data.categories);
            case "/api/vods": {
                String key = param(q, "key");
                if (data.category(key) == null) return fail("分类不存在");
                return vodPage(data.vodsOf(key, param(q, "category"), param(q, "region")), pageParam(q));
            }
            case "/api/discover":
                return ok(sectionsOut(data.discover));
            case "/api/search/hot": {
                List<Map<String, String>> out = new ArrayList<>();
                for (String name : data.hotWords()) out.add(Map.of("name", name));
                return ok(out);
            }
            case "/api/user/code":
                return sendCode(param(q, "mobile"));
            case "/api/user/login":
                return login(param(q, "mobile"), param(q, "code"), param(q, "refereeId"));
            case "/api/user/info":
            case "/api/points/info": {
                ContentData.User user = data.userByToken(param(q, "token"));
                return user == null ? fail("请先登录") : ok(userOut(user));
            }
            case "/api/user/referee":
                return bindReferee(param(q, "token"), param(q, "code"));
            case "/api/points/sign":
                return signDay(param(q, "token"));
            case "/api/points/packages":
                return packages();
            case "/api/points/exchange":
                return exchange(param(q, "token"), toInt(String.valueOf(param(q, "days"))));
            case "/api/points/records":
                return pointRecords(param(q, "token"), pageParam(q));
            case "/api/user/invites":
                return invites(param(q, "token"));
            case "/api/collections":
                return collections(param(q, "token"), pageParam(q));
            case "/api/collections/delete":
                return uncollect(param(q, "token"), param(q, "ids"));
            case "/api/collections/add":
                return collect(param(q, "token"), toInt(String.valueOf(param(q, "vodId"))));
            case "/api/search": {
                String keyword = param(q, "keyword");
                if (keyword == null || keyword.trim().isEmpty()) return fail("请输入关键词");
                return vodPage(data.search(keyword), pageParam(q));
            }
            default:
                if (uri.startsWith("/api/vods/")) {
                    ContentData.Vod vod = data.vod(toInt(uri.substring("/api/vods/".length())));
                    return vod == null ? fail("视频不存在") : ok(detailOut(vod));
                }
                if (uri.startsWith("/api/sections/")) {
                    ContentData.Section section = data.section(toInt(uri.substring("/api/sections/".length())));
                    if (section == null) return fail("专题不存在");
                    return vodPage(data.vodsOf(section), pageParam(q));
                }
                return null;
        }
    }

    /** One video: its list form plus its sources with their episodes, and related videos. */
    private Map<String, Object> detailOut(ContentData.Vod vod) {
        Map<String, Object> m = vodsOut(List.of(vod)).get(0);
        List<Map<String, Object>> sources = new ArrayList<>();
        for (ContentData.Source s : vod.sources) {
            Map<String, Object> source = new LinkedHashMap<>();
            source.put("name", s.name);
            source.put("playerEncryptType", s.playerEncryptType);
            source.put("downloadable", s.downloadable);
            List<Map<String, String>> chapters = new ArrayList<>();
            for (ContentData.Chapter c : s.chapters) {
                Map<String, String> chapter = new LinkedHashMap<>();
                chapter.put("name", c.name);
                // a file served as is gets its address; a code stays for the play-URL call
                chapter.put("url", c.url.startsWith("file:") ? fileUrl(c.url.substring("file:".length())) : c.url);
                chapters.add(chapter);
            }
            source.put("chapters", chapters);
            sources.add(source);
        }
        m.put("sources", sources);
        m.put("related", vodsOut(data.related(vod, 6)));
        return m;
    }

    /**
     * Resolves an episode code of an encrypted source: {"_url": the media file's address, plus the
     * header the player must send}. Not enveloped; a bad request is an HTTP error.
     */
    private Response playUrl(String body) {
        Map<String, String> request;
        try {
            request = GSON.fromJson(body, new com.google.gson.reflect.TypeToken<Map<String, String>>() {}.getType());
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null || request.get("url") == null || request.get("key") == null
                || !request.get("key").matches("\\d+")) {
            return plain(Response.Status.BAD_REQUEST, Map.of("message", "请求无效"));
        }
        ContentData.Vod vod = data.vod(toInt(String.valueOf(request.get("vodId"))));
        ContentData.Chapter chapter = vod == null ? null
                : data.chapter(vod, request.get("playerEncryptType"), request.get("url"));
        if (chapter == null) return plain(Response.Status.NOT_FOUND, Map.of("message", "剧集不存在"));
        Map<String, String> out = new LinkedHashMap<>();
        // a download gets the episode as an HLS playlist; playing gets the media file
        out.put("_url", "download".equals(request.get("act"))
                ? hlsUrl(vod.id, chapter.url) : fileUrl(chapter.file));
        out.put("Referer", "http://" + LOCALHOST + ":" + getListeningPort() + "/");
        return plain(Response.Status.OK, out);
    }

    private Envelope collect(String token, int vodId) {
        if (data.userByToken(token) == null) return fail("请先登录");
        if (data.vod(vodId) == null) return fail("视频不存在");
        return data.collect(token, vodId) ? new Envelope(true, null, "收藏成功") : fail("已收藏");
    }

    // ---- the user centre ----

    private static final int RECORDS_PER_PAGE = 10;

    /**
     * The code last issued for the phone by a running server and not used yet, or null. No SMS is
     * sent: this is where a run reads the code.
     */
    public static synchronized String issuedCode(String phone) {
        for (ContentServer server : RUNNING.values()) {
            String code = server.data.issuedCode(phone);
            if (code != null) return code;
        }
        return null;
    }

    private Envelope sendCode(String mobile) {
        if (!ContentData.validPhone(mobile)) return fail("请输入正确的手机号");
        data.issueCode(mobile);
        return new Envelope(true, null, "验证码已发送");
    }

    private Envelope login(String mobile, String code, String refereeCode) {
        if (!ContentData.validPhone(mobile)) return fail("请输入正确的手机号");
        if (code == null || code.isEmpty()) return fail("请输入验证码");
        if (!code.equals(data.issuedCode(mobile))) return fail("验证码错误");
        ContentData.User referee = null;
        if (refereeCode != null && !refereeCode.trim().isEmpty()) {
            referee = data.userByInviteCode(refereeCode);
            if (referee == null) return fail("邀请码不存在");
            if (referee.phone.equals(mobile)) return fail("不能填写自己的邀请码");
        }
        data.useCode(mobile, code);
        long now = System.currentTimeMillis();
        ContentData.User user = data.signIn(mobile, now);
        if (referee != null && user.refereeId == 0) data.bindReferee(user, referee, now);
        return new Envelope(true, userOut(user), "登录成功");
    }

    private Envelope bindReferee(String token, String code) {
        ContentData.User user = data.userByToken(token);
        if (user == null) return fail("请先登录");
        if (code == null || code.trim().isEmpty()) return fail("请输入邀请码");
        ContentData.User referee = data.userByInviteCode(code);
        if (referee == null) return fail("邀请码不存在");
        if (referee.id == user.id) return fail("不能填写自己的邀请码");
        if (user.refereeId != 0) return fail("已填写过邀请码");
        data.bindReferee(user, referee, System.currentTimeMillis());
        return new Envelope(true, null, "填写成功");
    }

    private Envelope signDay(String token) {
        ContentData.User user = data.userByToken(token);
        if (user == null) return fail("请先登录");
        if (!data.signDay(user, System.currentTimeMillis())) return fail("今天已经签到过了");
        return new Envelope(true, userOut(user), "签到成功，积分+" + ContentData.SIGN_POINTS);
    }

    /** The VIP packages: priority = days, position = cost in points. */
    private Envelope packages() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ContentData.VipPackage p : data.vipPackages) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("priority", p.days);
            m.put("position", p.points);
            out.add(m);
        }
        return ok(out);
    }

    private Envelope exchange(String token, int days) {
        ContentData.User user = data.userByToken(token);
        if (user == null) return fail("请先登录");
        ContentData.VipPackage p = data.vipPackage(days);
        if (p == null) return fail("套餐不存在");
        if (!data.exchange(user, p, System.currentTimeMillis())) return fail("积分不足");
        return new Envelope(true, userOut(user), "兑换成功");
    }

    private Envelope pointRecords(String token, int p) {
        ContentData.User user = data.userByToken(token);
        if (user == null) return fail("请先登录");
        ContentData.Page<ContentData.PointRecord> page =
                ContentData.page(data.pointRecords(user), p, RECORDS_PER_PAGE);
        if (page == null) return noMore();
        List<Map<String, Object>> out = new ArrayList<>();
        for (ContentData.PointRecord r : page.items) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("desc", r.desc);
            m.put("time", r.time);
            m.put("count", r.count);
            out.add(m);
        }
        return ok(new PageOut(out, page.page, page.pageCount));
    }

    private Envelope invites(String token) {
        ContentData.User user = data.userByToken(token);
        if (user == null) return fail("请先登录");
        List<Map<String, Object>> out = new ArrayList<>();
        for (ContentData.User u : data.invitees(user)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", u.nickname);
            m.put("time", u.createTime);
            out.add(m);
        }
        return ok(out);
    }

    private Envelope collections(String token, int p) {
        if (data.userByToken(token) == null) return fail("请先登录");
        List<ContentData.Vod> vods = new ArrayList<>();
        for (int id : data.collection(token)) {
            ContentData.Vod v = data.vod(id);
            if (v != null) vods.add(v);
        }
        ContentData.Page<ContentData.Vod> page = ContentData.page(vods, p, VODS_PER_PAGE);
        if (page == null) return noMore();
        List<Map<String, Object>> out = new ArrayList<>();
        for (ContentData.Vod v : page.items) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("vodId", v.id);
            m.put("name", v.name);
            m.put("pic", fileUrl(v.pic));
            out.add(m);
        }
        return ok(new PageOut(out, page.page, page.pageCount));
    }

    private Envelope uncollect(String token, String ids) {
        if (data.userByToken(token) == null) return fail("请先登录");
        List<Integer> vodIds = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!id.trim().isEmpty()) vodIds.add(toInt(id));
        }
        if (vodIds.isEmpty()) return fail("请选择要删除的视频");
        int removed = data.uncollect(token, vodIds);
        return removed == 0 ? fail("视频不在收藏中") : new Envelope(true, null, "删除成功");
    }

    /** The user as the app reads it, with the points summary. */
    private Map<String, Object> userOut(ContentData.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", user.id);
        m.put("token", user.token);
        m.put("phone", user.phone);
        m.put("nickname", user.nickname);
        m.put("avatar", user.avatar);
        m.put("inviteCode", user.inviteCode);
        m.put("vipExpire", user.vipExpire);
        m.put("points", user.points);
        m.put("inviteCount", data.invitees(user).size());
        m.put("signDays", user.signDays.size());
        m.put("signedToday", user.signDays.contains(ContentData.day(System.currentTimeMillis())));
        return m;
    }

    private static Response plain(Response.Status status, Object value) {
        return newFixedLengthResponse(status, JSON, GSON.toJson(value));
    }

    private Envelope update(String version) {
        if (version == null || version.trim().isEmpty()) return fail("缺少版本号");
        ContentData.Update latest = data.update;
        if (latest == null || ContentData.compareVersions(latest.version, version) <= 0) return ok(null);
        Map<String, String> value = new LinkedHashMap<>();
        value.put("title", latest.title);
        value.put("message", latest.message);
        value.put("apkUrl", fileUrl(latest.apk));
        return ok(value);
    }

    private Envelope vodPage(List<ContentData.Vod> vods, int p) {
        ContentData.Page<ContentData.Vod> page = ContentData.page(vods, p, VODS_PER_PAGE);
        return page == null ? noMore() : ok(new PageOut(vodsOut(page.items), page.page, page.pageCount));
    }

    private List<Map<String, Object>> sectionsOut(List<ContentData.Section> sections) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ContentData.Section s : sections) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.id);
            m.put("title", s.title);
            m.put("vods", vodsOut(data.vodsOf(s)));
            out.add(m);
        }
        return out;
    }

    /** The list form of videos: the category key stays on the server, pic becomes an absolute URL. */
    private List<Map<String, Object>> vodsOut(List<ContentData.Vod> vods) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ContentData.Vod v : vods) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.id);
            m.put("name", v.name);
            m.put("pic", fileUrl(v.pic));
            m.put("remarks", v.remarks);
            m.put("isOver", v.isOver);
            m.put("actor", v.actor);
            m.put("director", v.director);
            m.put("type", v.type);
            m.put("area", v.area);
            m.put("year", v.year);
            m.put("content", v.content);
            out.add(m);
        }
        return out;
    }

    private String fileUrl(String name) {
        String host = getHostname() == null || getHostname().equals("0.0.0.0") ? LOCALHOST : getHostname();
        return "http://" + host + ":" + getListeningPort() + "/files/" + name;
    }

    private Response file(String name) {
        ContentData.FileEntry f = data.file(name);
        if (f == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        return newFixedLengthResponse(Response.Status.OK, f.type, new ByteArrayInputStream(f.bytes), f.bytes.length);
    }

    /** Segments an episode is cut into in its HLS playlist. */
    private static final int HLS_SEGMENTS = 3;

    private String hlsUrl(int vodId, String code) {
        return "http://" + LOCALHOST + ":" + getListeningPort() + "/hls/" + vodId + "/" + code + "/index.m3u8";
    }

    /**
     * "<vod id>/<episode code>/index.m3u8": the playlist of the episode's segments;
     * "<vod id>/<episode code>/seg<n>.ts": the n-th part of the episode's media file.
     */
    private Response hls(String path) {
        String[] parts = path.split("/");
        ContentData.Vod vod = parts.length == 3 ? data.vod(toInt(parts[0])) : null;
        ContentData.Chapter chapter = null;
        if (vod != null) {
            for (ContentData.Source s : vod.sources) {
                for (ContentData.Chapter c : s.chapters) {
                    if (c.url.equals(parts[1])) chapter = c;
                }
            }
        }
        ContentData.FileEntry media = chapter == null ? null : data.file(chapter.file);
        if (media == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        if (parts[2].equals("index.m3u8")) {
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < HLS_SEGMENTS; i++) m3u8.append("#EXTINF:2.0,\nseg").append(i).append(".ts\n");
            m3u8.append("#EXT-X-ENDLIST\n");
            return newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", m3u8.toString());
        }
        int n = parts[2].matches("seg\\d+\\.ts") ? toInt(parts[2].substring(3, parts[2].length() - 3)) : -1;
        if (n < 0 || n >= HLS_SEGMENTS) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        int size = (media.bytes.length + HLS_SEGMENTS - 1) / HLS_SEGMENTS;
        int from = Math.min(n * size, media.bytes.length);
        int to = Math.min(from + size, media.bytes.length);
        return newFixedLengthResponse(Response.Status.OK, "video/mp2t",
                new ByteArrayInputStream(media.bytes, from, to - from), to - from);
    }

    private static Response json(Response.Status status, Envelope envelope) {
        return newFixedLengthResponse(status, JSON, GSON.toJson(envelope));
    }

    private static Envelope ok(Object value) {
        return new Envelope(true, value, "ok");
    }

    private static Envelope fail(String message) {
        return new Envelope(false, null, message);
    }

    private static Envelope noMore() {
        return fail("没有更多数据");
    }

    private static String param(Map<String, List<String>> q, String name) {
        List<String> values = q.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The page parameter, 1 when absent; unparsable gives 0, which is out of range. */
    private static int pageParam(Map<String, List<String>> q) {
        String p = param(q, "page");
        return p == null || p.isEmpty() ? 1 : toInt(p);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
