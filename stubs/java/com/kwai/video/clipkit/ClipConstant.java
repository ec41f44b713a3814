// Stand-in for the clip SDK's constants (watermark places, the long-edge type annotation).
package com.kwai.video.clipkit;

public class ClipConstant {
    public enum WatermarkPosition {
        LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
    }

    public enum WatermarkContentAlign {
        LEFT, CENTER, RIGHT
    }

    /** Marks an int that is a video's long edge in pixels (960, 1280, 1920, 3840). */
    public @interface LONG_EDGE_TYPE {
    }
}
