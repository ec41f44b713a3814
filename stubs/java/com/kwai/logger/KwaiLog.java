// Stand-in for the log SDK (its members are called by their short names): a = debug, b = error, c = info, d = warn;
// a(path) gives a logger that also appends to that file.
package com.kwai.logger;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

public class KwaiLog {
    public static void a(String tag, String msg) { Log.d(String.valueOf(tag), String.valueOf(msg)); }
    public static void b(String tag, String msg) { Log.e(String.valueOf(tag), String.valueOf(msg)); }
    public static void c(String tag, String msg) { Log.i(String.valueOf(tag), String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.w(String.valueOf(tag), String.valueOf(msg)); }

    /** Uploads the user's logs (the log-upload SDK): nothing is sent here; the callback hears success. */
    public static void a(String userId, app.upload.UploadCallback callback) {
        a("KwaiLog", "upload logs of " + userId);
        if (callback != null) callback.onSuccess();
    }

    private static e.s.p.u sConfig;

    /** Initialises the log SDK with its config: kept; logs go to the platform log. */
    public static void a(android.content.Context context, e.s.p.u config) {
        sConfig = config;
        a("KwaiLog", "init " + config.productName + " at " + config.logDir);
    }

    public static FileLogger a(String path) {
        return new FileLogger(path);
    }

    public static class FileLogger {
        private final String path;

        FileLogger(String path) {
            this.path = path;
        }

        /** Logs at debug level and appends "tag: msg" to the file. */
        public void d(String tag, String msg) {
            a(tag, msg);
            try (FileWriter w = new FileWriter(path, true)) {
                w.write(tag + ": " + msg + "\n");
            } catch (IOException ignored) {
                // the log file is optional
            }
        }
    }
}
