// Stand-in for the app's backend (local test server): the in-memory state and the rules that change it.
// Everything lives in memory while the server runs; seed.json gives the starting users, hashtags,
// places, posts and comments. The server calls every method while holding the store's lock.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final long DAY = 24L * 3600 * 1000;

    static final class User {
        String id, phone, nickName, gender = "", intro = "", birthday = "", constellation, social, avatar, locale = "", hlgId, snsKey;
        String school = "";
        long created = System.currentTimeMillis();
        final Set<String> following = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>();
        final Map<String, Integer> config = new LinkedHashMap<>();
        int charge;
        long followRedCleanedAt;
        boolean reviewAsked; // the grade dialog popped for this user
    }

    /** One image or video of a post; url and cover are server paths ("media/...") or absolute URLs. */
    static final class Item {
        String id; int type = 1; String url, cover; int w = 600, h = 800;
        com.google.gson.JsonElement stickers; // an image's tag stickers as published
        String link, linkTitle; // a link card's address and title (type 4)
        String text; // a text card's text (type 3)
    }

    static final class Post {
        String id, authorId, title, content = "", poiId;
        int media = 1, shares, views, top, status = 1, rec = 1;
        boolean download = true; // others may save its media (feed/v1/itemDetail downloadStatus)
        long time = System.currentTimeMillis();
        final List<Item> items = new ArrayList<>();
        final List<String> tags = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
    }

    static final class Tag {
        String id, name, desc = "", color, parentId, creatorId;
        int type;
        long heat, created = System.currentTimeMillis();
        final Set<String> members = new LinkedHashSet<>();
        String chatId() { return "chat_" + id; }
    }

    static final class Place {
        String id, name, address = "";
        double lat, lon;
    }

    static final class Comment {
        String id, objectId, userId, content, replyToId, replyToUserId, rootId;
        String extParams = ""; // the writer's @mentions (the app's AtList JSON)
        long time = System.currentTimeMillis();
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> reporters = new LinkedHashSet<>();
        boolean deleted, authorVisible;
    }

    /** type: 1 like, 2 comment, 3 follow, 4 collect, 5 reply, 6 system. */
    static final class Notice {
        String id, toUid, fromUid, objectId, text;
        int type;
        long time = System.currentTimeMillis();
        boolean read;
    }

    static final class Upload {
        String token, uid, contentType = "application/octet-stream", name;
        byte[] data;
        long time = System.currentTimeMillis();
    }

    static final class Session {
        String uid, sid, passToken, serviceToken, security;
        long passExpires, serviceExpires;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Set<String> reviewAsk = java.util.Collections.synchronizedSet(new java.util.HashSet<>()); // phones the operator asked to rate the app
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Tag> tags = new LinkedHashMap<>();
    final Map<String, Place> places = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> smsSent = new HashMap<>();
    final List<String> searches = new ArrayList<>();
    final List<JsonObject> tasks = new ArrayList<>();
    final Map<String, Integer> locationPermission = new LinkedHashMap<>();
    JsonObject splash = new JsonObject(); // the seed's launch-screen ad: {"config": {...}, "items": [...]}
    private long seq = 100000;

    synchronized String nextId() { return Long.toString(++seq); }

    // ---------------------------------------------------------------- seed

    /** Loads the seed from, in order: the given path, -Dstubs.seed, the classpath, stubs/server/seed.json
     * in the working folder or a parent of it. With none found a one-user store is made. */
    void loadSeed(String explicit) {
        String text = null;
        List<String> candidates = new ArrayList<>();
        if (explicit != null) candidates.add(explicit);
        if (System.getProperty("stubs.seed") != null) candidates.add(System.getProperty("stubs.seed"));
        for (String c : candidates) text = read(Paths.get(c));
        if (text == null) {
            for (String res : new String[]{"stubs/server/seed.json", "seed.json"}) {
                try (InputStream in = Store.class.getClassLoader().getResourceAsStream(res)) {
                    if (in != null) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); break; }
                } catch (Exception ignored) { }
            }
        }
        for (Path dir = Paths.get("").toAbsolutePath(); text == null && dir != null; dir = dir.getParent()) {
            text = read(dir.resolve("stubs/server/seed.json"));
            if (text == null) text = read(dir.resolve("main/stubs/server/seed.json"));
        }
        if (text == null) text = "{\"users\":[{\"id\":\"10001\",\"phone\":\"13800000001\",\"nickName\":\"Demo\"}],"
                + "\"hashtags\":[{\"id\":\"20001\",\"name\":\"Daily\",\"members\":[\"10001\"]}],"
                + "\"posts\":[{\"id\":\"40001\",\"author\":\"10001\",\"title\":\"Hello\",\"images\":[{\"color\":\"#64B5F6\"}],\"hashtags\":[\"20001\"]}]}";
        seed(JsonParser.parseString(text).getAsJsonObject());
    }

    private static String read(Path p) {
        try { return Files.isRegularFile(p) ? Files.readString(p) : null; } catch (Exception e) { return null; }
    }

    private static String str(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private void seed(JsonObject s) {
        long now = System.currentTimeMillis();
        if (s.has("splash")) splash = s.getAsJsonObject("splash");
        for (JsonElement e : arr(s, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id", nextId());
            u.phone = str(o, "phone", null);
            u.nickName = str(o, "nickName", "user" + u.id);
            u.gender = str(o, "gender", "");
            u.intro = str(o, "intro", "");
            u.birthday = str(o, "birthday", "");
            u.constellation = str(o, "constellation", null);
            u.social = str(o, "social", null);
            u.avatar = "media/img/" + str(o, "color", Media.colorFor(u.id)).replace("#", "") + "_96x96.png";
            u.hlgId = str(o, "hlgId", "hlg" + u.id);
            u.created = now - 30 * DAY;
            users.put(u.id, u);
        }
        for (JsonElement e : arr(s, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = users.get(str(o, "id", ""));
            if (u != null) for (String f : strs(o, "follows")) if (users.containsKey(f)) u.following.add(f);
        }
        for (JsonElement e : arr(s, "hashtags")) {
            JsonObject o = e.getAsJsonObject();
            Tag t = new Tag();
            t.id = str(o, "id", nextId());
            t.name = str(o, "name", "tag" + t.id);
            t.desc = str(o, "description", "");
            t.color = str(o, "color", "#" + Media.colorFor(t.name));
            t.parentId = str(o, "parent", null);
            t.heat = o.has("heat") ? o.get("heat").getAsLong() : 100;
            t.members.addAll(strs(o, "members"));
            tags.put(t.id, t);
        }
        for (JsonElement e : arr(s, "places")) {
            JsonObject o = e.getAsJsonObject();
            Place p = new Place();
            p.id = str(o, "id", nextId());
            p.name = str(o, "name", "place" + p.id);
            p.address = str(o, "address", "");
            p.lat = o.has("lat") ? o.get("lat").getAsDouble() : 0;
            p.lon = o.has("lon") ? o.get("lon").getAsDouble() : 0;
            places.put(p.id, p);
        }
        int n = 0;
        JsonArray ps = arr(s, "posts");
        for (JsonElement e : ps) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = str(o, "id", nextId());
            p.authorId = str(o, "author", users.keySet().iterator().next());
            p.title = str(o, "title", null);
            p.content = str(o, "content", "");
            p.media = o.has("type") ? o.get("type").getAsInt() : 1;
            p.poiId = str(o, "poi", null);
            p.download = !o.has("download") || o.get("download").getAsBoolean();
            p.time = now - (ps.size() - n++) * 3600_000L;
            p.tags.addAll(strs(o, "hashtags"));
            p.likes.addAll(strs(o, "likes"));
            p.collects.addAll(strs(o, "collects"));
            p.views = o.has("views") ? o.get("views").getAsInt() : 10 * n;
            for (JsonElement ie : arr(o, "images")) {
                JsonObject io = ie.getAsJsonObject();
                Item it = new Item();
                it.id = nextId();
                it.w = io.has("w") ? io.get("w").getAsInt() : 600;
                it.h = io.has("h") ? io.get("h").getAsInt() : 800;
                String color = str(io, "color", Media.colorFor(p.id + it.id)).replace("#", "");
                it.url = "media/img/" + color + "_" + it.w + "x" + it.h + ".png";
                it.cover = it.url;
                if (p.media == 2) { it.type = 2; it.url = "media/video/" + p.id + ".mp4"; }
                p.items.add(it);
            }
            if (p.items.isEmpty()) p.items.add(imageItem(Media.colorFor(p.id), 600, 800));
            for (JsonElement le : arr(o, "links")) { // a link card: a type 4 medium (url, title)
                Item it = imageItem(Media.colorFor(p.id + "link"), 300, 200);
                it.type = 4;
                it.link = str(le.getAsJsonObject(), "url", "");
                it.linkTitle = str(le.getAsJsonObject(), "title", it.link);
                p.items.add(it);
            }
            posts.put(p.id, p);
            for (JsonElement ce : arr(o, "comments")) {
                JsonObject co = ce.getAsJsonObject();
                Comment c = addComment(p.id, str(co, "user", p.authorId), str(co, "content", ""), null);
                c.time = p.time + 60_000;
            }
        }
        for (JsonElement e : arr(s, "hashtags")) { // the hashtag chatrooms' first messages
            JsonObject o = e.getAsJsonObject();
            Tag t = tags.get(str(o, "id", ""));
            if (t != null) for (JsonElement ce : arr(o, "chat")) {
                JsonObject co = ce.getAsJsonObject();
                addComment(t.chatId(), str(co, "user", ""), str(co, "content", ""), null);
            }
        }
    }

    Item imageItem(String color, int w, int h) {
        Item it = new Item();
        it.id = nextId();
        it.w = w; it.h = h;
        it.url = "media/img/" + color.replace("#", "") + "_" + w + "x" + h + ".png";
        it.cover = it.url;
        return it;
    }

    // ---------------------------------------------------------------- users, sessions

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User newUser(String phone, String nick) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.nickName = nick != null ? nick : "user" + u.id.substring(Math.max(0, u.id.length() - 4));
        u.avatar = "media/img/" + Media.colorFor(u.id) + "_96x96.png";
        u.hlgId = "hlg" + u.id;
        users.put(u.id, u);
        notify(u.id, null, 6, null, "Welcome! Your account was created.");
        return u;
    }

    Session login(String uid, String sid) {
        Session s = new Session();
        s.uid = uid;
        s.sid = sid == null ? "hlg.api" : sid;
        s.passToken = "pt_" + UUID.randomUUID().toString().replace("-", "");
        s.serviceToken = "st_" + UUID.randomUUID().toString().replace("-", "");
        s.security = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        long now = System.currentTimeMillis();
        s.passExpires = now + 90 * DAY;
        s.serviceExpires = now + 7 * DAY;
        sessions.put(s.passToken, s);
        sessions.put(s.serviceToken, s);
        sessions.put(s.security, s); // the app's common parameters send the security key as "hlg.api_st"
        return s;
    }

    /** A live session for a pass token or a service token, or null. */
    Session session(String token) {
        if (token == null) return null;
        Session s = sessions.get(token);
        if (s == null) return null;
        long now = System.currentTimeMillis();
        boolean pass = token.equals(s.passToken);
        if ((pass ? s.passExpires : s.serviceExpires) < now) return null;
        return s;
    }

    /** Issues a new service token and security key for a valid pass token; the old ones stop working. */
    Session refresh(String passToken) {
        Session s = session(passToken);
        if (s == null || !passToken.equals(s.passToken)) return null;
        sessions.remove(s.serviceToken);
        sessions.remove(s.security);
        s.serviceToken = "st_" + UUID.randomUUID().toString().replace("-", "");
        s.security = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        s.serviceExpires = System.currentTimeMillis() + 7 * DAY;
        sessions.put(s.serviceToken, s);
        sessions.put(s.security, s);
        return s;
    }

    void logout(Session s) {
        if (s == null) return;
        sessions.remove(s.passToken);
        sessions.remove(s.serviceToken);
        sessions.remove(s.security);
    }

    /** Closes an account: its sessions end and it leaves the store with its posts, comments, notices and
     * relations, so its phone number signs up anew. */
    void close(String uid) {
        sessions.values().removeIf(x -> uid.equals(x.uid));
        users.remove(uid);
        for (User u : users.values()) { u.following.remove(uid); u.blacklist.remove(uid); }
        Set<String> gone = new LinkedHashSet<>();
        for (Post p : posts.values()) if (uid.equals(p.authorId)) gone.add(p.id);
        posts.keySet().removeAll(gone);
        for (Post p : posts.values()) { p.likes.remove(uid); p.collects.remove(uid); }
        comments.values().removeIf(c -> uid.equals(c.userId) || gone.contains(c.objectId));
        for (Tag t : tags.values()) t.members.remove(uid);
        notices.removeIf(n -> uid.equals(n.toUid) || uid.equals(n.fromUid));
    }

    // ---------------------------------------------------------------- relations

    /** 0 none, 1 a follows b, 2 both follow each other. */
    int followStatus(String a, String b) {
        if (a == null || b == null || a.equals(b)) return 0;
        User ua = users.get(a), ub = users.get(b);
        if (ua == null || ub == null || !ua.following.contains(b)) return 0;
        return ub.following.contains(a) ? 2 : 1;
    }

    boolean follows(String a, String b) {
        User ua = a == null ? null : users.get(a);
        return ua != null && ua.following.contains(b);
    }

    List<User> followers(String uid) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) if (u.following.contains(uid)) out.add(u);
        return out;
    }

    List<User> following(String uid) {
        List<User> out = new ArrayList<>();
        User u = users.get(uid);
        if (u != null) for (String f : u.following) if (users.containsKey(f)) out.add(users.get(f));
        return out;
    }

    /** Returns false when either side has blacklisted the other. */
    boolean follow(String me, String target, boolean on) {
        User u = users.get(me);
        if (u == null || !users.containsKey(target) || me.equals(target)) return false;
        if (on) {
            if (blocked(me, target)) return false;
            if (u.following.add(target)) notify(target, me, 3, me, u.nickName + " followed you");
        } else {
            u.following.remove(target);
        }
        return true;
    }

    boolean blocked(String a, String b) {
        User ua = users.get(a), ub = users.get(b);
        return ua != null && ua.blacklist.contains(b) || ub != null && ub.blacklist.contains(a);
    }

    void blacklist(String me, String target, boolean on) {
        User u = users.get(me);
        if (u == null || !users.containsKey(target)) return;
        if (on) {
            u.blacklist.add(target);
            u.following.remove(target);
            users.get(target).following.remove(me);
        } else {
            u.blacklist.remove(target);
        }
    }

    // ---------------------------------------------------------------- posts

    boolean visible(Post p, String viewer) {
        if (p.status != 1 && !p.authorId.equals(viewer)) return false;
        return viewer == null || !blocked(viewer, p.authorId);
    }

    List<Post> postsNewestFirst(String viewer) {
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) if (visible(p, viewer)) out.add(p);
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    long heat(Post p) {
        return p.likes.size() * 10L + p.collects.size() * 15L + commentCount(p.id) * 8L + p.shares * 5L + p.views;
    }

    void like(String uid, Post p, boolean on) {
        if (on) {
            if (p.likes.add(uid) && !uid.equals(p.authorId)) {
                notify(p.authorId, uid, 1, p.id, users.get(uid).nickName + " liked your post");
            }
        } else p.likes.remove(uid);
    }

    void collect(String uid, Post p, boolean on) {
        if (on) {
            if (p.collects.add(uid) && !uid.equals(p.authorId)) {
                notify(p.authorId, uid, 4, p.id, users.get(uid).nickName + " collected your post");
            }
        } else p.collects.remove(uid);
    }

    // ---------------------------------------------------------------- hashtags, places

    Tag tagByName(String name) {
        for (Tag t : tags.values()) if (t.name.equalsIgnoreCase(name)) return t;
        return null;
    }

    Tag newTag(String name, String creator, int type) {
        Tag t = tagByName(name);
        if (t != null) return t;
        t = new Tag();
        t.id = nextId();
        t.name = name;
        t.type = type;
        t.creatorId = creator;
        t.color = "#" + Media.colorFor(name);
        if (creator != null) t.members.add(creator);
        tags.put(t.id, t);
        return t;
    }

    /** A tag by id, or by its chatroom id "chat_ID". */
    Tag tag(String id) {
        if (id == null) return null;
        if (id.startsWith("chat_")) id = id.substring(5);
        if (id.startsWith("group_")) id = id.substring(6);
        return tags.get(id);
    }

    long tagHeat(Tag t) {
        long h = t.heat + t.members.size() * 20L;
        for (Post p : posts.values()) if (p.tags.contains(t.id)) h += heat(p);
        return h;
    }

    List<Post> postsOfTag(String tagId, String viewer) {
        List<Post> out = new ArrayList<>();
        for (Post p : postsNewestFirst(viewer)) if (p.tags.contains(tagId)) out.add(p);
        return out;
    }

    Place newPlace(String name, String address) {
        for (Place p : places.values()) if (p.name.equalsIgnoreCase(name)) return p;
        Place p = new Place();
        p.id = nextId();
        p.name = name;
        p.address = address == null ? "" : address;
        places.put(p.id, p);
        return p;
    }

    // ---------------------------------------------------------------- comments

    Comment addComment(String objectId, String uid, String content, String replyToId) {
        Comment c = new Comment();
        c.id = nextId();
        c.objectId = objectId;
        c.userId = uid;
        c.content = content == null ? "" : content;
        Comment parent = replyToId == null ? null : comments.get(replyToId);
        if (parent != null) {
            c.replyToId = parent.id;
            c.replyToUserId = parent.userId;
            c.rootId = parent.rootId != null ? parent.rootId : parent.id;
        }
        comments.put(c.id, c);
        User from = users.get(uid);
        String who = from == null ? "Someone" : from.nickName;
        if (parent != null && !parent.userId.equals(uid)) notify(parent.userId, uid, 5, c.id, who + " replied: " + c.content);
        Post p = posts.get(objectId);
        if (p != null && !p.authorId.equals(uid) && (parent == null || !parent.userId.equals(p.authorId))) {
            notify(p.authorId, uid, 2, c.id, who + " commented: " + c.content);
        }
        return c;
    }

    List<Comment> comments(String objectId, String rootId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.deleted || !c.objectId.equals(objectId)) continue;
            if (rootId == null ? c.rootId == null : rootId.equals(c.rootId)) out.add(c);
        }
        return out;
    }

    int commentCount(String objectId) {
        int n = 0;
        for (Comment c : comments.values()) if (!c.deleted && c.objectId.equals(objectId)) n++;
        return n;
    }

    // ---------------------------------------------------------------- notices

    void notify(String to, String from, int type, String objectId, String text) {
        if (to == null || !users.containsKey(to)) return;
        Notice n = new Notice();
        n.id = nextId();
        n.toUid = to; n.fromUid = from; n.type = type; n.objectId = objectId; n.text = text;
        notices.add(n);
    }

    List<Notice> noticesOf(String uid) {
        List<Notice> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) if (notices.get(i).toUid.equals(uid)) out.add(notices.get(i));
        return out;
    }

    // ---------------------------------------------------------------- uploads

    Upload upload(String uid, String token, byte[] data, String contentType, String name) {
        Upload u = token == null ? null : uploads.get(token);
        if (u == null) {
            u = new Upload();
            u.token = token != null ? token : "up_" + UUID.randomUUID().toString().replace("-", "");
            uploads.put(u.token, u);
        }
        u.uid = uid;
        u.data = data;
        if (contentType != null && !contentType.isEmpty()) u.contentType = contentType;
        u.name = name;
        return u;
    }

    /** A token that an upload may later fill. */
    Upload reserve(String uid) { return upload(uid, null, null, null, null); }

    static <T> List<T> page(Collection<T> all, int pageNo, int size) {
        List<T> list = new ArrayList<>(all);
        if (size <= 0) size = 20;
        int from = Math.max(0, (Math.max(1, pageNo) - 1) * size);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
