/*
 * Holds per-export encoder choices: x264 parameter string, skip flag, software and hardware
 * bitrates, and whether hardware encoding is used.
 */
package com.kwai.kscapekit.data;

import androidx.annotation.Keep;

@Keep
public class PrivateEncodeParams {
    public String x264_params;
    public boolean skip_transcode;
    public long sw_encoder_bitrate;
    public long hw_encoder_bitrate;
    public boolean is_use_hw_encoding;
}
