// Stand-in for the album SDK's selection controller interface, which the grid view model delegates to.
package com.velbeno.gifshow.album.selected.interact;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.base.livedata.ListLiveData;

import java.util.List;

import kotlin.Pair;

public interface InternalAlbumSelectController {
    boolean addSelectItem(ISelectableData item);

    boolean changeSelectItem(ISelectableData item, int index, boolean removeCurrent);

    default boolean changeSelectItem(ISelectableData item, int index) {
        return changeSelectItem(item, index, false);
    }

    void clearSelectListeners();

    void clearSelectMedias();

    Pair<Integer, ISelectableData> findFirstEmptyItem(int startIndex);

    String getLastSelectPath();

    MutableLiveData<Integer> getSelectItemStatus();

    ListLiveData<ISelectableData> getSelectListLiveData();

    long getSelectMediasTotalDuration();

    int getSelectedIndex(ISelectableData data);

    List<ISelectableData> getSelectedMedias();

    boolean hasSelectedVideo();

    boolean isSelectable();

    void registerSelectListener(AlbumSelectListener listener);

    boolean removeSelectItem(int index);

    boolean removeSelectItem(ISelectableData item);

    boolean removeUnExistSelectedFiles();

    void setSelectedList(List<ISelectableData> list);

    void showPreview(Fragment fromFragment, int startIndex, List<ISelectableData> datas, int mediaType,
                     ShareViewInfo extras, IPreviewPosChangeListener previewPageScrollHandler);

    void swapSelectItem(int srcIndex, int dstIndex);

    boolean toggleSelectItem(ISelectableData item);

    void unRegisterSelectListener(AlbumSelectListener listener);
}
