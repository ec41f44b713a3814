// Stand-in for the album SDK's grid measures: a cell's side for a column count (the screen's width shared out).
package com.velbeno.gifshow.album.preview;

import com.velbeno.gifshow.album.impl.AlbumSdkInner;

public class AlbumUtils {
    public static class AlbumItemSizeInfo {
        public final int mItemSize;

        AlbumItemSizeInfo(int itemSize) { mItemSize = itemSize; }
    }

    public static AlbumItemSizeInfo getItemSize(int columnCount) {
        int width = AlbumSdkInner.INSTANCE.getAppContext().getResources().getDisplayMetrics().widthPixels;
        return new AlbumItemSizeInfo(Math.max(1, width / Math.max(1, columnCount)));
    }
}
