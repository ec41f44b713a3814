// Stand-in for the hot-fix service's backend (local test server), for the app's patch SDK (com.velbeno.patch
// NetworkManager): the patch published for a build (tinkerId), or a rollback of it; the check against the caller's
// applied patch (currentPatchMd5); the patch file; the downloaded, merged and loaded reports, counted per patch MD5
// (rest/zt/appsupport/android/patch/reports lists them). Nothing is published at start unless the environment
// variable HLG_PATCH_FOR names a tinkerId, or until .../patch/publish is called (tinkerId, content or rollback=true).
package stubs.server;

import static stubs.server.Views.m;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

final class PatchApi {
    private static final String P = "rest/zt/appsupport/android/patch/";

    private static final class Published {
        String md5;
        byte[] data;
        boolean rollback;
    }

    private final Map<String, Published> byTinkerId = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> reports = new LinkedHashMap<>();

    static void register(StubServer s) {
        PatchApi p = new PatchApi();
        String env = System.getenv("HLG_PATCH_FOR");
        if (env != null && !env.isEmpty()) p.publish(env, ("patch for " + env).getBytes(StandardCharsets.UTF_8), false);
        s.route(r -> {
            synchronized (p) {
                String tinkerId = r.s("tinkerId");
                if (tinkerId == null) throw new StubServer.Fail(400, 2, "tinkerId missing");
                p.publish(tinkerId, r.s("content", "").getBytes(StandardCharsets.UTF_8), r.bool("rollback"));
                return Api.ok();
            }
        }, P + "publish");
        s.route(r -> {
            synchronized (p) {
                Published pub = p.byTinkerId.get(r.s("tinkerId", ""));
                String current = r.s("currentPatchMd5", "");
                if (pub == null) return m("result", 1, "rollback", false);
                if (pub.rollback) return m("result", 1, "rollback", !current.isEmpty());
                return m("result", 1, "rollback", false, "patch", m("tinkerId", r.s("tinkerId"), "md5", pub.md5,
                        "totalSize", pub.data.length, "url", StubServer.base(r) + P + "file?md5=" + pub.md5));
            }
        }, P + "check");
        s.route(r -> {
            synchronized (p) {
                byte[] data = p.files.get(r.s("md5", ""));
                if (data == null) throw new StubServer.Fail(404, 404, "no such patch");
                return new StubServer.Raw(200, "application/octet-stream", data);
            }
        }, P + "file");
        for (String kind : new String[] {"downloaded", "merged", "loaded"}) {
            s.route(r -> {
                synchronized (p) {
                    String md5 = r.any("downloadPatchMd5", "patchMd5");
                    if (md5 == null) md5 = "";
                    p.reports.computeIfAbsent(md5, k -> new LinkedHashMap<>()).merge(kind, 1, Integer::sum);
                    return Api.ok();
                }
            }, P + "report/" + kind);
        }
        s.route(r -> {
            synchronized (p) {
                return m("result", 1, "reports", new LinkedHashMap<>(p.reports));
            }
        }, P + "reports");
    }

    private void publish(String tinkerId, byte[] data, boolean rollback) {
        Published pub = new Published();
        pub.rollback = rollback;
        if (!rollback) {
            pub.data = data;
            pub.md5 = md5(data);
            files.put(pub.md5, data);
        }
        byTinkerId.put(tinkerId, pub);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
