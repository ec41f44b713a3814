/*
 * Stores one first-frame cost per long-edge size, 960, 1280, 1920 or 3840, each read and written
 * by passing that size; Gson maps every field to a JSON key equal to its size, such as "1920", so
 * costs load from or save to JSON.
 */
package com.kwai.video.clipkit.benchmark;

import com.kwai.video.clipkit.ClipConstant;

import com.google.gson.annotations.SerializedName;

public class BenchmarkFirstFrameCost {
    @SerializedName("960")
    public double edge960Cost = 0.0;
    @SerializedName("1280")
    public double edge1280Cost = 0.0;
    @SerializedName("1920")
    public double edge1920Cost = 0.0;
    @SerializedName("3840")
    public double edge3838Cost = 0.0;

    public double getFirstFrameCost(@ClipConstant.LONG_EDGE_TYPE int longEdgeType) {
        switch (longEdgeType) {
            case 960:
                return edge960Cost;
            case 1280:
                return edge1280Cost;
            case 1920:
                return edge1920Cost;
            case 3840:
                return edge3838Cost;

            // Any other size returns 0.0, the same as an unset entry, so callers cannot tell an
            // unknown size from an unset cost.
            default:
                return 0.0;
        }
    }

    /**
     * Only the four sizes store the cost; any other value matches no case and leaves every field
     * unchanged.
     */
    public void setFirstFrameCost(double cost, @ClipConstant.LONG_EDGE_TYPE int longEdgeType) {
        switch (longEdgeType) {
            case 960:
                edge960Cost = cost;
                break;
            case 1280:
                edge1280Cost = cost;
                break;
            case 1920:
                edge1920Cost = cost;
                break;
            case 3840:
                edge3838Cost = cost;
                break;
        }
    }
}
