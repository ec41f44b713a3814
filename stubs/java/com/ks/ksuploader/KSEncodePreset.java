// Stand-in for the uploader SDK's encode preset (one encoding candidate with its size and times).
package com.ks.ksuploader;

public class KSEncodePreset {
    public final int encodeType;
    public final long totalSize;
    public final int encodeTimeMs;
    public final int durationMs;
    public final int segmentDurationMs;

    public KSEncodePreset(int encodeType, long totalSize, int encodeTimeMs, int durationMs, int segmentDurationMs) {
        this.encodeType = encodeType;
        this.totalSize = totalSize;
        this.encodeTimeMs = encodeTimeMs;
        this.durationMs = durationMs;
        this.segmentDurationMs = segmentDurationMs;
    }
}
