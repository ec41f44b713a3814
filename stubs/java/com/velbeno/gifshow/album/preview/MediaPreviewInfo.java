// Stand-in for the album SDK's item of the preview page: a media and its rank in the selection (-1: not selected).
package com.velbeno.gifshow.album.preview;

import com.velbeno.gifshow.models.QMedia;

public class MediaPreviewInfo {
    public QMedia mMedia;
    public int mSelectIndex = -1;

    public MediaPreviewInfo(QMedia media, int selectIndex) {
        mMedia = media;
        mSelectIndex = selectIndex;
    }

    public QMedia getMedia() { return mMedia; }

    public int getSelectIndex() { return mSelectIndex; }

    public boolean isSelected() { return mSelectIndex >= 0; }

    public void select(int index) { mSelectIndex = index; }

    public void unSelect() { mSelectIndex = -1; }

    public void decreaseSelectIndex() { mSelectIndex--; }
}
