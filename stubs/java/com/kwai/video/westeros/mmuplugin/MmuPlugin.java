// Stand-in for the Westeros renderer's MMU model plugin (it adds no effect on a device without the camera engine).
package com.kwai.video.westeros.mmuplugin;

public class MmuPlugin {
}
