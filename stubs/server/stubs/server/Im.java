// Stand-in for the IM link's backend (local test server): one-to-one text messages between users, the
// conversation list with unread counts, read marks and deleted conversations, for the IM SDK stand-in (e.s.h.J_2).
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Api.fail;
import static stubs.server.Api.me;
import static stubs.server.Views.m;

final class Im {
    static final class Msg {
        long seq, sentTime;
        String from, to, text;
    }

    private final List<Msg> msgs = new ArrayList<>();
    /** "me|peer" -> the last seq read, or deleted, by me. */
    private final Map<String, Long> read = new HashMap<>(), deleted = new HashMap<>();

    private static boolean between(Msg x, String a, String b) {
        return a.equals(x.from) && b.equals(x.to) || b.equals(x.from) && a.equals(x.to);
    }

    private static Map<String, Object> view(Msg x) {
        return m("seq", x.seq, "id", "m" + x.seq, "targetType", 0, "target", x.to, "sender", x.from, "text", x.text,
                "sentTime", x.sentTime, "outboundStatus", 1);
    }

    private static String peer(Req r) {
        String t = r.any("targetId", "target");
        if (t == null) throw fail(400, "targetId required");
        return t;
    }

    private long last(String a, String b) {
        long seq = 0;
        for (Msg x : msgs) if (between(x, a, b)) seq = x.seq;
        return seq;
    }

    static void register(StubServer s) {
        Im im = new Im();
        Store st = s.store;
        s.route(r -> { // the conversations of the signed-in user, newest first
            String me = me(r);
            Map<String, Map<String, Object>> byPeer = new LinkedHashMap<>();
            for (int i = im.msgs.size() - 1; i >= 0; i--) {
                Msg x = im.msgs.get(i);
                if (!me.equals(x.from) && !me.equals(x.to)) continue;
                String peer = me.equals(x.from) ? x.to : x.from, key = me + "|" + peer;
                if (x.seq <= im.deleted.getOrDefault(key, 0L)) continue;
                Map<String, Object> c = byPeer.get(peer);
                if (c == null) byPeer.put(peer, c = m("target", peer, "targetType", 0, "category", 0, "unreadCount", 0,
                        "lastText", x.text, "updatedTime", x.sentTime));
                if (me.equals(x.to) && x.seq > im.read.getOrDefault(key, 0L)) c.put("unreadCount", (Integer) c.get("unreadCount") + 1);
            }
            return m("conversations", new ArrayList<>(byPeer.values()));
        }, "im/v1/conversations");
        s.route(r -> { // a page of messages older than anchorSeq (none or -1: the newest), oldest first
            String me = me(r), peer = peer(r);
            long anchor = r.i("anchorSeq", -1), from = im.deleted.getOrDefault(me + "|" + peer, 0L);
            int count = r.i("count", 20);
            List<Msg> all = new ArrayList<>();
            for (Msg x : im.msgs) if (between(x, me, peer) && x.seq > from && (anchor <= 0 || x.seq < anchor)) all.add(x);
            List<Object> page = new ArrayList<>();
            for (Msg x : all.subList(Math.max(0, all.size() - count), all.size())) page.add(view(x));
            return m("messages", page, "hasMore", all.size() > count);
        }, "im/v1/messages");
        s.route(r -> {
            String me = me(r), peer = peer(r), text = r.s("text", "");
            if (!st.users.containsKey(peer)) throw fail(404, "no such user: " + peer);
            if (st.blocked(me, peer)) throw fail(403, "blocked");
            Msg x = new Msg();
            x.seq = im.msgs.size() + 1;
            x.sentTime = System.currentTimeMillis();
            x.from = me; x.to = peer; x.text = text;
            im.msgs.add(x);
            im.read.put(me + "|" + peer, im.last(me, peer));
            return m("message", view(x));
        }, "im/v1/send");
        s.route(r -> { String me = me(r), peer = peer(r); im.read.put(me + "|" + peer, im.last(me, peer)); return Api.ok(); }, "im/v1/read");
        s.route(r -> { String me = me(r), peer = peer(r); im.deleted.put(me + "|" + peer, im.last(me, peer)); return Api.ok(); }, "im/v1/delete");
    }
}
