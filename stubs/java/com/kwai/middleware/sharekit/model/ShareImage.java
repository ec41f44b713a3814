// Stand-in for the share kit's image: a remote URL or a local file.
package com.kwai.middleware.sharekit.model;

import java.io.File;

public class ShareImage {
    public final String url;
    public final File file;

    private ShareImage(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public static ShareImage createRemote(String url) {
        return new ShareImage(url, null);
    }

    public static ShareImage createLocal(File file) {
        return new ShareImage(null, file);
    }

    public String getUrl() {
        return url;
    }
}
