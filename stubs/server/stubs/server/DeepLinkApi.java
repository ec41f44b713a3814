// Stand-in for the app's backend (local test server): the deep-link SDK's install query (sdk/deeplink/DeepLinkManager,
// read by app/startup/DeepLinkShareCallback). A share click would be matched to an install by the device id; this
// server's share pages are plain pages that record no click with a device id, so no install came from one: the
// answer carries an empty clickId, which the app takes as "no deep link".
package stubs.server;

import static stubs.server.Views.m;

final class DeepLinkApi {
    private DeepLinkApi() {}

    static void register(StubServer s) {
        s.route(r -> m("data", m("clickId", "", "param", "", "deviceId", r.s("deviceId", ""))), "rest/zt/deeplink/query");
    }
}
