// Stand-in for the Westeros renderer's audio plugin (it adds no effect on a device without the camera engine).
package com.kwai.video.westeros.audioplugin;

public class AudioPlugin {
}
