// Stand-in for the app's backend: a small local HTTP server (JDK com.sun.net.httpserver + Gson) that keeps
// users, posts, likes, collects, follows, blacklists, comments, hashtag groups, places, uploads and notices
// in memory and answers the app's Retrofit interfaces (app/api/*, app/location/LocationApi) and the
// passport, comment, interact/follow and uploader SDK stand-ins (and the hot-fix check, PatchApi). It binds 127.0.0.1 only.
//
// Sign-in rule (no SMS is ever sent): the SMS code accepted for any phone number is 123456.
//
// Answers: the app's Retrofit calls read the model class straight from the body (Response<FeedResp> etc.,
// Gson converter), so each answer IS the model's JSON; every JSON object answer also carries
// "result": 1 (success) and, on failure, "error_msg" — the same result/error_msg pair the app's own
// fallback body uses (app/net/fallback/FakeResponses.java) and that the middleware Response checks
// (errorCode() == 1 is success, app/media/config/HlgExceptionConsumer.kt). Failures use a 4xx status
// with {"result": <code>, "error_msg": "..."}; 401 means "sign in first" (app/interceptor/ExpiredInterceptor
// sends the user to the login page). Passport answers (paths under pass/...) are flat objects too:
// result, error_msg, the payload's fields, and the same payload again under "data".
//
// Who is asking: the token alone, from "Authorization: Bearer T", or the parameter/cookie "hlg.api_st"
// (the passport cookie carries the service token there, the app's common parameters the session's
// security key), "serviceToken" or "passToken". Tokens come from the passport login calls; a refresh
// or a logout ends the old ones. A request without a live token is anonymous (the "ud" user id that
// the app also sends names no one). A path the server does not know answers 404 (logged to stderr).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {
    /** A handler's answer that is not JSON. */
    static final class Raw {
        final int status; final String type; final byte[] data;
        Raw(int status, String type, byte[] data) { this.status = status; this.type = type; this.data = data; }
    }

    /** Thrown by handlers: becomes {"result": code, "error_msg": msg} with the HTTP status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http, code;
        Fail(int http, int code, String msg) { super(msg); this.http = http; this.code = code; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store = new Store();
    final Map<String, Handler> routes = new LinkedHashMap<>();

    private StubServer(int port, String seedPath) throws IOException {
        store.loadSeed(seedPath);
        Api.register(this);
        Passport.register(this);
        UpgradeApi.register(this);
        CommentLocateApi.register(this);
        ProfileExtraApi.register(this);
        MessageApi.register(this);
        FeedbackTracker.register(this);
        PushApi.register(this);
        DownloadRecordApi.register(this);
        PublishGuideApi.register(this);
        PatchApi.register(this);
        SplashApi.register(this);
        DeepLinkApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AtomicInteger n = new AtomicInteger();
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static StubServer start(int port) {
        return start(port, null);
    }

    /** Same, with the seed read from seedPath (a file) when it is not null. */
    public static StubServer start(int port, String seedPath) {
        try {
            return new StubServer(port, seedPath);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) throws Exception {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 8765;
        StubServer s = start(port, a.length > 1 ? a[1] : null);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    void route(Handler h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    // ---------------------------------------------------------------- plumbing

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("media/")) {
                out = Api.media(this, r);
            } else {
                synchronized (store) {
                    identify(r);
                    Handler h = routes.get(r.path);
                    if (h == null && r.path.startsWith("pass/")) h = Passport.find(this, r.path);
                    if (h == null) h = routes.get(r.path.replaceFirst("^(api/|rest/)", ""));
                    if (h == null) h = Api.prefix(this, r.path);
                    if (h == null) System.err.println("stub-server: unknown path " + r.path);
                    if (h == null) throw new Fail(404, 404, "no such endpoint: " + r.path);
                    out = h.handle(r);
                }
            }
        } catch (Fail f) {
            status = f.http;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("result", f.code);
            m.put("error_msg", f.getMessage());
            out = m;
        } catch (Exception | Error e) {
            status = 500;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("result", 500);
            m.put("error_msg", String.valueOf(e));
            out = m;
        }
        byte[] data;
        String type;
        if (out instanceof Raw) {
            Raw raw = (Raw) out;
            status = raw.status; type = raw.type; data = raw.data;
        } else {
            if (out instanceof Map && status == 200) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) out;
                m.putIfAbsent("result", 1);
            }
            data = (out instanceof JsonElement ? out.toString() : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length)); // the size a GET would send
        ex.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(data); }
        }
        ex.close();
    }

    private void identify(Req r) {
        String auth = r.header("Authorization");
        String[] tokens = {
            auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null,
            r.s("hlg.api_st"), r.cookies.get("hlg.api_st"), r.s("serviceToken"), r.s("passToken")
        };
        for (String t : tokens) {
            Store.Session s = store.session(t);
            if (s != null) { r.token = t; if (store.users.containsKey(s.uid)) r.uid = s.uid; return; }
        }
    }

    /** The base URL the client used (its Host header), ending in "/". */
    static String base(Req r) {
        String host = r.header("Host");
        return host == null ? "http://127.0.0.1/" : "http://" + host + "/";
    }
}
