/*
 * Wraps a single long count under the key "total" and is tagged as a RadarData.Value.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvokeEventValue implements Serializable, RadarData.Value {
    public static final long serialVersionUID = 7000376512465043389L;
    @SerializedName(value = "total")
    public long total;

}
