/*
 * Holds one encode result's duration, total size, encode type, encode time and segment duration as
 * plain fields.
 */
package com.kwai.kscapekit.data;

import androidx.annotation.Keep;

@Keep
public class UploadDecisionParams {
    public double duration;
    public double totalSize;
    public int encodeType;
    public double encodeTime;
    public double segmentDuration;
}
