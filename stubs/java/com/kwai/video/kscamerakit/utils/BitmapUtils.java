// Stand-in for the camera kit SDK's bitmap helper: decodes an image file (null if it can't be read).
package com.kwai.video.kscamerakit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static Bitmap decodeImage(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
