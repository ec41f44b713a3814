// Stand-in for the Westeros renderer's AR plugin (it adds no effect on a device without the camera engine).
package com.kwai.video.westeros.v2.yar;

public class YarPlugin {
}
