// Stand-in for the app's backend (local test server): turns stored things into the JSON shapes of the
// app's model classes (com/zensarel/hlg/model/**). The app reads them with Gson, which skips Kotlin
// defaults for classes without a no-arg constructor, so every non-null field is always written.
// Where a Moshi @Json name differs from the Kotlin field name both keys are written.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Views {
    private Views() {}

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String url(Req r, String path) {
        if (path == null) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return StubServer.base(r) + path;
    }

    /** ImageInfo */
    static Map<String, Object> img(Req r, String path, int w, int h) {
        return m("height", h, "width", w, "url", url(r, path), "rotation", 0);
    }

    /** AvatarMediaInfo */
    static Map<String, Object> avatar(Req r, Store.User u) {
        return m("height", 96, "width", 96, "url", url(r, u.avatar));
    }

    static String count(long n) {
        return n < 10000 ? Long.toString(n) : String.format(Locale.ROOT, "%.1fw", n / 10000.0);
    }

    /** Whole years from a birthday ("yyyy-MM-dd", as the app sends it) to today; 0 without one. */
    static int age(String birthday) {
        try { return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears(); }
        catch (RuntimeException e) { return 0; }
    }

    /** Author (also used for every user in lists). */
    static Map<String, Object> author(StubServer s, Req r, Store.User u) {
        Store st = s.store;
        long likes = 0; int published = 0, collected = 0;
        for (Store.Post p : st.posts.values()) {
            if (p.authorId.equals(u.id)) { likes += p.likes.size(); if (p.status == 1) published++; }
            if (p.collects.contains(u.id)) collected++;
        }
        Map<String, Object> share = m("url", StubServer.base(r) + "share/user/" + u.id);
        return m("avatar", avatar(r, u), "oriAvatar", avatar(r, u), "nickName", u.nickName, "userId", u.id,
                "hlgId", u.hlgId == null ? u.id : u.hlgId, "age", age(u.birthday), "gender", u.gender, "social", u.social,
                "selfIntroduction", u.intro, "birthday", u.birthday,
                "locale", u.locale, "school", u.school,
                "fans", count(st.followers(u.id).size()), "follows", count(u.following.size()),
                "userShareModel", share, "liteUserShareModel", share, "chargeTotalCount", count(likes + u.charge),
                "constellation", u.constellation, "followStatus", st.followStatus(r.uid, u.id),
                "followMeStatus", st.follows(u.id, r.uid) ? 1 : 0, "nameIndex", new ArrayList<>(),
                "nameIndices", new ArrayList<>(), "publishNum", published, "collectNum", collected,
                "isBlocked", r.uid != null && st.users.containsKey(r.uid) && st.users.get(r.uid).blacklist.contains(u.id));
    }

    static Map<String, Object> author(StubServer s, Req r, String uid) {
        Store.User u = s.store.users.get(uid);
        if (u == null) {
            u = new Store.User();
            u.id = uid == null ? "0" : uid;
            u.nickName = "unknown";
            u.avatar = "media/img/9E9E9E_96x96.png";
        }
        return author(s, r, u);
    }

    /** HashTag; hotLabel, shown after the heat, is the hashtag's place in the heat ranking (discovery/v1/hashtagRanking). */
    static Map<String, Object> hashTag(StubServer s, Req r, Store.Tag t) {
        return m("id", t.id, "name", t.name, "avatar", img(r, "media/img/" + t.color.replace("#", "") + "_200x200.png", 200, 200),
                "heat", count(s.store.tagHeat(t)), "hotLabel", "No." + (Api.tagsByHeat(s).indexOf(t) + 1),
                "memberCount", count(t.members.size()), "type", t.type,
                "isFollowed", r.uid != null && t.members.contains(r.uid));
    }

    /** HashTagDetail (hashtag page header; also the "hashtagIndexDto" of a feed). */
    static Map<String, Object> tagDetail(StubServer s, Req r, Store.Tag t) {
        List<Object> avatars = new ArrayList<>(), subs = new ArrayList<>();
        for (String uid : t.members) {
            Store.User u = s.store.users.get(uid);
            if (u != null && avatars.size() < 5) avatars.add(avatar(r, u));
        }
        for (Store.Tag c : s.store.tags.values()) if (t.id.equals(c.parentId)) subs.add(hashTag(s, r, c));
        int posts = s.store.postsOfTag(t.id, r.uid).size();
        boolean joined = r.uid != null && t.members.contains(r.uid);
        String color = t.color.replace("#", "");
        return m("id", t.id, "name", t.name, "description", t.desc,
                "icon", img(r, "media/img/" + color + "_200x200.png", 200, 200),
                "background", img(r, "media/img/" + color + "_750x400.png", 750, 400), "themeColor", t.color,
                "memberNum", count(t.members.size()), "memberCount", count(t.members.size()),
                "hotCount", count(s.store.tagHeat(t)), "avatars", avatars, "chatId", t.chatId(), "hashTags", subs,
                "postCount", posts, "isFollowed", joined, "followStatus", joined ? 1 : 0);
    }

    /** LocationItem */
    static Map<String, Object> location(Store.Place p) {
        return m("poiId", p.id, "name", p.name, "address", p.address, "hashTagIndexes", new ArrayList<>(), "id", p.id,
                "latitude", p.lat, "longitude", p.lon);
    }

    /** FeedMediaInfo */
    static Map<String, Object> mediaInfo(Req r, Store.Item it) {
        if (it.type == 3) return m("mediaId", it.id, "type", 3, "textInfo", m("text", it.text));
        Map<String, Object> image = img(r, it.cover != null ? it.cover : it.url, it.w, it.h);
        if (it.stickers != null) image.put("stickers", it.stickers);
        Map<String, Object> mi = m("mediaId", it.id, "type", it.type, "imageInfo", image);
        if (it.type == 2) mi.put("videoInfo", m("height", it.h, "width", it.w, "url", url(r, it.url)));
        if (it.type == 4) mi.put("linkInfo", m("url", it.link, "title", it.linkTitle, "desc", it.linkTitle, "image", image, "cover", image));
        return mi;
    }

    /** Feed */
    static Map<String, Object> feed(StubServer s, Req r, Store.Post p) {
        Store st = s.store;
        List<Object> media = new ArrayList<>(), cover = new ArrayList<>(), tags = new ArrayList<>();
        for (Store.Item it : p.items) media.add(mediaInfo(r, it));
        for (Store.Item c : p.items) { // the first item with an image (a text card has none)
            if (c.type == 3) continue;
            cover.add(img(r, c.cover != null ? c.cover : c.url, c.w, c.h));
            break;
        }
        Map<String, Object> detail = null;
        for (String id : p.tags) {
            Store.Tag t = st.tags.get(id);
            if (t == null) continue;
            tags.add(hashTag(s, r, t));
            if (detail == null) detail = tagDetail(s, r, t);
        }
        Store.Place place = p.poiId == null ? null : st.places.get(p.poiId);
        String share = StubServer.base(r) + "share/item/" + p.id;
        long age = System.currentTimeMillis() - p.time;
        String when = age < 3600_000 ? Math.max(1, age / 60_000) + "m ago"
                : age < Store.DAY ? age / 3600_000 + "h ago" : age / Store.DAY + "d ago";
        return m("showGroup", 0, "itemId", p.id, "itemStatus", p.status, "auditStatus", 1,
                "author", author(s, r, p.authorId),
                "feedShareModel", m("url", share, "channelCode", 0, "shareCount", p.shares, "showDelay", 0, "breatheCount", 0),
                "itemMedia", p.media, "collectCount", count(p.collects.size()), "content", p.content,
                "diggCount", count(p.likes.size()), "browserCount", count(p.views),
                "hasCollected", r.uid != null && p.collects.contains(r.uid), "hasDigged", r.uid != null && p.likes.contains(r.uid),
                "degree", "0", "detailDegree", "0", "publishTimeDesc", when, "publishTime", p.time,
                "replyCount", count(st.commentCount(p.id)), "shareCount", count(p.shares), "title", p.title,
                "titleIndex", new ArrayList<>(), "titleIndices", new ArrayList<>(), "loadType", 0,
                "hashtags", tags, "hashTags", tags, "mediaInfoList", media, "cover", cover, "staticCover", cover,
                "modelType", 0, "hashtagIndexDto", detail, "hashTag", detail,
                "hlgLocationInfo", place == null ? null : location(place), "eliteStatus", 0,
                "topStatus", p.top, "showTopStatusIcon", p.top, "editStatus", 0,
                "hashtagId", p.tags.isEmpty() ? null : p.tags.get(0), "requestId", "0", "cutCoverFlag", false);
    }

    /** FeedResp: data + paging. next is the value the client sends back for the next page. */
    static Map<String, Object> feedResp(StubServer s, Req r, List<Store.Post> page, boolean hasMore, String next) {
        List<Object> data = new ArrayList<>();
        for (Store.Post p : page) data.add(feed(s, r, p));
        return m("columnType", 1, "data", data, "hasMore", hasMore, "pageNo", next, "recTimeStamp", next,
                "requestId", Long.toHexString(System.nanoTime()), "cursor", next);
    }

    /** MainContainerTab: a hashtag tab's code is its hashtag's id, which the app sends as the recommend feed's tabId */
    static Map<String, Object> tab(String id, String title, int type, String key) {
        return m("path", "", "title", title, "id", id, "tabId", id, "type", type, "name", title, "tabName", title,
                "code", "hashtag".equals(key) ? id : key, "key", key, "description", "", "tabLayout", 0, "tabType", key);
    }

    /** TagSticker */
    static Map<String, Object> sticker(String id, int type, String name, String desc, String heat, Map<String, Object> image, String q) {
        return m("id", id, "type", type, "name", name, "desc", desc, "description", desc, "heat", heat, "imageInfo", image,
                "hashTagIndexes", indexes(name, q), "x", 0f, "y", 0f);
    }

    /** HashTagIndex list: where q occurs in text (case-insensitive). */
    static List<Object> indexes(String text, String q) {
        List<Object> out = new ArrayList<>();
        if (text == null || q == null || q.isEmpty()) return out;
        String t = text.toLowerCase(Locale.ROOT), k = q.toLowerCase(Locale.ROOT);
        for (int i = t.indexOf(k); i >= 0; i = t.indexOf(k, i + k.length())) out.add(m("start", i, "end", i + k.length() - 1)); // end inclusive, as Suggestion reads it
        return out;
    }

    static boolean matches(String text, String q) {
        return q == null || q.isEmpty() || text != null && text.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }
}
