// Stand-in for the VOD player SDK's player builder (see KSVodPlayer).
package com.kwai.video.ksvodplayerkit;

import android.content.Context;

public class KSVodPlayerBuilder {
    private final Context context;
    private String dataSource;
    private KSVodVideoContext videoContext;
    private String productName;
    private boolean disableHWCodec;

    public KSVodPlayerBuilder(Context context) {
        this.context = context;
    }

    public KSVodPlayerBuilder setDataSource(String url) {
        dataSource = url;
        return this;
    }

    public KSVodPlayerBuilder setKwaiManifest(Object manifest) {
        dataSource = KSVodPlayer.urlOfManifest(manifest);
        return this;
    }

    public KSVodPlayerBuilder setPlayVideoContext(KSVodVideoContext context) {
        videoContext = context;
        return this;
    }

    public KSVodPlayerBuilder setProductName(String name) {
        productName = name;
        return this;
    }

    public KSVodPlayerBuilder setDisableHWCodec(boolean disable) {
        disableHWCodec = disable;
        return this;
    }

    /**
     * Unlike the SDK builder, this stub never passes productName or disableHWCodec to the built
     * player, so hardware decoding cannot be turned off.
     */
    public KSVodPlayer build() {
        return new KSVodPlayer(context, dataSource, videoContext);
    }
}
