// Stand-in for the push service's backend (local test server): the push token each device registered per channel
// (rest/push/register; rest/push/tokens lists them), and the click, badge and status reports (acknowledged).
package stubs.server;

import static stubs.server.Views.m;

import java.util.LinkedHashMap;
import java.util.Map;

final class PushApi {
    private final Map<String, String> tokens = new LinkedHashMap<>();

    static void register(StubServer s) {
        PushApi p = new PushApi();
        s.route(r -> {
            synchronized (p) {
                p.tokens.put(r.s("provider", "unknown"), r.s("providerToken", ""));
                return m("result", 1, "registerInterval", 24L * 60 * 60 * 1000);
            }
        }, "rest/push/register");
        s.route(r -> {
            synchronized (p) {
                return m("result", 1, "tokens", new LinkedHashMap<>(p.tokens));
            }
        }, "rest/push/tokens");
        s.route(r -> Api.ok(), "rest/push/click", "rest/push/badge", "rest/push/status", "rest/push/unregister");
    }
}
