// Stand-in for the backend's download records (local test server): each finished download of a post's medium is
// counted per author (miniapp/feed/v1/download/record).
package stubs.server;

import static stubs.server.Views.m;

import java.util.HashMap;
import java.util.Map;

final class DownloadRecordApi {
    private final Map<String, Integer> counts = new HashMap<>();

    static void register(StubServer s) {
        DownloadRecordApi d = new DownloadRecordApi();
        s.route(r -> {
            synchronized (d) {
                int n = d.counts.merge(r.s("authorId", ""), 1, Integer::sum);
                return m("result", 1, "count", n);
            }
        }, "miniapp/feed/v1/download/record");
    }
}
