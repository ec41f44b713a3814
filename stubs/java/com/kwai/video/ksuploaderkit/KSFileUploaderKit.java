// Stand-in for the uploader SDK's file uploader: gets an upload token from the app's INetAgent, then uploads the
// file to the local server (multipart POST upload/v1/file with the token and file type, see StandInBackend).
// onComplete gets Success with the answer's "uploadToken" (or the token when the answer has none), else Fail.
package com.kwai.video.ksuploaderkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ks.ksapi.INetAgent;
import com.ks.ksapi.RickonTokenResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import sdk.backend.StandInBackend;

public class KSFileUploaderKit {
    private final Context context;
    private final KSFileUploaderKitConfig config;
    private final INetAgent agent;
    private KSUploaderKitEventListener listener;
    private volatile boolean cancelled;

    public KSFileUploaderKit(Context context, KSFileUploaderKitConfig config, INetAgent agent) {
        this.context = context;
        this.config = config;
        this.agent = agent;
    }

    public void setEventListener(KSUploaderKitEventListener l) {
        listener = l;
    }

    public void cancel() {
        cancelled = true;
    }

    public void startUpload() {
        new Thread(this::upload, "KSFileUploaderKit").start();
    }

    private void upload() {
        try {
            RickonTokenResponse token = agent.fetchRickonToken();
            if (token == null || token.mToken == null) {
                complete(KSUploaderKitCommon.Status.Fail, -2, null);
                return;
            }
            File file = new File(config.filePath);
            if (!file.isFile()) {
                complete(KSUploaderKitCommon.Status.Fail, -3, null);
                return;
            }
            progress(0);
            Map<String, String> fields = new HashMap<>();
            fields.put("token", token.mToken);
            fields.put("fileType", config.fileType);
            JsonObject answer = StandInBackend.postFile("/upload/v1/file", fields, "file", file);
            // In this stub, cancel() is checked only after the whole file has been posted, so it
            // never stops a transfer under way, and onProgress only ever gets 0 and 1.
            if (cancelled) {
                complete(KSUploaderKitCommon.Status.Cancel, -4, null);
                return;
            }
            progress(1);
            String key = answer.has("uploadToken") && !answer.get("uploadToken").isJsonNull() ? answer.get("uploadToken").getAsString() : token.mToken;
            KSUploaderKitLog.i("KSFileUploaderKit", "uploaded " + config.filePath);
            complete(KSUploaderKitCommon.Status.Success, 0, key);
        } catch (StandInBackend.ServerException e) {
            complete(KSUploaderKitCommon.Status.Fail, e.result, e.getMessage());
        } catch (Exception e) {
            complete(KSUploaderKitCommon.Status.Fail, -1, e.getMessage());
        }
    }

    private void progress(final double p) {
        final KSUploaderKitEventListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onProgress(p));
    }

    private void complete(final KSUploaderKitCommon.Status status, final int code, final String message) {
        final KSUploaderKitEventListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onComplete(status, code, message));
    }
}
