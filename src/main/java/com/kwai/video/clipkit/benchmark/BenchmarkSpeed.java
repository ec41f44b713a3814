/*
 * Stores one speed per long-edge size, 960, 1280, 1920 or 3840, each read and written by passing
 * that size; Gson maps every field to a JSON key equal to its size, such as "3840", so speeds load
 * from or save to JSON.
 */
package com.kwai.video.clipkit.benchmark;

import com.kwai.video.clipkit.ClipConstant;

import com.google.gson.annotations.SerializedName;

public class BenchmarkSpeed {
    @SerializedName("960")
    public double edge960Speed = 0.0;
    @SerializedName("1280")
    public double edge1280Speed = 0.0;
    @SerializedName("1920")
    public double edge1920Speed = 0.0;
    @SerializedName("3840")
    public double edge3838Speed = 0.0;

    public double getSpeed(@ClipConstant.LONG_EDGE_TYPE int longEdgeType) {
        switch (longEdgeType) {
            case 960:
                return edge960Speed;
            case 1280:
                return edge1280Speed;
            case 1920:
                return edge1920Speed;
            case 3840:
                return edge3838Speed;

            // Any other size returns 0.0, the same as an unset speed, so a zero cannot separate an
            // unknown size from an unset one.
            default:
                return 0.0;
        }
    }

    /**
     * Only the four sizes store the speed; any other value falls through the switch and changes
     * nothing.
     */
    public void setSpeed(double speed, @ClipConstant.LONG_EDGE_TYPE int longEdgeType) {
        switch (longEdgeType) {
            case 960:
                edge960Speed = speed;
                break;
            case 1280:
                edge1280Speed = speed;
                break;
            case 1920:
                edge1920Speed = speed;
                break;
            case 3840:
                edge3838Speed = speed;
                break;
        }
    }
}
