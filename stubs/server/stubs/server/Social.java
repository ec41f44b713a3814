// Stand-in for the app's backend (local test server): the [sdk] routes that the SDK stand-ins call —
// like/collect (interact), follow and blacklist (relation), comments by object id (posts use the item id,
// hashtag chatrooms use "chat_<hashtagId>"), places (poi) and notices. Parameters may come as query,
// form or JSON body.
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.server.Api.fail;
import static stubs.server.Api.me;
import static stubs.server.Api.pageNo;
import static stubs.server.Api.post;
import static stubs.server.Api.size;
import static stubs.server.Views.*;

final class Social {
    private Social() {}

    static Map<String, Object> interact(StubServer s, Req r, Store.Post p) {
        return m("itemId", p.id, "like", r.uid != null && p.likes.contains(r.uid), "likeCount", p.likes.size(),
                "collect", r.uid != null && p.collects.contains(r.uid), "collectCount", p.collects.size());
    }

    static Map<String, Object> relation(StubServer s, Req r, String target) {
        Store.User me = s.store.users.get(r.uid);
        return m("userId", target, "followStatus", s.store.followStatus(r.uid, target),
                "followMeStatus", s.store.follows(target, r.uid) ? 1 : 0,
                "blocked", me != null && me.blacklist.contains(target), "fans", s.store.followers(target).size());
    }

    static String target(Req r) {
        String t = r.any("targetUserId", "targetId", "toUserId", "followUserId", "userId", "uid");
        if (t == null) throw fail(400, "targetUserId required");
        return t;
    }

    /** A comment as the comment SDK stand-in reads it. */
    static Map<String, Object> comment(StubServer s, Req r, Store.Comment c, boolean withSubs) {
        Store st = s.store;
        Store.User u = st.users.get(c.userId);
        Map<String, Object> user = user(r, u, c.userId);
        Store.Comment to = c.replyToId == null ? null : st.comments.get(c.replyToId);
        Store.Post p = st.posts.get(c.objectId);
        List<Store.Comment> subs = st.comments(c.objectId, c.id);
        Map<String, Object> out = m("commentId", c.id, "objectId", c.objectId, "content", c.deleted ? "" : c.content,
                "createTime", c.time, "likeCount", c.likes.size(), "liked", r.uid != null && c.likes.contains(r.uid), "self", c.userId.equals(r.uid),
                "commentUser", user, "userId", c.userId, "rootCommentId", c.rootId == null ? "0" : c.rootId,
                "parentCommentId", c.replyToId == null ? "0" : c.replyToId, "subCommentCount", subs.size(),
                "isAuthor", p != null && p.authorId.equals(c.userId), "authorVisible", c.authorVisible, "deleted", c.deleted,
                "extParams", c.deleted ? "" : c.extParams);
        if (to != null) {
            out.put("replyToComment", m("commentId", to.id, "userId", to.userId, "content", to.content,
                    "commentUser", user(r, st.users.get(to.userId), to.userId)));
            out.put("replyToUser", user(r, st.users.get(to.userId), to.userId));
        }
        if (withSubs) {
            List<Object> first = new ArrayList<>();
            for (Store.Comment x : subs.subList(0, Math.min(2, subs.size()))) first.add(comment(s, r, x, false));
            out.put("subComments", first);
        }
        return out;
    }

    static Map<String, Object> user(Req r, Store.User u, String id) {
        String name = u == null ? "unknown" : u.nickName;
        String avatar = url(r, u == null ? "media/img/9E9E9E_96x96.png" : u.avatar);
        return m("userId", id, "userName", name, "nickName", name, "avatar", avatar, "headUrl", avatar);
    }

    /** Comment list page: {comments, pcursor ("no_more" at the end), hasMore, total}. */
    static Map<String, Object> commentPage(StubServer s, Req r, List<Store.Comment> all, boolean withSubs) {
        String pc = r.s("pcursor");
        int no = "no_more".equals(pc) ? Integer.MAX_VALUE / 2 : pageNo(r), size = size(r, 20);
        List<Object> list = new ArrayList<>();
        for (Store.Comment c : Store.page(all, no, size)) list.add(comment(s, r, c, withSubs));
        boolean more = (long) no * size < all.size();
        return m("comments", list, "pcursor", more ? Integer.toString(no + 1) : "no_more", "cursor", Integer.toString(no + 1),
                "hasMore", more, "total", all.size());
    }

    /** An object's comments and replies in one flat list, newest first (a reply quotes its target as replyToComment). */
    static List<Store.Comment> flat(Store st, String objectId) {
        List<Store.Comment> all = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) if (!c.deleted && c.objectId.equals(objectId)) all.add(c);
        all.sort(Comparator.comparingLong((Store.Comment c) -> -c.time));
        return all;
    }

    static String objectId(Req r) {
        String id = r.any("objectId", "itemId", "photoId", "chatId", "groupId");
        if (id == null) throw fail(400, "objectId required");
        return id;
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ------------------------------------------------------------ interact: like / collect
        s.route(r -> { Store.Post p = post(s, r.s("itemId")); st.like(me(r), p, true); return interact(s, r, p); }, "interact/v1/like");
        s.route(r -> { Store.Post p = post(s, r.s("itemId")); st.like(me(r), p, false); return interact(s, r, p); }, "interact/v1/unlike");
        s.route(r -> { Store.Post p = post(s, r.s("itemId")); st.collect(me(r), p, true); return interact(s, r, p); }, "interact/v1/collect");
        s.route(r -> { Store.Post p = post(s, r.s("itemId")); st.collect(me(r), p, false); return interact(s, r, p); }, "interact/v1/uncollect");
        s.route(r -> interact(s, r, post(s, r.s("itemId"))), "interact/v1/status");

        // ------------------------------------------------------------ relation: follow / blacklist
        s.route(r -> {
            String t = target(r);
            Api.user(s, t);
            if (!st.follow(me(r), t, true)) throw new StubServer.Fail(403, 403, "cannot follow this user");
            return relation(s, r, t);
        }, "relation/v1/follow");
        s.route(r -> { String t = target(r); st.follow(me(r), t, false); return relation(s, r, t); }, "relation/v1/unfollow");
        s.route(r -> relation(s, r, target(r)), "relation/v1/status");
        s.route(r -> { String t = target(r); Api.user(s, t); st.blacklist(me(r), t, true); return relation(s, r, t); }, "relation/v1/blacklist/add");
        s.route(r -> { String t = target(r); st.blacklist(me(r), t, false); return relation(s, r, t); }, "relation/v1/blacklist/remove");
        s.route(r -> m("blocked", st.users.get(me(r)).blacklist.contains(target(r))), "relation/v1/blacklist/check");
        s.route(r -> {
            List<Store.User> list = new ArrayList<>();
            for (String id : st.users.get(me(r)).blacklist) if (st.users.containsKey(id)) list.add(st.users.get(id));
            return Api.fans(s, r, list);
        }, "relation/v1/blacklist/list");

        // ------------------------------------------------------------ comments by object id
        s.route(r -> commentPage(s, r, flat(st, objectId(r)), false), "comment/v1/list");
        s.route(r -> { // replies under a root comment, oldest first
            Store.Comment root = st.comments.get(r.any("rootCommentId", "commentId"));
            if (root == null) throw fail(404, "no such comment");
            return commentPage(s, r, st.comments(root.objectId, root.id), false);
        }, "comment/v1/subList");
        StubServer.Handler add = r -> {
            String uid = me(r), obj = r.any("objectId", "itemId", "photoId", "chatId", "groupId");
            String replyTo = r.any("replyToCommentId", "replyCommentId", "parentCommentId", "commentId");
            String content = r.s("content");
            if (content == null || content.isBlank()) throw fail(400, "content required");
            if (replyTo != null) {
                Store.Comment parent = st.comments.get(replyTo);
                if (parent == null || parent.deleted) throw fail(404, "no such comment");
                obj = parent.objectId;
            }
            if (obj == null) throw fail(400, "objectId required");
            Store.Post p = st.posts.get(obj);
            if (p != null && st.blocked(uid, p.authorId)) throw fail(403, "blocked");
            if (p == null && st.tag(obj) == null) throw fail(404, "no such object: " + obj);
            Store.Comment c = st.addComment(obj, uid, content, replyTo);
            c.extParams = r.s("extParams", "");
            return m("commentId", c.id, "comment", comment(s, r, c, false), "total", st.commentCount(obj));
        };
        s.route(add, "comment/v1/add", "comment/v1/reply");
        s.route(r -> { // the writer, or the owner of the post, may delete; replies go with their root
            String uid = me(r);
            Store.Comment c = st.comments.get(r.s("commentId"));
            if (c == null || c.deleted) throw fail(404, "no such comment");
            Store.Post p = st.posts.get(c.objectId);
            if (!c.userId.equals(uid) && (p == null || !p.authorId.equals(uid))) throw fail(403, "not your comment");
            c.deleted = true;
            for (Store.Comment x : st.comments.values()) if (c.id.equals(x.rootId)) x.deleted = true;
            return m("commentId", c.id, "total", st.commentCount(c.objectId));
        }, "comment/v1/delete");
        s.route(r -> {
            Store.Comment c = st.comments.get(r.s("commentId"));
            if (c == null || c.deleted) throw fail(404, "no such comment");
            if (r.path.endsWith("unlike")) c.likes.remove(me(r)); else c.likes.add(me(r));
            return m("commentId", c.id, "liked", c.likes.contains(r.uid), "likeCount", c.likes.size());
        }, "comment/v1/like", "comment/v1/unlike");
        s.route(r -> {
            Store.Comment c = st.comments.get(r.s("commentId"));
            if (c == null) throw fail(404, "no such comment");
            c.reporters.add(me(r));
            return m("commentId", c.id, "reported", true);
        }, "comment/v1/report");
        s.route(r -> {
            Store.Comment c = st.comments.get(r.s("commentId"));
            if (c == null) throw fail(404, "no such comment");
            return m("comment", comment(s, r, c, true));
        }, "comment/v1/detail");
        s.route(r -> m("count", st.commentCount(objectId(r))), "comment/v1/count");

        // ------------------------------------------------------------ places
        s.route(r -> { // {items, hasMore, cursor}; nearest first when lat/lon are given
            String q = r.any("keyword", "query", "key");
            double lat = r.d("latitude", r.d("lat", Double.NaN)), lon = r.d("longitude", r.d("lon", Double.NaN));
            List<Store.Place> hits = new ArrayList<>();
            for (Store.Place p : st.places.values()) if (matches(p.name, q) || matches(p.address, q)) hits.add(p);
            if (!Double.isNaN(lat) && !Double.isNaN(lon)) hits.sort(Comparator.comparingDouble(p -> (p.lat - lat) * (p.lat - lat) + (p.lon - lon) * (p.lon - lon)));
            int no = pageNo(r), size = size(r, 20);
            List<Object> items = new ArrayList<>();
            for (Store.Place p : Store.page(hits, no, size)) items.add(location(p));
            return m("items", items, "hasMore", no * size < hits.size(), "cursor", Integer.toString(no + 1));
        }, "poi/v1/search", "poi/v1/nearby");
        s.route(r -> {
            Store.Place p = Api.place(s, r);
            Map<String, Object> out = location(p);
            int n = 0;
            for (Store.Post x : st.posts.values()) if (p.id.equals(x.poiId)) n++;
            out.put("postCount", n);
            return out;
        }, "poi/v1/detail");
        s.route(r -> {
            Store.Place p = Api.place(s, r);
            List<Store.Post> all = new ArrayList<>();
            for (Store.Post x : st.postsNewestFirst(r.uid)) if (p.id.equals(x.poiId)) all.add(x);
            if (r.path.endsWith("heat")) Api.byHeat(s, all);
            return Api.feedPage(s, r, all, 10);
        }, "poi/v1/heat", "poi/v1/latest");
        s.route(r -> { // LocationHistory: places used in my posts
            List<Object> items = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Store.Post x : st.postsNewestFirst(r.uid)) {
                if (x.authorId.equals(r.uid) && x.poiId != null && !seen.contains(x.poiId) && st.places.containsKey(x.poiId)) {
                    seen.add(x.poiId);
                    items.add(location(st.places.get(x.poiId)));
                }
            }
            return m("items", items);
        }, "poi/v1/history");
        s.route(r -> { // add a place: name, address, latitude, longitude
            String name = r.any("name", "poiName");
            if (name == null) throw fail(400, "name required");
            Store.Place p = st.newPlace(name, r.s("address"));
            p.lat = r.d("latitude", p.lat);
            p.lon = r.d("longitude", p.lon);
            return location(p);
        }, "poi/v1/add");

        // ------------------------------------------------------------ notices
        s.route(r -> {
            String uid = me(r);
            int type = r.i("type", 0), unread = 0;
            List<Store.Notice> all = new ArrayList<>();
            for (Store.Notice n : st.noticesOf(uid)) {
                if (type == 0 || n.type == type) all.add(n);
                if (!n.read) unread++;
            }
            int no = pageNo(r), size = size(r, 20);
            List<Object> list = new ArrayList<>();
            for (Store.Notice n : Store.page(all, no, size)) {
                list.add(m("id", n.id, "type", n.type, "text", n.text, "objectId", n.objectId, "time", n.time, "read", n.read,
                        "fromUser", n.fromUid == null ? null : author(s, r, n.fromUid)));
            }
            return m("list", list, "hasMore", no * size < all.size(), "cursor", Integer.toString(no + 1), "unread", unread);
        }, "notice/v1/list");
        s.route(r -> {
            int n = 0;
            if (r.uid != null) for (Store.Notice x : st.noticesOf(r.uid)) if (!x.read) n++;
            return m("num", n, "unread", n);
        }, "notice/v1/unread");
        s.route(r -> { // id= marks one, type= marks a type, neither marks all
            String uid = me(r), id = r.s("id");
            int type = r.i("type", 0);
            for (Store.Notice n : st.noticesOf(uid)) if ((id == null || id.equals(n.id)) && (type == 0 || type == n.type)) n.read = true;
            return Api.ok();
        }, "notice/v1/read");
        s.route(r -> { // MessageCardModel list, one card per notice type
            String uid = me(r);
            List<Object> cards = new ArrayList<>();
            for (int type = 1; type <= 6; type++) {
                Store.Notice last = null;
                int unread = 0;
                List<Object> details = new ArrayList<>();
                for (Store.Notice n : st.noticesOf(uid)) {
                    if (n.type != type) continue;
                    if (last == null) last = n;
                    if (!n.read) unread++;
                    Store.Comment c = st.comments.get(n.objectId);
                    if ((type == 2 || type == 5) && c != null && details.size() < 3) {
                        Store.User from = st.users.get(c.userId);
                        details.add(m("commentId", c.id, "type", type, "deleted", c.deleted,
                                "parentCommentId", c.replyToId == null ? "0" : c.replyToId, "rootCommentId", c.rootId == null ? "0" : c.rootId,
                                "userName", from == null ? "" : from.nickName, "content", c.content));
                    }
                }
                if (last == null) continue;
                cards.add(m("type", type, "userId", last.fromUid == null ? "" : last.fromUid, "badgeType", 0, "status", 0,
                        "desc", last.text, "unreadCount", unread, "commentDetails", details));
            }
            return cards;
        }, "notice/v1/cards");
    }
}
