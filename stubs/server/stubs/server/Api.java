// Stand-in for the app's backend (local test server): the routes. Paths marked [app] are the ones the
// app's Retrofit interfaces declare (app/api/*.kt, app/location/LocationApi.kt) and answer in their model
// shapes; paths marked [sdk] are this server's own, for the SDK stand-ins (comments, like/collect,
// follow/blacklist, places, uploader, notices). Paging: pageNo/cursor/pcursor is a 1-based page number and
// each answer gives the next one back (cursor, pageNo, recTimeStamp); "no_more" ends comment lists.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubs.server.Views.*;

final class Api {
    private Api() {}

    static Map<String, Object> ok() { return m("result", 1); }

    static StubServer.Fail fail(int http, String msg) { return new StubServer.Fail(http, http, msg); }

    static String me(Req r) {
        if (r.uid == null) throw fail(401, "not signed in");
        return r.uid;
    }

    static Store.Post post(StubServer s, String id) {
        Store.Post p = id == null ? null : s.store.posts.get(id);
        if (p == null) throw fail(404, "no such post: " + id);
        return p;
    }

    static Store.User user(StubServer s, String id) {
        Store.User u = id == null ? null : s.store.users.get(id);
        if (u == null) throw fail(404, "no such user: " + id);
        return u;
    }

    static int pageNo(Req r) {
        String v = r.any("pageNo", "cursor", "pcursor", "recTimeStamp", "offset");
        try { return v == null ? 1 : Math.max(1, Integer.parseInt(v.trim())); } catch (NumberFormatException e) { return 1; }
    }

    static int size(Req r, int def) {
        int n = r.i("pageSize", r.i("count", def));
        return n <= 0 || n > 100 ? def : n;
    }

    /** One page of posts as a FeedResp, paged by pageNo/recTimeStamp. */
    static Map<String, Object> feedPage(StubServer s, Req r, List<Store.Post> all, int def) {
        int no = pageNo(r), size = size(r, def);
        List<Store.Post> page = Store.page(all, no, size);
        boolean more = no * size < all.size();
        return feedResp(s, r, page, more, Integer.toString(no + 1));
    }

    /** Recommend-style: leaves out the ids in imprGids; when all were seen it starts again. */
    static Map<String, Object> recommend(StubServer s, Req r, List<Store.Post> pool) {
        Set<String> seen = new HashSet<>(Arrays.asList(r.s("imprGids", "").split("[,; ]+")));
        List<Store.Post> fresh = new ArrayList<>();
        for (Store.Post p : pool) if (!seen.contains(p.id)) fresh.add(p);
        boolean restart = fresh.isEmpty();
        if (restart) fresh = pool;
        int size = size(r, 10);
        List<Store.Post> page = new ArrayList<>(fresh.subList(0, Math.min(size, fresh.size())));
        for (Store.Post p : page) p.views++;
        Map<String, Object> out = feedResp(s, r, page, !restart && fresh.size() > page.size(), Long.toString(System.currentTimeMillis()));
        if (r.s("requestId") != null) out.put("requestId", r.s("requestId"));
        return out;
    }

    static List<Store.Post> byHeat(StubServer s, List<Store.Post> list) {
        list.sort(Comparator.comparingLong((Store.Post p) -> -s.store.heat(p)).thenComparingLong(p -> -p.time));
        return list;
    }

    static List<Object> authors(StubServer s, Req r, List<Store.User> users) {
        List<Object> out = new ArrayList<>();
        for (Store.User u : users) out.add(author(s, r, u));
        return out;
    }

    /** FansResp-shaped page of users. */
    static Map<String, Object> fans(StubServer s, Req r, List<Store.User> all) {
        int no = pageNo(r), size = size(r, 20);
        List<Object> fans = new ArrayList<>();
        for (Store.User u : Store.page(all, no, size)) fans.add(m("user", author(s, r, u)));
        boolean more = no * size < all.size();
        return m("fans", fans, "hasMore", more, "cursor", Integer.toString(no + 1), "total", all.size());
    }

    static Store.Tag tag(StubServer s, String id) {
        Store.Tag t = s.store.tag(id);
        if (t == null) throw fail(404, "no such hashtag: " + id);
        return t;
    }

    static List<Store.Tag> topTags(StubServer s) {
        List<Store.Tag> out = new ArrayList<>();
        for (Store.Tag t : s.store.tags.values()) if (t.parentId == null) out.add(t);
        return out;
    }

    static List<Store.Tag> tagsByHeat(StubServer s) {
        List<Store.Tag> out = new ArrayList<>(s.store.tags.values());
        out.sort(Comparator.comparingLong((Store.Tag t) -> -s.store.tagHeat(t)));
        return out;
    }

    static long likesOf(StubServer s, Store.User u) {
        long n = u.charge;
        for (Store.Post p : s.store.posts.values()) if (p.authorId.equals(u.id)) n += p.likes.size();
        return n;
    }

    static Store.Place place(StubServer s, Req r) {
        Store.Place p = s.store.places.get(r.any("poiId", "locationId", "id"));
        if (p == null) throw fail(404, "no such place");
        return p;
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ------------------------------------------------------------ feeds [app]
        s.route(r -> { // FeedApi.getRecommendFeed
            List<Store.Post> pool = byHeat(s, st.postsNewestFirst(r.uid));
            Store.Tag t = st.tag(r.s("tabId"));
            if (t != null) pool = byHeat(s, st.postsOfTag(t.id, r.uid));
            return recommend(s, r, pool);
        }, "feed/v1/recommend");
        s.route(r -> { // FeedApi.getBtvVideoFeed
            List<Store.Post> pool = new ArrayList<>();
            String tagId = r.s("hashtagId");
            for (Store.Post p : st.postsNewestFirst(r.uid)) {
                if (p.media == 2 && (tagId == null || p.tags.contains(tagId))) pool.add(p);
            }
            return recommend(s, r, pool);
        }, "feed/v1/bTVVideo");
        s.route(r -> recommend(s, r, st.postsNewestFirst(r.uid)), "feed/v1/lite/discovery"); // DiscoveryApi
        s.route(r -> { // FeedApi.getBtvHome
            List<Object> groups = new ArrayList<>();
            int i = 0;
            for (Store.Tag t : st.tags.values()) { // a channel: a hashtag that heads videos, with those videos
                List<Object> feeds = new ArrayList<>();
                List<Store.Post> videos = new ArrayList<>();
                for (Store.Post p : st.postsOfTag(t.id, r.uid)) if (p.media == 2 && p.tags.get(0).equals(t.id)) videos.add(p);
                for (Store.Post p : Store.page(videos, 1, 6)) feeds.add(feed(s, r, p));
                if (feeds.isEmpty()) continue;
                Map<String, Object> ht = hashTag(s, r, t);
                String icon = "media/img/" + t.color.replace("#", "") + "_200x200.png";
                groups.add(m("hashTag", ht, "indexDto", m("hashTag", ht, "index", i++, "name", t.name, "description", t.desc,
                        "icon", url(r, icon), "avatar", img(r, icon, 200, 200)), "feeds", feeds));
            }
            return m("hashTagFeeds", groups);
        }, "feed/v1/bTVHome");
        s.route(r -> { // FeedFollowService.fetchFollowFeed
            if (r.uid == null) return feedResp(s, r, new ArrayList<>(), false, "1");
            List<Store.Post> all = new ArrayList<>();
            Store.User u = st.users.get(r.uid);
            for (Store.Post p : st.postsNewestFirst(r.uid)) if (u != null && u.following.contains(p.authorId)) all.add(p);
            return feedPage(s, r, all, 10);
        }, "feed/v1/follow");
        s.route(r -> { // FeedFollowService.fetchFollowRecommendUsers
            List<Store.User> cand = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u.id.equals(r.uid) || st.follows(r.uid, u.id) || r.uid != null && st.blocked(r.uid, u.id)) continue;
                cand.add(u);
            }
            cand.sort(Comparator.comparingLong((Store.User u) -> -likesOf(s, u)));
            int no = pageNo(r), size = size(r, 10);
            List<Object> users = new ArrayList<>();
            for (Store.User u : Store.page(cand, no, size)) users.add(m("user", author(s, r, u), "reason", "Popular creator"));
            return m("users", users, "hasMore", no * size < cand.size(), "refreshing", false);
        }, "feed/followRecommendUser");
        StubServer.Handler inner = r -> { // DetailFeedApi.getInnerFlow / getPushInnerFlow: the post, then those after it in
            // the list that tabId names (the list's classId: "-3" recommend, "follow", a hashtag); else all the others, newest first
            String tabId = r.s("tabId", "");
            Store.User me = r.uid == null ? null : st.users.get(r.uid);
            List<Store.Post> list = st.postsNewestFirst(r.uid);
            if ("follow".equals(tabId)) list.removeIf(p -> me == null || !me.following.contains(p.authorId));
            else if ("-3".equals(tabId)) byHeat(s, list);
            else if (st.tag(tabId) != null) list = byHeat(s, st.postsOfTag(st.tag(tabId).id, r.uid));
            else list.remove(st.posts.get(r.s("relativeId"))); // no list named: the flow goes on with every other post
            List<Store.Post> out = new ArrayList<>();
            Store.Post first = st.posts.get(r.s("relativeId"));
            if (first != null) out.add(first);
            int at = list.indexOf(first) + 1;
            for (Store.Post p : list.subList(at, list.size())) if (p != first && out.size() < size(r, 10)) out.add(p);
            return feedResp(s, r, out, false, "2");
        };
        s.route(inner, "feed/v1/innerFlow", "feed/v1/pushInnerFlow");
        s.route(r -> { // DetailFeedApi.getFeedDetail
            Store.Post p = post(s, r.any("id", "itemId"));
            p.views++;
            return feedResp(s, r, List.of(p), false, "1");
        }, "feed/v1/detail");
        s.route(r -> { // FeedItemDetailApi
            Store.Post p = post(s, r.s("itemId"));
            List<Store.User> likers = new ArrayList<>();
            for (String id : p.likes) if (st.users.containsKey(id)) likers.add(st.users.get(id));
            List<Object> a = authors(s, r, likers.subList(0, Math.min(8, likers.size())));
            return m("likeAuthor", a, "authorList", a, "likeNum", count(p.likes.size()),
                    "like", r.uid != null && p.likes.contains(r.uid), "downloadStatus", p.download);
        }, "feed/v1/itemDetail");
        s.route(r -> { // LikeListApi
            Store.Post p = post(s, r.s("itemId"));
            List<Store.User> likers = new ArrayList<>();
            for (String id : p.likes) if (st.users.containsKey(id)) likers.add(st.users.get(id));
            int no = pageNo(r), size = size(r, 20);
            return m("authors", authors(s, r, Store.page(likers, no, size)), "hasMore", no * size < likers.size(),
                    "cursor", Integer.toString(no + 1));
        }, "feed/v1/itemDetailLikeList");
        s.route(r -> { // FeedStatusApi (FeedListViewModel.deleteFeed): deletes one's own post
            Store.Post p = post(s, r.s("id"));
            if (p.authorId.equals(r.uid)) st.posts.remove(p.id);
            return ok();
        }, "feed/v1/updateStatus");
        s.route(r -> { // RedDotApi.getRedDot
            Store.User u = r.uid == null ? null : st.users.get(r.uid);
            boolean show = false;
            if (u != null) for (Store.Post p : st.posts.values()) show |= u.following.contains(p.authorId) && p.time > u.followRedCleanedAt;
            return m("show", show);
        }, "feed/v1/follow/reddot");
        s.route(r -> { // RedDotApi.cleanRedDot
            st.users.get(me(r)).followRedCleanedAt = System.currentTimeMillis();
            return ok();
        }, "feed/v1/follow/cleanred");
        s.route(r -> { // RedDotApi.getRedButtonNum
            int n = 0;
            if (r.uid != null) for (Store.Notice x : st.noticesOf(r.uid)) if (!x.read) n++;
            // The app (PushHintInitializer) shows toastText when toastFlag > 0 and keeps hintValue under hintKey.
            return m("num", n, "toastFlag", n > 0 ? 1 : 0, "toastText", n > 0 ? n + " new notices" : null, "hintKey", "redButtonNum", "hintValue", String.valueOf(n));
        }, "feed/redButtonNum");
        s.route(r -> ok(), "profile/v1/logInUpdate"); // RedDotApi.updateLogInInfo

        // ------------------------------------------------------------ tabs, discovery, ranking [app]
        s.route(r -> { // TabClassApi.getHomeLevel1
            List<Object> tabs = new ArrayList<>(List.of(tab("-3", "Recommend", 1, "-3"), tab("follow", "Follow", 2, "follow"))); // "-3": the app's recommend channel
            for (Store.Tag t : topTags(s)) tabs.add(tab(t.id, t.name, 3, "hashtag"));
            tabs.add(tab("video", "Video", 4, "video")); // the video channel
            return m("tabs", tabs, "defaultIndex", 0, "defaultTabId", "-3", "selectedKey", "-3");
        }, "feed/v2/homeLevel1");
        s.route(r -> { // TabClassApi.getHomeLevel2
            List<Object> tabs = new ArrayList<>();
            for (Store.Tag t : st.tags.values()) if (t.parentId != null) tabs.add(tab(t.id, t.name, 3, "hashtag"));
            return m("tabs", tabs, "defaultIndex", 0, "defaultTabId", tabs.isEmpty() ? "" : ((Map<?, ?>) tabs.get(0)).get("id"), "selectedKey", "");
        }, "feed/v2/homeLevel2");
        s.route(r -> { // TabClassApi.getItemClass: a bare list
            List<Object> tabs = new ArrayList<>();
            for (Store.Tag t : topTags(s)) tabs.add(tab(t.id, t.name, 3, "class"));
            return tabs;
        }, "discovery/v1/itemClass");
        // DiscoveryPageApi: the explore pager builds pages for tab types "-5" (recommend) and "-7" (hashtags) only
        s.route(r -> m("tabs", List.of(tab("recommend", "Recommend", 1, "-5"), tab("hashtag", "Hashtags", 1, "-7")),
                "defaultIndex", 0, "defaultTabId", "recommend", "selectedKey", "-5"), "discovery/v1/homeLevel1");
        s.route(r -> { // DiscoveryPageApi.getDiscoveryDetail: a bare list
            return List.of(m("type", 1, "authorRankings", authorRanks(s, r, 1, 3).get("rankList")),
                    m("type", 2, "hashTagRankings", tagRanks(s, r, 1, 5).get("rankList")));
        }, "discovery/v1/detail");
        s.route(r -> authorRanks(s, r, pageNo(r), size(r, 20)), "discovery/v1/userRanking"); // AuthorRankApi
        s.route(r -> tagRanks(s, r, pageNo(r), size(r, 20)), "discovery/v1/hashtagRanking"); // HashTagRankApi
        s.route(r -> { // DiscoveryPageApi.uploadImage: the ImageInfo of an uploaded token
            Store.Upload u = st.uploads.get(r.s("token"));
            if (u == null || u.data == null) throw fail(404, "no such upload");
            int[] wh = size(u.data);
            return img(r, "media/u/" + u.token, wh[0], wh[1]);
        }, "discovery/v1/upload");

        // ------------------------------------------------------------ profile [app]
        s.route(r -> { // ProfileApi.getProfile
            Store.User u = user(s, r.s("currentUid", r.uid));
            List<Store.Tag> groups = new ArrayList<>();
            for (Store.Tag t : st.tags.values()) if (t.members.contains(u.id)) groups.add(t);
            Map<String, Object> info = m("count", groups.size(), "desc", groups.size() + " hashtags");
            if (!groups.isEmpty()) info.put("image", img(r, "media/img/" + groups.get(0).color.replace("#", "") + "_200x200.png", 200, 200));
            return m("author", author(s, r, u), "isChargeEnabled", true, "hashTagInfo", info, "hasMore", false,
                    "shareUrl", StubServer.base(r) + "share/user/" + u.id, "isPageScrolling", false, "tabs", 3);
        }, "profile/v1/detail");
        s.route(r -> { // PublishApi.getUserItemList: newest first, pinned first
            String uid = r.s("currentUid", r.uid);
            List<Store.Post> all = new ArrayList<>();
            for (Store.Post p : st.postsNewestFirst(r.uid)) if (p.authorId.equals(uid)) all.add(p);
            all.sort(Comparator.comparingInt((Store.Post p) -> -p.top));
            return feedPage(s, r, all, 20);
        }, "profile/v1/itemList");
        s.route(r -> { // CollectListApi
            String uid = r.s("currentUid", r.uid);
            List<Store.Post> all = new ArrayList<>();
            for (Store.Post p : st.postsNewestFirst(r.uid)) if (p.collects.contains(uid)) all.add(p);
            return feedPage(s, r, all, 20);
        }, "profile/v1/collectList");
        s.route(r -> { // [sdk] liked posts of a user
            String uid = r.s("currentUid", r.uid);
            List<Store.Post> all = new ArrayList<>();
            for (Store.Post p : st.postsNewestFirst(r.uid)) if (p.likes.contains(uid)) all.add(p);
            return feedPage(s, r, all, 20);
        }, "profile/v1/likeList");
        s.route(r -> fans(s, r, st.following(r.s("currentUid", r.s("userId", r.uid)))), "profile/v1/followList", "relation/v1/followings"); // FollowListService
        s.route(r -> fans(s, r, st.followers(r.s("currentUid", r.s("userId", r.uid)))), "profile/v1/fansList", "relation/v1/followers"); // FansApi
        s.route(r -> { // ItemTopApi
            Store.Post p = post(s, r.s("itemId"));
            if (!p.authorId.equals(me(r))) throw fail(403, "not your post");
            p.top = r.i("topStatus", 0);
            return ok();
        }, "profile/v1/itemTop");
        s.route(r -> { // [sdk] profile edit (form or JSON)
            Store.User u = st.users.get(me(r));
            editProfile(s, r, u);
            return m("author", author(s, r, u));
        }, "profile/v1/update");
        s.route(r -> m("author", author(s, r, user(s, r.any("userId", "targetUserId", "currentUid")))), "user/v1/info"); // [sdk]

        // ------------------------------------------------------------ hashtags [app]
        s.route(r -> tagDetail(s, r, tag(s, r.any("hashtagId", "groupId", "id"))), "group/v1/index"); // HashTagService.getHashTagDetail
        s.route(r -> { // HashTagService.getHashTagHeat
            return feedPage(s, r, byHeat(s, st.postsOfTag(tag(s, r.s("hashtagId")).id, r.uid)), 10);
        }, "hashtag/v1/heat");
        s.route(r -> feedPage(s, r, st.postsOfTag(tag(s, r.s("hashtagId")).id, r.uid), 10), "hashtag/v1/latest");
        s.route(r -> { // HashTagService.changeFollowStatus: status 0 joins, 1 leaves (the app's follow status: 0 is followed)
            Store.Tag t = tag(s, r.any("hashtagId", "groupId"));
            String uid = me(r);
            if (r.i("status", 0) == 0) t.members.add(uid); else t.members.remove(uid);
            return m("hashtagId", t.id, "status", t.members.contains(uid) ? 0 : 1, "memberCount", count(t.members.size()));
        }, "group/changeStatus");
        s.route(r -> { // HashTagService.getGroupList: the groups a user joined
            String uid = r.s("currentUid", r.uid);
            List<Store.Tag> joined = new ArrayList<>();
            for (Store.Tag t : st.tags.values()) if (uid != null && t.members.contains(uid)) joined.add(t);
            int no = pageNo(r), size = size(r, 20);
            List<Object> list = new ArrayList<>();
            for (Store.Tag t : Store.page(joined, no, size)) {
                list.add(m("id", t.id, "hashTagId", t.id, "name", t.name,
                        "icon", img(r, "media/img/" + t.color.replace("#", "") + "_200x200.png", 200, 200),
                        "memberCountText", count(t.members.size()) + " members", "scheme", "hlg://hlg/app/hashtag?hashtag_id=" + t.id,
                        "isFollowed", r.uid != null && t.members.contains(r.uid), "chatId", t.chatId()));
            }
            return m("list", list, "hasMore", no * size < joined.size(), "cursor", Integer.toString(no + 1));
        }, "group/v1/list");
        s.route(r -> { // HashTagService.getGroupMembers
            Store.Tag t = tag(s, r.any("groupId", "hashtagId"));
            List<Store.User> users = new ArrayList<>();
            for (String id : t.members) if (st.users.containsKey(id)) users.add(st.users.get(id));
            return fans(s, r, users);
        }, "group/v1/memberList");
        s.route(r -> { // HashTagApi.getLevel1Tags: a bare list
            List<Object> out = new ArrayList<>();
            for (Store.Tag t : topTags(s)) out.add(hashTag(s, r, t));
            return out;
        }, "hashtag/v1/level1");
        s.route(r -> { // HashTagApi.getLevel2Tags
            String parent = r.s("hashtagId");
            List<Store.Tag> subs = new ArrayList<>();
            for (Store.Tag t : st.tags.values()) if (parent != null && parent.equals(t.parentId)) subs.add(t);
            if (subs.isEmpty()) for (Store.Tag t : tagsByHeat(s)) if (!t.id.equals(parent)) subs.add(t);
            int no = pageNo(r), size = size(r, 20);
            List<Object> list = new ArrayList<>();
            for (Store.Tag t : Store.page(subs, no, size)) list.add(hashTag(s, r, t));
            return m("list", list, "hasMore", no * size < subs.size(), "lastId", Integer.toString(no + 1));
        }, "hashtag/v1/level2");
        s.route(r -> { // HashTagApi.searchHashTags
            String q = r.any("key", "query");
            List<Store.Tag> hits = new ArrayList<>();
            for (Store.Tag t : tagsByHeat(s)) if (matches(t.name, q)) hits.add(t);
            int no = pageNo(r), size = size(r, 20);
            List<Object> list = new ArrayList<>();
            // entries as the picker reads them: type 0 a result with its post count; on the first page, a few
            // recommended hashtags (type 1) follow
            for (Store.Tag t : Store.page(hits, no, size)) list.add(m("type", 0, "hashTag", hashTag(s, r, t), "linkMediaCount", count(st.tagHeat(t))));
            int recommended = 0;
            if (no == 1) for (Store.Tag t : tagsByHeat(s)) if (!hits.contains(t) && recommended++ < 5) list.add(m("type", 1, "hashTag", hashTag(s, r, t)));
            // "hasMore" is what the picker reads as the offer to create a hashtag of the typed name: no hashtag has it
            boolean named = false;
            for (Store.Tag t : hits) named |= t.name.equalsIgnoreCase(q == null ? "" : q.trim());
            return m("list", list, "hasMore", q != null && !q.trim().isEmpty() && !named, "cursor", Integer.toString(no + 1), "offset", no * size);
        }, "hashtag/search");
        s.route(r -> { // HashTagApi.createUgcTag: body is a string map; the name is under name/hashtagName/content/title
            String name = r.any("name", "hashtagName", "hashTagName", "tagName", "content", "title");
            if (name == null) for (String v : r.params.values()) if (!v.isEmpty()) { name = v; break; }
            if (name == null || name.isBlank()) return m("code", 1, "message", "name required");
            Store.Tag t = st.newTag(name.trim(), me(r), 0);
            return m("code", 0, "message", "ok", "data", hashTag(s, r, t));
        }, "hashtag/v1/addUgcTag");
        s.route(r -> { // HashTagGroupApi.getHashTagGroup
            List<Object> show = new ArrayList<>(), list = new ArrayList<>();
            for (Store.Tag t : st.tags.values()) if (r.uid != null && t.members.contains(r.uid)) show.add(hashTag(s, r, t));
            List<Store.Tag> all = tagsByHeat(s);
            int no = pageNo(r), size = size(r, 20);
            for (Store.Tag t : Store.page(all, no, size)) list.add(hashTag(s, r, t));
            return m("hashtagShowDtoList", show, "hashTagShowDtoList", show, "hashtagList", list, "hashTagList", list,
                    "hasMore", no * size < all.size(), "pageNo", Integer.toString(no + 1));
        }, "hashtag/v1/hashTagGroup");

        // ------------------------------------------------------------ tag stickers (publish) [app]
        s.route(r -> { // TagSearchApi.searchTag: type 1 hashtags, 2 users, 3 places, 4 brands, 5 goods
            String q = r.s("query", "");
            int type = r.i("type", 1), no = pageNo(r), size = size(r, 20);
            List<Object> all = stickers(s, r, type, q);
            return m("stickers", Store.page(all, no, size), "hasMore", no * size < all.size(), "cursor", Integer.toString(no + 1),
                    "diyTag", TagStickerApi.diyTag(s, q));
        }, "tag/search");
        s.route(r -> { // TagSearchApi.searchAllTags
            String q = r.s("query", "");
            String[] titles = {"", "Hashtags", "Users", "Places", "Brands", "Goods"};
            List<Object> results = new ArrayList<>();
            for (int type = 1; type <= 5; type++) {
                List<Object> all = stickers(s, r, type, q);
                if (all.isEmpty()) continue;
                @SuppressWarnings("unchecked") Map<String, Object> first = (Map<String, Object>) all.get(0);
                results.add(m("type", type, "title", titles[type], "count", all.size(), "cover", first.get("imageInfo"), "tag", first));
            }
            return m("results", results, "diyTag", TagStickerApi.diyTag(s, q));
        }, "tag/searchAll");
        s.route(r -> { // TagSearchApi.addDiyTag: code 0 is success
            String content = r.s("content");
            if (content == null || content.isBlank()) return m("code", 1);
            Store.Tag t = st.newTag(content.trim(), r.s("userId", r.uid), 0);
            return m("code", 0, "sticker", sticker(t.id, 1, t.name, t.desc, count(st.tagHeat(t)),
                    img(r, "media/img/" + t.color.replace("#", "") + "_200x200.png", 200, 200), null));
        }, "tag/addDIY");

        // ------------------------------------------------------------ search [app]
        s.route(r -> { // SearchApi.getHotSearch
            Set<String> hot = new LinkedHashSet<>();
            for (int i = st.searches.size() - 1; i >= 0 && hot.size() < 5; i--) hot.add(st.searches.get(i));
            for (Store.Tag t : tagsByHeat(s)) if (hot.size() < 10) hot.add(t.name);
            return m("hotList", new ArrayList<>(hot));
        }, "search/hot");
        s.route(r -> { // SearchApi.getSuggestions: a bare list
            String q = r.s("query", "");
            Set<String> texts = new LinkedHashSet<>();
            for (Store.Tag t : st.tags.values()) if (matches(t.name, q)) texts.add(t.name);
            for (Store.User u : st.users.values()) if (matches(u.nickName, q)) texts.add(u.nickName);
            for (Store.Post p : st.posts.values()) if (p.title != null && matches(p.title, q)) texts.add(p.title);
            List<Object> out = new ArrayList<>();
            for (String t : texts) if (out.size() < 10) out.add(m("text", t, "indexes", indexes(t, q)));
            return out;
        }, "search/suggestion");
        s.route(r -> feedPage(s, r, searchPosts(s, r), 20), "search/result/content"); // SearchResultApi.searchContent
        s.route(r -> { // SearchResultApi.searchUsers
            List<Store.User> hits = searchUsers(s, r);
            int no = pageNo(r), size = size(r, 20);
            return m("users", authors(s, r, Store.page(hits, no, size)), "hasMore", no * size < hits.size(), "cursor", Integer.toString(no + 1));
        }, "search/result/user");
        s.route(r -> searchTags(s, r), "search/result/hashtag"); // SearchResultApi.searchHashTags
        s.route(r -> { // [sdk] SearchAllResp
            List<Store.User> hits = searchUsers(s, r);
            return m("hashTagResult", searchTags(s, r), "userResult", m("users", authors(s, r, Store.page(hits, 1, 5)),
                    "hasMore", hits.size() > 5, "cursor", "2"));
        }, "search/result/all");
        s.route(r -> m("enabled", true), "search/checkStatus"); // SearchSwitchApi

        // ------------------------------------------------------------ publish, upload [app] + [sdk]
        s.route(r -> publish(s, r), "publish/v1/item"); // PublishApi.publishItem
        s.route(r -> { // PublishApi.getLinkDetail
            String link = r.s("url", "");
            String host;
            try { host = URI.create(link).getHost(); } catch (RuntimeException e) { host = null; }
            return m("url", link, "title", host == null ? link : host, "cover", img(r, "media/img/" + Media.colorFor(link) + "_300x200.png", 300, 200),
                    "linkText", link);
        }, "publish/v1/getLinkDetail");
        s.route(r -> { // UploadTokenApi: reserve a token, then POST the bytes to upload/v1/file?token=...
            Store.Upload u = st.reserve(r.uid);
            return m("token", u.token, "servers", List.of(m("host", "127.0.0.1", "port", s.port(), "protocol", "http")),
                    "uploadUrl", StubServer.base(r) + "upload/v1/file?token=" + u.token);
        }, "check/v1/token");
        s.route(r -> m("signature", UUID.randomUUID().toString().replace("-", "")), "check/v1/signature"); // VideoSignatureApi
        s.route(r -> { // [sdk] upload: multipart (any file part) or raw body; optional ?token= from check/v1/token
            byte[] data = r.body;
            String type = r.contentType, name = r.s("fileName");
            if (!r.files.isEmpty()) {
                Req.Part p = r.files.values().iterator().next();
                data = p.data; type = p.contentType; name = p.fileName;
            }
            if (data == null || data.length == 0) throw fail(400, "empty upload");
            if (type == null || type.isEmpty() || type.startsWith("multipart/") || type.startsWith("application/octet-stream")) type = sniff(data);
            Store.Upload u = st.upload(r.uid, r.any("token", "uploadToken"), data, type, name);
            int[] wh = size(data);
            return m("token", u.token, "uploadToken", u.token, "mediaId", u.token, "url", StubServer.base(r) + "media/u/" + u.token,
                    "contentType", u.contentType, "size", data.length, "width", wh[0], "height", wh[1]);
        }, "upload/v1/file");

        // ------------------------------------------------------------ share, download [app]
        s.route(r -> { // ShareApi.getShareLink: type 1 (mini program) answers shareType 1, type 2 (poster) 3, others a link (2)
            Store.Post p = post(s, r.s("itemId"));
            p.shares++;
            String link = StubServer.base(r) + "share/item/" + p.id;
            int type = r.i("type", 0);
            return m("url", link, "shortUrl", link, "title", p.title == null ? "A post" : p.title, "content", p.content,
                    "description", p.content, "shareType", type == 1 ? 1 : type == 2 ? 3 : 2, "shareId", p.id + "-" + p.shares);
        }, "miniapp/feed/v2/shareLink");
        s.route(r -> { // ShareApi.getShare
            Store.Post p = post(s, r.s("itemId"));
            p.shares++;
            return m("url", StubServer.base(r) + "share/item/" + p.id, "qrCode", StubServer.base(r) + "media/img/000000_200x200.png");
        }, "miniapp/feed/v1/share");
        s.route(r -> { // DownloadApi
            Store.Post p = post(s, r.s("itemId"));
            Store.Item it = p.items.isEmpty() ? null : p.items.get(0);
            for (Store.Item x : p.items) if (x.id.equals(r.s("mediaId"))) it = x;
            if (it == null) throw fail(404, "no media");
            boolean video = it.type == 2;
            return m("url", url(r, it.url), "type", it.type, "fileName", p.id + "_" + it.id + (video ? ".mp4" : ".png"),
                    "mimeType", video ? "video/mp4" : "image/png");
        }, "miniapp/feed/v1/download");

        // ------------------------------------------------------------ config, switches, misc [app]
        s.route(r -> m("config", m("searchEnabled", true, "publishEnabled", true, "commentEnabled", true,
                "imEnabled", false, "serverName", "local stub", "serverTime", System.currentTimeMillis(),
                "hlg_lab_inner_outer", true, "hlg_loginCheckboxOnClickStatus", true)), "Kswitch/config"); // HlgConfigApi (the Lab is open on this test server; login needs the agreement tick)
        s.route(r -> { // KwaiSyncApi.fetchUserConfigure
            Store.User u = r.uid == null ? null : st.users.get(r.uid);
            return m("syncStatus", u == null ? 0 : u.config.getOrDefault("syncStatus", u.config.isEmpty() ? 0 : u.config.values().iterator().next()),
                    "config", u == null ? m() : u.config);
        }, "configure/v1/userConfigure");
        s.route(r -> { // KwaiSyncApi.updateUserConfigure
            Store.User u = st.users.get(me(r));
            for (Map.Entry<String, JsonElement> e : r.jsonObject().entrySet()) {
                try { u.config.put(e.getKey(), e.getValue().getAsInt()); } catch (RuntimeException ignored) { }
            }
            return ok();
        }, "configure/v1/updateConfigure");
        s.route(r -> ok(), "review/v1/showReviewStatus"); // GradeApi
        s.route(r -> m("result", 1, "graded", r.i("condition", 1) == 1), "review/v1/changeReviewStatus"); // condition 1: graded
        s.route(r -> { // GradeApi.getPopWindow: asks once a user the operator named (HLG_REVIEW_ASK: phone numbers or "all"; or rest/review/ask)
            Store.User u = st.users.get(r.s("userId", r.uid));
            String env = System.getenv("HLG_REVIEW_ASK");
            boolean named = u != null && (st.reviewAsk.contains(u.phone) || env != null && ("all".equals(env) || Arrays.asList(env.split(",")).contains(u.phone)));
            boolean show = named && !u.reviewAsked;
            if (show) u.reviewAsked = true;
            return m("show", show);
        }, "review/v1/popWindow");
        s.route(r -> { // the operator's step: ask this phone's user to rate the app when the recommended feed shows next
            st.reviewAsk.add(r.s("phone", ""));
            return ok();
        }, "rest/review/ask");
        s.route(r -> {
            Store.User u = st.users.get(r.s("userId", r.uid));
            if (u != null) u.charge += r.i("currency", 0);
            return m("result", 1);
        }, "review/v1/addCurrency");
        s.route(r -> { // ChargeApi.addCharge: one "charge" for the profile shown (currentUid), sent by userId
            Store.User u = user(s, r.any("currentUid", "userId"));
            u.charge++;
            return m("isSuccess", true, "message", "ok", "chargeTotalCount", count(likesOf(s, u)));
        }, "electric/v1/add");
        s.route(r -> m("title", "Share something today", "highlight", m("start", 0, "end", 5)), "electric/v1/publishMsg"); // PublishMsgApi
        s.route(r -> { // AtApi: people to mention = following + followers
            String uid = r.s("userId", r.uid);
            if (uid == null || !st.users.containsKey(uid)) return m("authors", new ArrayList<>());
            LinkedHashSet<Store.User> set = new LinkedHashSet<>(st.following(uid));
            set.addAll(st.followers(uid));
            int no = pageNo(r), size = size(r, 40);
            return m("authors", authors(s, r, Store.page(set, no, size)), "author", author(s, r, st.users.get(uid)),
                    "hasMore", no * size < set.size(), "cursor", Integer.toString(no + 1));
        }, "comment/v1/commentATResponse");
        s.route(r -> { // CommentApi.clearItemComment / clearGroupComment: marks the comment notices on that post or hashtag read
            String uid = r.s("userId", r.uid), obj = r.any("itemId", "groupId", "hashtagId");
            for (Store.Notice n : st.notices) {
                Store.Comment c = st.comments.get(n.objectId);
                if (n.toUid.equals(uid) && (n.type == 2 || n.type == 5) && c != null
                        && (c.objectId.equals(obj) || c.objectId.equals("chat_" + obj))) n.read = true;
            }
            return ok();
        }, "im/v1/clearComment", "group/v1/clearComment");
        s.route(r -> { // LocationApi.postPermissionStatus
            for (Map.Entry<String, JsonElement> e : r.jsonObject().entrySet()) {
                try { st.locationPermission.put(e.getKey(), e.getValue().getAsInt()); } catch (RuntimeException ignored) { }
            }
            return ok();
        }, "common/v1/location");
        s.route(r -> { // HandleItemApi
            post(s, r.s("itemId")).rec = r.i("recStatus", 1);
            return ok();
        }, "common/v1/handleItem");
        s.route(r -> { // CommentVisibilityApi
            Store.Comment c = st.comments.get(r.s("commentId"));
            if (c != null) c.authorVisible = true;
            return ok();
        }, "common/v1/setCommentAuthorVisible");
        s.route(r -> { // DebugApi: what the server holds about an item or user
            Store.Post p = st.posts.get(r.s("itemId", ""));
            Store.User u = st.users.get(r.s("userId", ""));
            String extra = p != null ? "post " + p.id + " heat=" + st.heat(p) + " likes=" + p.likes.size() + " rec=" + p.rec
                    : u != null ? "user " + u.id + " " + u.nickName + " followers=" + st.followers(u.id).size() : "stub server";
            return m("serverExtra", extra);
        }, "handle/v1/showMsg");
        s.route(r -> { // AddTaskApi (feedback)
            st.tasks.add(r.jsonObject());
            return m("code", 0, "msg", "success", "data", m("token", "task" + st.tasks.size(), "taskId", "task" + st.tasks.size(), "signature", UUID.randomUUID().toString()));
        }, "pm/api/no-ba/external/task/create");

        Social.register(s);
        Im.register(s);
    }

    // ---------------------------------------------------------------- helpers used above

    static Map<String, Object> authorRanks(StubServer s, Req r, int no, int size) {
        List<Store.User> all = new ArrayList<>(s.store.users.values());
        Store.Tag tab = s.store.tags.get(r.s("tabId", "")); // a ranking tab (item class): its authors only
        if (tab != null) all.removeIf(u -> !postsIn(s, u, tab));
        all.sort(Comparator.comparingLong((Store.User u) -> -likesOf(s, u)));
        List<Object> list = new ArrayList<>();
        for (Store.User u : Store.page(all, no, size)) list.add(authorRank(s, r, u));
        // pageNumber is the signed-in user's own place (0: not ranked), selectedRanking their row: the page's header
        Store.User me = r.uid == null ? null : s.store.users.get(r.uid);
        int mine = me == null ? 0 : all.indexOf(me) + 1;
        return m("rankList", list, "lastId", Integer.toString(no + 1), "pageNumber", mine, "hasMore", no * size < all.size(),
                "selectedRanking", mine == 0 ? null : authorRank(s, r, me));
    }

    static boolean postsIn(StubServer s, Store.User u, Store.Tag tab) {
        for (Store.Post p : s.store.posts.values()) {
            if (!p.authorId.equals(u.id)) continue;
            for (String t : p.tags) if (t.equals(tab.id) || s.store.tags.containsKey(t) && tab.id.equals(s.store.tags.get(t).parentId)) return true;
        }
        return false;
    }

    static Map<String, Object> authorRank(StubServer s, Req r, Store.User u) {
        Store.Post first = null;
        Set<String> tags = new LinkedHashSet<>();
        for (Store.Post p : s.store.postsNewestFirst(r.uid)) {
            if (!p.authorId.equals(u.id)) continue;
            if (first == null) first = p;
            for (String t : p.tags) if (s.store.tags.containsKey(t)) tags.add(s.store.tags.get(t).name);
        }
        Store.Item c = first == null || first.items.isEmpty() ? null : first.items.get(0);
        Map<String, Object> a = author(s, r, u);
        return m("id", u.id, "user", a, "cover", c == null ? img(r, u.avatar, 96, 96) : img(r, c.cover, c.w, c.h),
                "digg", count(likesOf(s, u)), "likeCount", count(likesOf(s, u)), "tags", new ArrayList<>(tags));
    }

    static Map<String, Object> tagRanks(StubServer s, Req r, int no, int size) {
        List<Store.Tag> all = tagsByHeat(s);
        List<Object> list = new ArrayList<>();
        for (Store.Tag t : Store.page(all, no, size)) list.add(m("hashTag", hashTag(s, r, t), "heat", count(s.store.tagHeat(t))));
        return m("rankList", list, "lastId", Integer.toString(no + 1), "pageNumber", no, "hasMore", no * size < all.size());
    }

    static void remember(StubServer s, String q) {
        if (q == null || q.isBlank()) return;
        s.store.searches.remove(q);
        s.store.searches.add(q);
        if (s.store.searches.size() > 50) s.store.searches.remove(0);
    }

    static List<Store.Post> searchPosts(StubServer s, Req r) {
        String q = r.s("query", "");
        remember(s, q);
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : s.store.postsNewestFirst(r.uid)) {
            boolean hit = matches(p.title, q) || matches(p.content, q) || matches(s.store.users.get(p.authorId) == null ? null : s.store.users.get(p.authorId).nickName, q);
            for (String t : p.tags) hit |= s.store.tags.containsKey(t) && matches(s.store.tags.get(t).name, q);
            if (hit) out.add(p);
        }
        return out;
    }

    static List<Store.User> searchUsers(StubServer s, Req r) {
        String q = r.s("query", "");
        remember(s, q);
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : s.store.users.values()) if (matches(u.nickName, q) || q.equals(u.id) || q.equals(u.hlgId)) out.add(u);
        return out;
    }

    static Map<String, Object> searchTags(StubServer s, Req r) {
        String q = r.s("query", "");
        remember(s, q);
        List<Store.Tag> hits = new ArrayList<>();
        for (Store.Tag t : tagsByHeat(s)) if (matches(t.name, q) || matches(t.desc, q)) hits.add(t);
        int no = pageNo(r), size = size(r, 20);
        List<Object> list = new ArrayList<>();
        for (Store.Tag t : Store.page(hits, no, size)) list.add(tagDetail(s, r, t));
        return m("hashTagList", list, "hasMore", no * size < hits.size(), "cursor", Integer.toString(no + 1));
    }

    static List<Object> stickers(StubServer s, Req r, int type, String q) {
        List<Object> out = new ArrayList<>();
        if (type == 1) {
            for (Store.Tag t : tagsByHeat(s)) if (matches(t.name, q)) out.add(sticker(t.id, 1, t.name, t.desc, count(s.store.tagHeat(t)),
                    img(r, "media/img/" + t.color.replace("#", "") + "_200x200.png", 200, 200), q));
        } else if (type == 2) {
            for (Store.User u : s.store.users.values()) if (matches(u.nickName, q)) out.add(sticker(u.id, 2, u.nickName, u.intro, null, img(r, u.avatar, 96, 96), q));
        } else if (type == 3) {
            for (Store.Place p : s.store.places.values()) if (matches(p.name, q) || matches(p.address, q)) out.add(sticker(p.id, 3, p.name, p.address, null, null, q));
        } else {
            out.addAll(TagStickerApi.stickers(r, type, q));
        }
        return out;
    }

    static void editProfile(StubServer s, Req r, Store.User u) {
        String v;
        if ((v = r.any("nickName", "nickname")) != null) u.nickName = v;
        if ((v = r.s("gender")) != null) u.gender = v;
        if ((v = r.any("selfIntroduction", "introduction", "intro", "signature")) != null) u.intro = v;
        if ((v = r.any("birthday", "birth")) != null) u.birthday = v;
        if ((v = r.s("constellation")) != null) u.constellation = v;
        if ((v = r.s("social")) != null) u.social = v;
        if ((v = r.s("locale")) != null) u.locale = v;
        if ((v = r.s("userDefineId")) != null) u.hlgId = v;
        if ((v = r.any("uploadToken", "avatarToken")) != null && s.store.uploads.containsKey(v)) u.avatar = "media/u/" + v;
        else if ((v = r.any("avatar", "headUrl")) != null) u.avatar = v;
        if ((v = r.s("extraMap")) != null && v.startsWith("{")) { // ProfileExtra: {social, school}
            JsonObject x = com.google.gson.JsonParser.parseString(v).getAsJsonObject();
            if (x.has("social") && !x.get("social").isJsonNull() && !x.get("social").getAsString().isEmpty()) u.social = x.get("social").getAsString(); // empty: none given
            if (x.has("school") && !x.get("school").isJsonNull() && !x.get("school").getAsString().isEmpty()) u.school = x.get("school").getAsString(); // empty: none given
        }
    }

    /** PublishApi.publishItem: PublishRequestModel {type, items[], content, hashTags[], location{tagId,content}, uploadToken}. */
    static Object publish(StubServer s, Req r) {
        Store st = s.store;
        String uid = me(r);
        JsonObject body = r.jsonObject();
        Store.Post p = new Store.Post();
        p.id = st.nextId();
        p.authorId = uid;
        StringBuilder text = new StringBuilder(str(body, "content"));
        JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : items) {
            if (!e.isJsonObject()) continue;
            JsonObject it = e.getAsJsonObject();
            if (obj(it, "video") != null) {
                JsonObject v = obj(it, "video");
                Store.Item x = st.imageItem(Media.colorFor(p.id + v), 720, 1280);
                x.type = 2;
                String src = pathOf(s, v);
                x.url = src != null ? src : "media/video/" + p.id + ".mp4";
                p.media = 2;
                p.items.add(x);
            } else if (obj(it, "image") != null) {
                JsonObject im = obj(it, "image");
                Store.Item x = st.imageItem(Media.colorFor(str(im, "path")), 600, 800);
                String src = pathOf(s, im);
                if (src != null) { x.url = src; x.cover = src; fit(s, x, im); }
                if (im.has("imageTags") && im.get("imageTags").isJsonArray()) x.stickers = im.get("imageTags");
                p.items.add(x);
            } else if (obj(it, "inputText") != null) { // a text card (type 3), kept as published
                Store.Item x = new Store.Item();
                x.id = st.nextId();
                x.type = 3;
                x.text = str(obj(it, "inputText"), "text");
                if (!x.text.isEmpty()) p.items.add(x);
            } else if (obj(it, "attachLink") != null) { // a link card (type 4): address, title and image
                JsonObject l = obj(it, "attachLink");
                String link = str(l, "url");
                if (link.isEmpty()) continue;
                Store.Item x = st.imageItem(Media.colorFor(link), 300, 200);
                x.type = 4;
                x.link = link;
                x.linkTitle = str(l, "title").isEmpty() ? link : str(l, "title");
                String src = obj(l, "image") == null ? null : pathOf(s, obj(l, "image"));
                if (src != null) x.url = x.cover = src;
                p.items.add(x);
            }
        }
        String tok = str(body, "uploadToken");
        boolean media = p.items.stream().anyMatch(x -> x.type <= 2);
        if (!media && st.uploads.containsKey(tok)) {
            Store.Item x = st.imageItem("9E9E9E", 600, 800);
            x.url = x.cover = "media/u/" + tok;
            fit(s, x, body);
            p.items.add(0, x);
        } else if (!media) p.items.add(0, st.imageItem(Media.colorFor(p.id), 600, 800));
        p.content = text.toString();
        for (Store.Item x : p.items) if (text.length() == 0 && x.type == 3) text.append(x.text); // untitled: the first text card
        String first = text.toString().split("\n", 2)[0];
        p.title = first.isEmpty() ? null : first.length() > 30 ? first.substring(0, 30) : first;
        if (body.has("hashTags") && body.get("hashTags").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("hashTags")) {
                if (!e.isJsonObject()) continue;
                Store.Tag t = st.tag(str(e.getAsJsonObject(), "id"));
                String name = str(e.getAsJsonObject(), "name");
                for (Store.Tag o : st.tags.values()) if (t == null && o.name.equals(name)) t = o; // e.g. one just created by name
                if (t == null && !name.isEmpty()) t = st.newTag(name, uid, 0);
                if (t != null && !p.tags.contains(t.id)) p.tags.add(t.id);
            }
        }
        JsonObject loc = obj(body, "location");
        if (loc != null) {
            Store.Place pl = st.places.get(str(loc, "tagId"));
            if (pl == null && !str(loc, "content").isEmpty()) pl = st.newPlace(str(loc, "content"), null);
            if (pl != null) p.poiId = pl.id;
        }
        st.posts.put(p.id, p);
        for (Store.User f : st.followers(uid)) st.notify(f.id, uid, 6, p.id, st.users.get(uid).nickName + " published a new post");
        return m("workId", p.id, "type", p.media, "itemId", p.id);
    }

    /** Takes width/height from the uploaded bytes, else from the item's own width/height fields. */
    private static void fit(StubServer s, Store.Item x, JsonObject o) {
        Store.Upload u = x.url.startsWith("media/u/") ? s.store.uploads.get(x.url.substring(8)) : null;
        int[] wh = u == null ? new int[]{0, 0} : size(u.data);
        if (wh[0] == 0) wh = new int[]{(int) num(o, "width"), (int) num(o, "height")};
        if (wh[0] > 0 && wh[1] > 0) { x.w = wh[0]; x.h = wh[1]; }
    }

    private static double num(JsonObject o, String k) {
        try { return o.has(k) ? o.get(k).getAsDouble() : 0; } catch (RuntimeException e) { return 0; }
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** A stored media path for a publish item: an upload token, a URL this server handed out, or any http URL. */
    private static String pathOf(StubServer s, JsonObject o) {
        for (String k : new String[]{"uploadToken", "token", "path", "url", "thumb"}) {
            String v = str(o, k);
            if (v.isEmpty()) continue;
            if (s.store.uploads.containsKey(v)) return "media/u/" + v;
            int i = v.indexOf("/media/");
            if (i >= 0 && v.startsWith("http")) return v.substring(i + 1);
            if (v.startsWith("http://") || v.startsWith("https://")) return v;
        }
        return null;
    }

    static String sniff(byte[] d) {
        if (d.length > 8 && (d[0] & 0xFF) == 0x89 && d[1] == 'P') return "image/png";
        if (d.length > 3 && (d[0] & 0xFF) == 0xFF && (d[1] & 0xFF) == 0xD8) return "image/jpeg";
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 12 && d[4] == 'f' && d[5] == 't' && d[6] == 'y' && d[7] == 'p') return "video/mp4";
        return "application/octet-stream";
    }

    /** Width and height of a PNG or JPEG, else 0x0. */
    static int[] size(byte[] d) {
        if (d == null) return new int[]{0, 0};
        if ("image/png".equals(sniff(d)) && d.length >= 24) {
            return new int[]{be(d, 16), be(d, 20)};
        }
        if ("image/jpeg".equals(sniff(d))) {
            int i = 2;
            while (i + 9 < d.length && (d[i] & 0xFF) == 0xFF) {
                int marker = d[i + 1] & 0xFF, len = ((d[i + 2] & 0xFF) << 8) | (d[i + 3] & 0xFF);
                if (marker >= 0xC0 && marker <= 0xC3) {
                    return new int[]{((d[i + 7] & 0xFF) << 8) | (d[i + 8] & 0xFF), ((d[i + 5] & 0xFF) << 8) | (d[i + 6] & 0xFF)};
                }
                i += 2 + len;
            }
        }
        return new int[]{0, 0};
    }

    private static int be(byte[] d, int o) {
        return ((d[o] & 0xFF) << 24) | ((d[o + 1] & 0xFF) << 16) | ((d[o + 2] & 0xFF) << 8) | (d[o + 3] & 0xFF);
    }

    // ---------------------------------------------------------------- media and share pages

    /** media/img/RRGGBB_WxH.png, media/video/NAME.mp4, media/u/TOKEN */
    static Object media(StubServer s, Req r) {
        String rest = r.path.substring("media/".length());
        if (rest.startsWith("img/")) {
            String name = rest.substring(4).replaceFirst("\\.png$", "");
            String[] parts = name.split("_");
            int w = 96, h = 96;
            if (parts.length > 1) {
                String[] wh = parts[1].split("x");
                try { w = Integer.parseInt(wh[0]); h = Integer.parseInt(wh[1]); } catch (RuntimeException ignored) { }
            }
            return new StubServer.Raw(200, "image/png", Media.png(Media.rgb(parts[0]), w, h));
        }
        if (rest.startsWith("video/")) return new StubServer.Raw(200, "video/mp4", Media.video());
        if (rest.startsWith("u/")) {
            Store.Upload u;
            synchronized (s.store) { u = s.store.uploads.get(rest.substring(2)); }
            if (u != null && u.data != null) return new StubServer.Raw(200, u.contentType, u.data);
        }
        return new StubServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** share/item/ID and share/user/ID: a tiny HTML page. */
    static StubServer.Handler prefix(StubServer s, String path) {
        if (!path.startsWith("share/")) return null;
        return r -> {
            String[] p = path.split("/");
            String title = "Not found";
            if (p.length == 3 && p[1].equals("item") && s.store.posts.containsKey(p[2])) {
                Store.Post x = s.store.posts.get(p[2]);
                title = (x.title == null ? "Post" : x.title) + " by " + s.store.users.get(x.authorId).nickName;
            } else if (p.length == 3 && p[1].equals("user") && s.store.users.containsKey(p[2])) {
                title = s.store.users.get(p[2]).nickName;
            }
            String html = "<!doctype html><meta charset=utf-8><title>" + title.replace("<", "&lt;") + "</title><h1>"
                    + title.replace("<", "&lt;") + "</h1>";
            return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        };
    }
}
