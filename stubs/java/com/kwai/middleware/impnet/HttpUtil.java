// Stand-in for the comment network SDK's HTTP helper: a file request body that reports its upload progress, and the
// MIME type of a file name (the platform's table).
package com.kwai.middleware.impnet;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class HttpUtil {
    private HttpUtil() {
    }

    public static String getMimeTypeFromFileName(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    public static RequestBody createProgressBody(final String mimeType, final File file, final KwaiProgressCallback callback) {
        return new RequestBody() {
            @Override public MediaType contentType() {
                return MediaType.parse(mimeType);
            }

            @Override public long contentLength() {
                return file.length();
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length(), done = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        sink.write(buf, 0, n);
                        done += n;
                        if (callback != null) callback.onProgress(total, done);
                    }
                }
            }
        };
    }
}
