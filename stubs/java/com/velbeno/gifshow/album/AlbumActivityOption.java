// Stand-in for the album SDK's activity options: extras to hand back, and whether to return the selection as data.
package com.velbeno.gifshow.album;

import android.os.Bundle;

public class AlbumActivityOption {
    public Bundle originBundle;
    public boolean returnData;
    public String activityId;
    public String tag;

    public static class Builder {
        private final AlbumActivityOption o = new AlbumActivityOption();

        public Builder originBundle(Bundle v) { o.originBundle = v; return this; }
        public Builder returnData(boolean v) { o.returnData = v; return this; }
        public AlbumActivityOption build() { return o; }
    }
}
