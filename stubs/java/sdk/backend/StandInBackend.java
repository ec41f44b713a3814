// Stand-in config holder and HTTP helper for the vendor-SDK stand-ins that need the backend (passport, comments,
// like/collect, follow, upload, share links): they call the local server at baseUrl with OkHttp.
// baseUrl: the value set here, else the app's API URL setting (system property "hlg.api.url", which the start
// points at the local server on 127.0.0.1), else http://127.0.0.1:8080/.
package sdk.backend;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class StandInBackend {
    public static volatile String baseUrl;
    /** Headers sent with every call (e.g. the signed-in user's token), set by the passport stand-in. */
    public static final Map<String, String> headers = new java.util.concurrent.ConcurrentHashMap<>();
    public static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface Callback {
        void onSuccess(JsonObject body);

        void onFailed(Throwable error);
    }

    /** A server answer whose "result" is not 1. */
    public static class ServerException extends IOException {
        public final int result;

        public ServerException(int result, String message) {
            super(message);
            this.result = result;
        }
    }

    private StandInBackend() {}

    /** The server root, without a trailing slash. */
    public static String base() {
        String b = baseUrl != null ? baseUrl : System.getProperty("hlg.api.url", "http://127.0.0.1:8080/");
        return b.endsWith("/") ? b.substring(0, b.length() - 1) : b;
    }

    /** POSTs the form (null values are left out) to path; the answer must be a JSON object with "result" 1. */
    public static JsonObject post(String path, Map<String, ?> form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        if (form != null) for (Map.Entry<String, ?> e : form.entrySet()) if (e.getValue() != null) body.add(e.getKey(), String.valueOf(e.getValue()));
        return execute(path, body.build());
    }

    private static JsonObject execute(String path, okhttp3.RequestBody body) throws IOException {
        Request.Builder request = new Request.Builder().url(base() + (path.startsWith("/") ? path : "/" + path)).post(body);
        for (Map.Entry<String, String> h : headers.entrySet()) request.header(h.getKey(), h.getValue());
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JsonElement json;
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new ServerException(response.code(), "HTTP " + response.code() + " " + path);
            }
            if (!response.isSuccessful() && !(json.isJsonObject() && json.getAsJsonObject().has("result"))) {
                throw new ServerException(response.code(), "HTTP " + response.code() + " " + path);
            }
            if (!json.isJsonObject()) throw new ServerException(0, "not a JSON object: " + path);
            JsonObject obj = json.getAsJsonObject();
            int result = obj.has("result") ? obj.get("result").getAsInt() : 1;
            if (result != 1) {
                String msg = obj.has("error_msg") && !obj.get("error_msg").isJsonNull() ? obj.get("error_msg").getAsString() : "error " + result;
                throw new ServerException(result, msg);
            }
            return obj;
        }
    }

    /** POSTs a multipart form with one file part to path; the answer must be as for post(). */
    public static JsonObject postFile(String path, Map<String, ?> fields, String fileField, java.io.File file) throws IOException {
        okhttp3.MultipartBody.Builder body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        if (fields != null) for (Map.Entry<String, ?> e : fields.entrySet()) if (e.getValue() != null) body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        body.addFormDataPart(fileField, file.getName(), okhttp3.RequestBody.create(file, okhttp3.MediaType.parse("application/octet-stream")));
        return execute(path, body.build());
    }

    /** post() off the main thread; the callback runs on the main thread. */
    public static void postAsync(final String path, final Map<String, ?> form, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                final JsonObject body = post(path, form);
                if (callback != null) main.post(() -> callback.onSuccess(body));
            } catch (final Throwable t) {
                if (callback != null) main.post(() -> callback.onFailed(t));
            }
        });
    }

    /** post() off the main thread, the answer read as type; the callback runs on the main thread. */
    public static <T> void postAsync(String path, Map<String, ?> form, final Class<T> type, final Result<T> result) {
        postAsync(path, form, new Callback() {
            @Override public void onSuccess(JsonObject body) { if (result != null) result.onSuccess(GSON.fromJson(body, type)); }
            @Override public void onFailed(Throwable error) { if (result != null) result.onFailed(error); }
        });
    }

    public interface Result<T> {
        void onSuccess(T value);

        void onFailed(Throwable error);
    }
}
