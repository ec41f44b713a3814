// Stand-in for the VOD player SDK's file downloader: copies the first reachable URL to the save path on a background thread.
package com.kwai.video.ksvodplayerkit.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileDownloadTask {
    final List<String> urls = new ArrayList<>();
    final Map<String, String> headers;
    final String savePath;

    /**
     * The stub ignores the listener and type, so no callback ever reports progress, completion or
     * failure; the SDK task reports through its listener.
     */
    public FileDownloadTask(String url, List<String> backupUrls, Object listener, Map<String, String> headers, String savePath, String type) {
        urls.add(url);
        urls.addAll(backupUrls);
        this.headers = headers;
        this.savePath = savePath;
    }

    public void start() {
        new Thread(this::run, "file-download").start();
    }

    void run() {
        for (String url : urls) {
            File out = new File(savePath);
            File tmp = new File(savePath + ".tmp");
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
                if (tmp.renameTo(out)) return;
            } catch (Exception e) {
                tmp.delete();
            }
        }
    }
}
