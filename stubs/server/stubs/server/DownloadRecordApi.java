// Stand-in for the backend's download records and "not interested" feedback (local test server): each finished
// download of a post's medium is counted per author (miniapp/feed/v1/download/record); each "not interested" in a
// post (type 2) or its author (type 1) is kept (miniapp/feed/v1/uninterest) and read back as "type:id" entries
// (miniapp/feed/v1/uninterest/list).
package stubs.server;

import static stubs.server.Views.m;

import java.util.HashMap;
import java.util.Map;

final class DownloadRecordApi {
    private final Map<String, Integer> counts = new HashMap<>();
    private final java.util.List<String> uninterest = new java.util.ArrayList<>();

    static void register(StubServer s) {
        DownloadRecordApi d = new DownloadRecordApi();
        s.route(r -> {
            synchronized (d) {
                int n = d.counts.merge(r.s("authorId", ""), 1, Integer::sum);
                return m("result", 1, "count", n);
            }
        }, "miniapp/feed/v1/download/record");
        s.route(r -> {
            synchronized (d) {
                d.uninterest.add(r.s("type", "") + ":" + ("1".equals(r.s("type", "")) ? r.s("authorId", "") : r.s("itemId", "")));
                return m("result", 1);
            }
        }, "miniapp/feed/v1/uninterest");
        s.route(r -> {
            synchronized (d) {
                return m("list", new java.util.ArrayList<>(d.uninterest));
            }
        }, "miniapp/feed/v1/uninterest/list");
    }
}
