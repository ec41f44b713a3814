// Stand-in for the clip SDK's hardware info: the device's board and hardware names as request parameters.
package com.kwai.video.clipkit.hardware;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class HardwareUtils {
    public static Map<String, String> getAzerothRequestParam() {
        Map<String, String> map = new HashMap<>();
        map.put("board", String.valueOf(Build.BOARD));
        map.put("hardware", String.valueOf(Build.HARDWARE));
        return map;
    }
}
