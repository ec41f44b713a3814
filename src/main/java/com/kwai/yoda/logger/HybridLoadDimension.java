/*
 * Describes the outcome of loading one hybrid package, identified by hy_id and hy_version, and is
 * tagged as a RadarData.Dimension.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HybridLoadDimension implements Serializable, RadarData.Dimension {
    public static final long serialVersionUID = -3765688940160183110L;
    @SerializedName(value = "result_type")
    public String resultType;
    @SerializedName(value = "yoda_version")
    public String yodaVersion;
    @SerializedName(value = "is_patch")
    public boolean isPatch;
    @SerializedName(value = "hy_id")
    public String hyId;
    @SerializedName(value = "hy_version")
    public String hyVersion;
    /**
     * Starts empty rather than null; with Gson's default settings null fields are left out, so the
     * key still appears when no error was set.
     */
    @SerializedName(value = "error_msg")
    public String errorMessage = "";
}
