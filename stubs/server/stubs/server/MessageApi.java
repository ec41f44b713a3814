// Stand-in for the message tab's backend (local test server): the message cards built from the signed-in user's
// notices (comments and replies grouped by post, follows, likes and collects), marking a card read, hiding or deleting
// it, and the profiles of chat partners, for the app's message list view model (app.flutter.MessageListViewModel).
// Card types as the message page reads them (MessageFragment): 0 comments on a post, 1 comments in a hashtag's
// chatroom (its id the chatroom's id, with the hashtag's name, icon and member count), 3 likes (its charge notices,
// arg_type 6), 4 collects (arg_type 3), 5 follows (its fans notices, arg_type 4).
package stubs.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.Api.me;
import static stubs.server.Api.pageNo;
import static stubs.server.Api.size;
import static stubs.server.Views.m;

final class MessageApi {
    /** "uid|type|id" of the cards a user hid. */
    private final Set<String> hidden = new HashSet<>();

    /** The card type of a notice (its type 1 like, 2 comment, 3 follow, 4 collect, 5 reply), or -1 for none. */
    private static int cardType(Store st, Store.Notice n) {
        switch (n.type) {
            case 2: case 5: return postOf(st, n).startsWith("chat_") ? 1 : 0;
            case 1: return 3;
            case 4: return 4;
            case 3: return 5;
            default: return -1;
        }
    }

    /** The post a comment-type notice belongs to (a hashtag's chatroom id for a comment there), else "". */
    private static String postOf(Store st, Store.Notice n) {
        Store.Comment c = st.comments.get(n.objectId);
        Store.Tag t = c == null || st.posts.containsKey(c.objectId) ? null : st.tag(c.objectId);
        return c == null ? "" : t != null ? t.chatId() : c.objectId;
    }

    private static String cardKey(Store st, Store.Notice n) {
        int t = cardType(st, n);
        return t + "|" + (t <= 1 ? postOf(st, n) : "");
    }

    private List<Map<String, Object>> cards(StubServer s, Req r, String uid) {
        Store st = s.store;
        Map<String, List<Store.Notice>> byCard = new LinkedHashMap<>();
        for (Store.Notice n : st.noticesOf(uid)) {
            if (cardType(st, n) < 0 || hidden.contains(uid + "|" + cardKey(st, n))) continue;
            byCard.computeIfAbsent(cardKey(st, n), k -> new ArrayList<>()).add(n);
        }
        List<Map<String, Object>> cards = new ArrayList<>();
        for (List<Store.Notice> ns : byCard.values()) {
            Store.Notice last = ns.get(0);
            int type = cardType(st, last), unread = 0;
            for (Store.Notice n : ns) if (!n.read) unread++;
            Map<String, Object> card = m("type", type, "messageType", type, "time", new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date(last.time)), "status", 0,
                    "desc", last.text, "unreadCount", unread, "showFollowCard", false, "userId", "", "title", last.text);
            if (type == 1) {
                Store.Tag t = st.tag(postOf(st, last));
                Map<String, Object> icon = Views.img(r, "media/img/" + t.color.replace("#", "") + "_200x200.png", 200, 200);
                card.put("id", t.chatId());
                card.put("groupName", t.name);
                card.put("memberCount", Views.count(t.members.size()));
                card.put("title", t.name);
                card.put("cover", icon);
                card.put("avatar", icon);
            } else if (type == 0) {
                Store.Post p = st.posts.get(postOf(st, last));
                if (p == null) continue;
                Store.User author = st.users.get(p.authorId);
                card.put("id", p.id);
                card.put("userId", p.authorId);
                card.put("authorName", author == null ? "" : author.nickName);
                if (author != null) card.put("avatar", Views.avatar(r, author));
                card.put("title", p.title);
                if (!p.items.isEmpty()) {
                    Store.Item it = p.items.get(0);
                    card.put("cover", Views.img(r, it.cover != null ? it.cover : it.url, it.w, it.h));
                }
            }
            if (type <= 1) {
                card.put("badgeType", 2);
                List<Object> details = new ArrayList<>();
                for (Store.Notice n : ns) {
                    Store.Comment c = st.comments.get(n.objectId);
                    if (c == null || details.size() >= 3) continue;
                    Store.User from = st.users.get(c.userId);
                    details.add(m("commentId", c.id, "type", n.type == 5 ? 3 : 2, "deleted", c.deleted,
                            "parentCommentId", c.replyToId == null ? "0" : c.replyToId,
                            "rootCommentId", c.rootId == null ? "0" : c.rootId,
                            "userName", from == null ? "" : from.nickName, "content", c.content));
                }
                card.put("commentDetails", details);
            } else {
                card.put("id", last.id);
                card.put("badgeType", 2);
            }
            cards.add(card);
        }
        return cards;
    }

    /** The notices that make up the card of the given type and id (a post or chatroom id for comment cards). */
    private static List<Store.Notice> noticesOf(Store st, String uid, int type, String id) {
        List<Store.Notice> out = new ArrayList<>();
        for (Store.Notice n : st.noticesOf(uid)) {
            if (cardType(st, n) != type) continue;
            if (type <= 1 && !postOf(st, n).equals(id)) continue;
            out.add(n);
        }
        return out;
    }

    static void register(StubServer s) {
        MessageApi api = new MessageApi();
        Store st = s.store;
        s.route(r -> {
            String uid = me(r);
            synchronized (api) {
                List<Map<String, Object>> all = api.cards(s, r, uid);
                int no = pageNo(r), size = size(r, 20), unread = 0;
                for (Map<String, Object> c : all) unread += (Integer) c.get("unreadCount");
                return m("list", Store.page(all, no, size), "hasMore", no * size < all.size(), "unread", unread);
            }
        }, "message/v1/cards");
        s.route(r -> {
            String uid = me(r);
            for (Store.Notice n : noticesOf(st, uid, r.i("type", -1), r.s("id", ""))) n.read = true;
            return Api.ok();
        }, "message/v1/card/read");
        s.route(r -> {
            String uid = me(r);
            int type = r.i("type", -1);
            synchronized (api) {
                api.hidden.add(uid + "|" + type + "|" + (type <= 1 ? r.s("id", "") : ""));
            }
            return Api.ok();
        }, "message/v1/card/hide");
        s.route(r -> {
            String uid = me(r);
            st.notices.removeAll(noticesOf(st, uid, r.i("type", -1), r.s("id", "")));
            return Api.ok();
        }, "message/v1/card/delete");
        s.route(r -> {
            List<Object> authors = new ArrayList<>();
            for (String id : r.s("userIds", "").split(",")) {
                Store.User u = st.users.get(id.trim());
                if (u == null) continue;
                authors.add(m("userId", u.id, "nickname", u.nickName, "avatar", Views.avatar(r, u),
                        "following", st.follows(r.uid, u.id) ? 1 : 0, "followed", st.follows(u.id, r.uid) ? 1 : 0));
            }
            return m("authors", authors);
        }, "message/v1/profiles");
    }
}
