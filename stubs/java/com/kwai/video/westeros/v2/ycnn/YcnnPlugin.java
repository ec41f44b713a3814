// Stand-in for the Westeros renderer's YCNN model plugin (it adds no effect on a device without the camera engine).
package com.kwai.video.westeros.v2.ycnn;

public class YcnnPlugin {
}
