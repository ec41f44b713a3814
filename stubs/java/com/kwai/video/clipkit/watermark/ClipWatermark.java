// Stand-in for the clip SDK's watermark: a logo file and a text, with its placements.
package com.kwai.video.clipkit.watermark;

import com.kwai.video.clipkit.ClipConstant;

import java.util.ArrayList;
import java.util.List;

public class ClipWatermark {
    public final String logoPath;
    public final String text;
    public final List<WatermarkAnimation> animations = new ArrayList<>();
    private ClipConstant.WatermarkContentAlign watermarkContentAlign = ClipConstant.WatermarkContentAlign.LEFT;

    public ClipWatermark(String logoPath, String text) {
        this.logoPath = logoPath;
        this.text = text;
    }

    public void addAnimation(WatermarkAnimation animation) {
        animations.add(animation);
    }

    public ClipConstant.WatermarkContentAlign getWatermarkContentAlign() {
        return watermarkContentAlign;
    }

    public void setWatermarkContentAlign(ClipConstant.WatermarkContentAlign align) {
        watermarkContentAlign = align;
    }
}
