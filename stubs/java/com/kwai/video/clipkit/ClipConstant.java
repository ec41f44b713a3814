// Stand-in for the clip SDK's watermark constants.
package com.kwai.video.clipkit;

public class ClipConstant {
    public enum WatermarkPosition {
        LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
    }

    public enum WatermarkContentAlign {
        LEFT, CENTER, RIGHT
    }
}
