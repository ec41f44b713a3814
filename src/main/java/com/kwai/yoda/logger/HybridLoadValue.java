/*
 * Holds the numeric measurements of a hybrid package load, all as long, and is tagged as a
 * RadarData.Value so it can sit in RadarData.value.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HybridLoadValue implements Serializable, RadarData.Value {
    public static final long serialVersionUID = 913240917365649791L;
    @SerializedName(value = "update_time")
    public long updateTime;
    @SerializedName(value = "download_cost")
    public long downloadCost;
    @SerializedName(value = "startup_time")
    public long startUpTime;
    @SerializedName(value = "size")
    public long size;
}
