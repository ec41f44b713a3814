// Stand-in for the upgrade service's backend (local test server): the latest published version of the app and the
// check against the caller's version code, for the upgrade SDK stand-in (com.velbeno.upgrade.impl.UpgradeModuleImpl).
// Nothing is published at start (so a check finds no upgrade) unless the environment variable HLG_UPGRADE_VERSION gives a
// version code, or until rest/upgrade/publish is called.
package stubs.server;

import static stubs.server.Views.m;

final class UpgradeApi {
    private int versionCode;
    private String versionName, title, content;
    private boolean force;

    static void register(StubServer s) {
        UpgradeApi u = new UpgradeApi();
        String env = System.getenv("HLG_UPGRADE_VERSION");
        if (env != null && env.matches("\\d+")) {
            u.versionCode = Integer.parseInt(env);
            u.versionName = env;
            u.title = "New version " + env;
            u.content = "";
        }
        s.route(r -> {
            synchronized (u) {
                u.versionCode = r.i("versionCode", 0);
                u.versionName = r.s("versionName", String.valueOf(u.versionCode));
                u.title = r.s("title", "New version " + u.versionName);
                u.content = r.s("content", "");
                u.force = "true".equals(r.s("force", "false"));
                return Api.ok();
            }
        }, "rest/upgrade/publish");
        s.route(r -> {
            synchronized (u) {
                boolean can = u.versionCode > r.i("versionCode", 0);
                if (!can) return m("result", 1, "canUpgrade", false);
                return m("result", 1, "canUpgrade", true, "forceUpgrade", u.force, "useMarket", false,
                        "newVersionCode", u.versionCode, "newVersionName", u.versionName, "title", u.title,
                        "content", u.content, "downloadUrl", StubServer.base(r) + "rest/upgrade/package?v=" + u.versionCode);
            }
        }, "rest/upgrade/check");
        s.route(r -> m("result", 1, "package", "hlg-" + r.s("v", "")), "rest/upgrade/package");
    }
}
