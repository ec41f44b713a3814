// Stand-in for the clip SDK's watermark placement over time.
package com.kwai.video.clipkit.watermark;

import com.kwai.video.clipkit.ClipConstant;

public class WatermarkAnimation {
    public final ClipConstant.WatermarkPosition position;
    public final double duration;
    public double scaleX = 1;
    public double scaleY = 1;

    public WatermarkAnimation(ClipConstant.WatermarkPosition position, double duration) {
        this.position = position;
        this.duration = duration;
    }

    public void setScale(double x, double y) {
        scaleX = x;
        scaleY = y;
    }
}
