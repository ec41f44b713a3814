// Stand-in for the share kit's init config: how to fetch and decode share images.
package com.kwai.middleware.sharekit.interfaces;

import android.graphics.Bitmap;

import com.kwai.middleware.sharekit.model.ShareImage;

import java.io.File;
import java.util.Map;

public interface ShareKitInitConfig {
    File downloadImage(ShareImage image, Map<String, Object> data);

    Bitmap decodeFileWhenSystemNotSupport(File file);
}
