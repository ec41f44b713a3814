// Stand-in for the album SDK's selection limits.
package com.velbeno.gifshow.album;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AlbumLimitOption implements Serializable {
    public boolean singleSelect;
    public int maxCount = 9;
    public long minDurationPerVideo;
    public long minDurationPerVideoForShow;
    public long maxDurationPerVideo = Long.MAX_VALUE;
    public String minDurationPerVideoAlert;
    public String maxDurationPerVideoAlert;
    public String maxCountAlert;
    public boolean mixTypeSupported = true;
    public boolean isMaskUnableItem = true;
    public List<Pattern> allowPatterns = new ArrayList<>();
    public List<Pattern> disallowPatterns = new ArrayList<>();
    public List<String> blackFilePath = new ArrayList<>();
    public long maxTotalVideoDuration = Long.MAX_VALUE;
    public long minSize;
    public long maxSize;

    public int getMaxCount() { return singleSelect ? 1 : maxCount; }
    public long getMaxTotalVideoDuration() { return maxTotalVideoDuration; }
    public long getMinDurationPerVideo() { return minDurationPerVideo; }
    public long getMaxDurationPerVideo() { return maxDurationPerVideo; }
    public long getMinSize() { return minSize; }
    public long getMaxSize() { return maxSize; }

    public static class Builder {
        private final AlbumLimitOption o = new AlbumLimitOption();

        public Builder singleSelect(boolean v) { o.singleSelect = v; return this; }
        public Builder maxCount(int v) { o.maxCount = v; return this; }
        public Builder minDurationPerVideo(long v) { o.minDurationPerVideo = v; return this; }
        public Builder maxDurationPerVideo(long v) { o.maxDurationPerVideo = v; return this; }
        public Builder minDurationPerVideoAlert(String v) { o.minDurationPerVideoAlert = v; return this; }
        public Builder maxDurationPerVideoAlert(String v) { o.maxDurationPerVideoAlert = v; return this; }
        public Builder maxCountAlert(String v) { o.maxCountAlert = v; return this; }
        public Builder allowPatterns(List<Pattern> v) { o.allowPatterns = v; return this; }
        public AlbumLimitOption build() { return o; }
    }
}
