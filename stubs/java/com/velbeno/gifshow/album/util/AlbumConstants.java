// Stand-in for the album SDK's constants: the album tabs (0 images and videos, 1 images, 2 videos).
package com.velbeno.gifshow.album.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AlbumConstants {
    public static final int ALL = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int[] IMAGE_AND_VIDEO_TABS = {IMAGE, VIDEO};
    public static final int[] ALL_TABS = {ALL, IMAGE, VIDEO};

    @Retention(RetentionPolicy.SOURCE)
    public @interface AlbumMediaType {
    }
}
