// Stand-in for the VOD player SDK's video export: downloads the source video to the output path.
package com.kwai.video.ksvodplayerkit.downloader;

import java.util.Collections;
import java.util.Map;

public class ExportVideoTask extends FileDownloadTask {
    public ExportVideoTask(String url, Map<String, String> headers, Object listener, String outputPath) {
        super(url, Collections.<String>emptyList(), listener, headers, outputPath, "VIDEO");
    }
}
