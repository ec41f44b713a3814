// Stand-in for the publish prompt over the home feed (local test server): PublishMsgApi.getPublishMsg
// (electric/v1/publishMsg, model UgcPublish) asks the signed-in user to post to the busiest hashtag they joined;
// a user who joined none gets an empty reply (no title), so no prompt shows.
package stubs.server;

import static stubs.server.Views.m;

import java.util.Map;

final class PublishGuideApi {
    static void register(StubServer s) {
        s.route(r -> {
            Store.Tag best = null;
            for (Store.Tag t : s.store.tags.values())
                if (r.uid != null && t.members.contains(r.uid) && (best == null || s.store.tagHeat(t) > s.store.tagHeat(best))) best = t;
            if (best == null) return m();
            String title = "Post to #" + best.name;
            Map<String, Object> highlight = m("start", title.indexOf('#'), "end", title.length());
            return m("title", title, "highlight", highlight, "hashTag", Views.hashTag(s, r, best));
        }, "electric/v1/publishMsg");
    }
}
