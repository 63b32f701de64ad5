/*
 * Stand-in for the app's lost video content server, written for this project.
 * The server built on this data binds to 127.0.0.1 only.
 *
 * ContentData: the data set (stubs/stubs/server/content.json, or the file named by the
 * system property "content.data") and the lookups, filters, paging and hot-word ranking over it.
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContentData {

    public static final String DEFAULT_PATH = "stubs/stubs/server/content.json";

    public static class Update {
        String version, title, message, apk;
    }

    public static class Announcement {
        String type, content, url;
    }

    public static class Category {
        String key, name;
        List<String> categories = new ArrayList<>(), regions = new ArrayList<>();
    }

    public static class Vod {
        int id;
        String key, name, pic, remarks, isOver, actor, director, type, area, year, content;
        /** Play sources; a video without any has nothing to play. */
        List<Source> sources = new ArrayList<>();
    }

    /** A play source: an empty encrypt type means its episode URLs play as they are. */
    public static class Source {
        String name, playerEncryptType;
        boolean downloadable;
        List<Chapter> chapters = new ArrayList<>();
    }

    /**
     * An episode: url is what the app gets (a code the play-URL call resolves, or "file:NAME" for
     * a file served as is); file is the media file the code resolves to.
     */
    public static class Chapter {
        String name, url, file;
    }

    /** A home section or a discover group: its videos are given by id, in display order. */
    public static class Section {
        int id;
        String title;
        List<Integer> vods = new ArrayList<>();
    }

    public static class HotWord {
        String name;
        int count;
    }

    public static class FileEntry {
        String type, base64;
        transient byte[] bytes;
    }

    /** One page cut from a list. */
    public static class Page<T> {
        public final List<T> items;
        public final int page, pageCount;

        Page(List<T> items, int page, int pageCount) {
            this.items = items;
            this.page = page;
            this.pageCount = pageCount;
        }
    }

    Update update;
    List<Announcement> announcements = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Vod> vods = new ArrayList<>();
    List<Section> sections = new ArrayList<>();
    List<Section> discover = new ArrayList<>();
    List<HotWord> hotWords = new ArrayList<>();
    Map<String, FileEntry> files = new HashMap<>();

    /** Collected video ids per user token. */
    private final transient Map<String, java.util.LinkedHashSet<Integer>> collections = new HashMap<>();

    /** Searches received per keyword (lower-cased), added to the hot words' initial counts. */
    private final transient Map<String, Integer> searches = new HashMap<>();

    public static ContentData load() {
        File file = new File(System.getProperty("content.data", DEFAULT_PATH));
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            ContentData data = new Gson().fromJson(json, ContentData.class);
            data.vods.sort(Comparator.comparingInt(v -> v.id));
            for (FileEntry f : data.files.values()) {
                f.bytes = Base64.getDecoder().decode(f.base64);
            }
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read content data " + file.getAbsolutePath(), e);
        }
    }

    public Category category(String key) {
        for (Category c : categories) {
            if (c.key.equals(key)) return c;
        }
        return null;
    }

    public Vod vod(int id) {
        for (Vod v : vods) {
            if (v.id == id) return v;
        }
        return null;
    }

    /** The videos of a category key, filtered by sub-category and region (null or empty = all), by id. */
    public List<Vod> vodsOf(String key, String category, String region) {
        List<Vod> out = new ArrayList<>();
        for (Vod v : vods) {
            if (v.key.equals(key) && matches(category, v.type) && matches(region, v.area)) out.add(v);
        }
        return out;
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    /** A home section or discover group by id. */
    public Section section(int id) {
        for (List<Section> list : List.of(sections, discover)) {
            for (Section s : list) {
                if (s.id == id) return s;
            }
        }
        return null;
    }

    public List<Vod> vodsOf(Section section) {
        List<Vod> out = new ArrayList<>();
        for (int id : section.vods) {
            Vod v = vod(id);
            if (v != null) out.add(v);
        }
        return out;
    }

    /** Videos whose name or actor contains the keyword, ignoring case, by id; counts the search. */
    public synchronized List<Vod> search(String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        searches.merge(k, 1, Integer::sum);
        List<Vod> out = new ArrayList<>();
        for (Vod v : vods) {
            if (contains(v.name, k) || contains(v.actor, k)) out.add(v);
        }
        return out;
    }

    private static boolean contains(String text, String lowerKeyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerKeyword);
    }

    /** The ten hot words ranked by initial count plus searches, most first; ties keep data order. */
    public synchronized List<String> hotWords() {
        List<HotWord> ranked = new ArrayList<>(hotWords);
        ranked.sort(Comparator.comparingInt(this::score).reversed());
        List<String> out = new ArrayList<>();
        for (HotWord w : ranked.subList(0, Math.min(10, ranked.size()))) out.add(w.name);
        return out;
    }

    private int score(HotWord w) {
        return w.count + searches.getOrDefault(w.name.trim().toLowerCase(Locale.ROOT), 0);
    }

    public FileEntry file(String name) {
        return files.get(name);
    }

    /** Page p (from 1) of size items; pageCount is at least 1; null when p is out of range. */
    public static <T> Page<T> page(List<T> all, int p, int size) {
        int pageCount = Math.max(1, (all.size() + size - 1) / size);
        if (p < 1 || p > pageCount) return null;
        int from = (p - 1) * size;
        return new Page<>(all.subList(from, Math.min(all.size(), from + size)), p, pageCount);
    }

    /** Compares dotted version numbers numerically ("1.10" > "1.9"); missing parts count as 0. */
    public static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].replaceAll("\\D.*", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException tooLong) {
            return Integer.MAX_VALUE;
        }
    }

    /** Up to max other videos of the same category key, by id. */
    public List<Vod> related(Vod vod, int max) {
        List<Vod> out = new ArrayList<>();
        for (Vod v : vods) {
            if (v.id != vod.id && v.key.equals(vod.key) && out.size() < max) out.add(v);
        }
        return out;
    }

    /** The episode of the video with that URL in a source of that encrypt type, or null. */
    public Chapter chapter(Vod vod, String encryptType, String url) {
        for (Source s : vod.sources) {
            if (!String.valueOf(s.playerEncryptType).equals(String.valueOf(encryptType))) continue;
            for (Chapter c : s.chapters) {
                if (c.url.equals(url)) return c;
            }
        }
        return null;
    }

    /** Adds the video to the token's collection; false when it is there already. */
    public synchronized boolean collect(String token, int vodId) {
        return collections.computeIfAbsent(token, t -> new java.util.LinkedHashSet<>()).add(vodId);
    }

    // ---- users, codes, points, invites (the user centre) ----

    /** A user of the video app: signed in by phone and an issued code; the token is issued once. */
    public static class User {
        int id;
        String token, phone, nickname, avatar, inviteCode;
        /** The id of the user whose invite code this user entered; 0 for none. */
        int refereeId;
        /** VIP until this time (ms); 0 for never. */
        long vipExpire;
        int points;
        long createTime;
        /** The days (yyyy-MM-dd) this user signed in. */
        final java.util.LinkedHashSet<String> signDays = new java.util.LinkedHashSet<>();
    }

    /** A change of a user's points. */
    public static class PointRecord {
        String desc;
        long time;
        int count;

        PointRecord(String desc, long time, int count) {
            this.desc = desc;
            this.time = time;
            this.count = count;
        }
    }

    /** A VIP package: days of VIP for a cost in points. */
    public static class VipPackage {
        int days, points;
    }

    /** Points for a daily sign-in and for each invited user. */
    public static final int SIGN_POINTS = 10, INVITE_POINTS = 50;
    public static final long DAY_MS = 24L * 60 * 60 * 1000;

    List<VipPackage> vipPackages = new ArrayList<>();

    private final transient List<User> users = new ArrayList<>();
    /** The last code issued per phone. */
    private final transient Map<String, String> codes = new HashMap<>();
    private final transient Map<Integer, List<PointRecord>> pointRecords = new HashMap<>();
    private final transient java.util.Random random = new java.util.Random();

    /** A phone number: 11 digits starting with 1. */
    public static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Issues a six-digit code for the phone (replacing an earlier one) and returns it. */
    public synchronized String issueCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The code last issued for the phone and not used yet, or null. */
    public synchronized String issuedCode(String phone) {
        return codes.get(phone);
    }

    /** Uses up the phone's code: true when it is the one issued for that phone. */
    public synchronized boolean useCode(String phone, String code) {
        String issued = codes.get(phone);
        if (issued == null || !issued.equals(code)) return false;
        codes.remove(phone);
        return true;
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) {
            if (u.token.equals(token)) return u;
        }
        return null;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    public synchronized User userByInviteCode(String code) {
        for (User u : users) {
            if (u.inviteCode.equalsIgnoreCase(code.trim())) return u;
        }
        return null;
    }

    /** The user of the phone, created on its first sign-in (id from 10001, an invite code of its own). */
    public synchronized User signIn(String phone, long now) {
        User user = userByPhone(phone);
        if (user != null) return user;
        user = new User();
        user.id = 10001 + users.size();
        user.phone = phone;
        user.token = java.util.UUID.randomUUID().toString().replace("-", "");
        user.nickname = "影迷" + phone.substring(phone.length() - 4);
        user.avatar = "";
        user.inviteCode = "XB" + Integer.toString(user.id * 7 + 1000, 36).toUpperCase(Locale.ROOT);
        user.createTime = now;
        users.add(user);
        return user;
    }

    /** Binds the referee; the referee gets INVITE_POINTS. The caller checks the rules. */
    public synchronized void bindReferee(User user, User referee, long now) {
        user.refereeId = referee.id;
        addPoints(referee, INVITE_POINTS, "邀请好友 " + user.nickname, now);
    }

    /** The users that entered this user's invite code, oldest first. */
    public synchronized List<User> invitees(User user) {
        List<User> out = new ArrayList<>();
        for (User u : users) {
            if (u.refereeId == user.id) out.add(u);
        }
        return out;
    }

    public synchronized void addPoints(User user, int count, String desc, long now) {
        user.points += count;
        pointRecords.computeIfAbsent(user.id, k -> new ArrayList<>()).add(0, new PointRecord(desc, now, count));
    }

    /** The user's point records, newest first. */
    public synchronized List<PointRecord> pointRecords(User user) {
        return new ArrayList<>(pointRecords.getOrDefault(user.id, new ArrayList<>()));
    }

    /** The day of a time, yyyy-MM-dd in this machine's zone. */
    public static String day(long time) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date(time));
    }

    /** Signs in for the day of now: false when the user signed in that day already. */
    public synchronized boolean signDay(User user, long now) {
        if (!user.signDays.add(day(now))) return false;
        addPoints(user, SIGN_POINTS, "每日签到", now);
        return true;
    }

    public VipPackage vipPackage(int days) {
        for (VipPackage p : vipPackages) {
            if (p.days == days) return p;
        }
        return null;
    }

    /** Exchanges points for the package: false when the points are not enough; VIP runs on from its end. */
    public synchronized boolean exchange(User user, VipPackage p, long now) {
        if (user.points < p.points) return false;
        addPoints(user, -p.points, "兑换" + p.days + "天VIP", now);
        user.vipExpire = Math.max(user.vipExpire, now) + p.days * DAY_MS;
        return true;
    }

    /** The token's collected video ids, the newest first. */
    public synchronized List<Integer> collection(String token) {
        List<Integer> out = new ArrayList<>(collections.getOrDefault(token, new java.util.LinkedHashSet<>()));
        java.util.Collections.reverse(out);
        return out;
    }

    /** Removes the ids from the token's collection; returns how many were there. */
    public synchronized int uncollect(String token, List<Integer> vodIds) {
        java.util.LinkedHashSet<Integer> set = collections.get(token);
        int removed = 0;
        if (set == null) return 0;
        for (Integer id : vodIds) {
            if (set.remove(id)) removed++;
        }
        return removed;
    }
}
