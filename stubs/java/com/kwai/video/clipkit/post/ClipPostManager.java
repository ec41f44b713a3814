// Stand-in for the clip SDK's post manager. There is no video encoder here: "encoding" copies the project's first
// file to the export path; the upload posts it to the local server (multipart POST upload/v1/file with the
// session, signature and clip type, see StandInBackend) and takes "uploadToken" (or "token") from the answer;
// the watermark step copies the export to the watermark path. Callbacks run on the main thread.
package com.kwai.video.clipkit.post;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.backend.StandInBackend;

public class ClipPostManager {
    private static final ClipPostManager INSTANCE = new ClipPostManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> userWaiting = ConcurrentHashMap.newKeySet();
    private Context context;

    public static ClipPostManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Marks a session the user waits for (e.g. after leaving the publish page); it runs like any other. */
    public void userWaitStart(String sessionId) {
        userWaiting.add(sessionId);
    }

    public void add(final ClipPostInfo info, final ClipPostListener listener) {
        executor.execute(() -> run(info, listener));
    }

    private void run(ClipPostInfo info, ClipPostListener listener) {
        ClipPostStatus status = new ClipPostStatus();
        ClipPostResult result = new ClipPostResult();
        try {
            if (info.project == null || info.project.trackAssets.length == 0 || info.project.trackAssets[0].assetPath == null) {
                throw new IOException("empty project");
            }
            File source = new File(info.project.trackAssets[0].assetPath);
            File export = exportFile(info, source);
            status.encodeStatus = ClipPostStatus.RUNNING;
            if (!export.getAbsolutePath().equals(source.getAbsolutePath())) copy(source, export);
            result.exportPath = export.getAbsolutePath();
            status.encodeStatus = ClipPostStatus.DONE;
            progress(listener, info.sessionId, 1, 0, 0);
            status.uploadStatus = ClipPostStatus.RUNNING;
            Map<String, String> fields = new HashMap<>();
            fields.put("sessionId", info.sessionId);
            fields.put("postClipType", String.valueOf(info.postClipType));
            if (info.uploadInfo != null) fields.put("signature", info.uploadInfo.signature);
            JsonObject answer = StandInBackend.postFile("/upload/v1/file", fields, "file", export);
            result.uploadToken = string(answer, "uploadToken");
            if (result.uploadToken == null) result.uploadToken = string(answer, "token");
            status.uploadStatus = ClipPostStatus.DONE;
            progress(listener, info.sessionId, 1, 1, 0);
            if (info.watermarkParam != null && info.watermarkParam.watermarkPath != null) {
                status.watermarkStatus = ClipPostStatus.RUNNING;
                copy(export, new File(info.watermarkParam.watermarkPath));
                result.watermarkPath = info.watermarkParam.watermarkPath;
                status.watermarkStatus = ClipPostStatus.DONE;
                progress(listener, info.sessionId, 1, 1, 1);
            }
            statusChange(listener, info.sessionId, status, result, null);
        } catch (Exception e) {
            if (status.encodeStatus == ClipPostStatus.RUNNING) status.encodeStatus = ClipPostStatus.FAILED;
            if (status.uploadStatus == ClipPostStatus.RUNNING) status.uploadStatus = ClipPostStatus.FAILED;
            if (status.watermarkStatus == ClipPostStatus.RUNNING) status.watermarkStatus = ClipPostStatus.FAILED;
            int code = e instanceof StandInBackend.ServerException ? ((StandInBackend.ServerException) e).result : -1;
            statusChange(listener, info.sessionId, status, result, new ClipPostException(code, e.getMessage(), e));
        } finally {
            userWaiting.remove(info.sessionId);
        }
    }

    private File exportFile(ClipPostInfo info, File source) {
        String p = info.exportPath;
        if (p != null && p.contains("/") && p.lastIndexOf('.') > p.lastIndexOf('/')) return new File(p);
        File dir = context != null ? context.getCacheDir() : source.getParentFile();
        String name = source.getName();
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".mp4";
        return new File(dir, "clip_" + info.sessionId + ext);
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }

    private void progress(ClipPostListener l, String id, double encode, double upload, double watermark) {
        if (l != null) main.post(() -> l.onProgress(id, encode, upload, watermark));
    }

    private void statusChange(ClipPostListener l, String id, ClipPostStatus s, ClipPostResult r, ClipPostException e) {
        if (l != null) main.post(() -> l.onStatusChange(id, s, r, e));
    }
}
