/*
 * Carries encoder settings for the analyzer, such as input and output paths, frame size, frame
 * rate, GOP size, bitrates and x264 parameters, plus status fields.
 */
package com.kwai.kscapekit.data;

import androidx.annotation.Keep;

@Keep
public class EncodeAnalyzerConfig {
    // Cape 接口相关信息
    public boolean isFmp4;
    public boolean isUseHwEncoding;
    public String outputPath;
    public String sourcePath;
    public double fps;
    public double duration;
    public int width;
    public int height;
    public int videoGopSize;
    public long minSwBitrate;
    public long minHwBitrate;
    public long hwAvgBitrate; // 硬转码预估码率
    public String x264Params = "";
    public boolean skipTranscodeCode;

    // 状态提供
    public int isCapeSupport = -1;
    public int modelIndex = -1;
    public String sessionId = "";
    public String tempDir = "";
}
