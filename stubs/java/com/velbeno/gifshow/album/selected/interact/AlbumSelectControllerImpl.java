// Stand-in for the album SDK's selection controller: the album page's selected items in the order picked, within the
// limit option (count, single select, image/video mix, a video's duration); changes are posted to the selection live
// data and the select listeners; a refused item posts its reason (SelectItemStatus) to selectItemStatus. The preview
// opens as the album page's MediaPreviewFragment over the grid.
package com.velbeno.gifshow.album.selected.interact;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener;
import com.velbeno.gifshow.album.preview.MediaPreviewFragment;
import com.velbeno.gifshow.album.util.Util;
import com.velbeno.gifshow.album.vm.SelectItemStatus;
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder;
import com.velbeno.gifshow.album.vm.viewdata.DataType;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.base.livedata.ListLiveData;
import com.velbeno.gifshow.models.EmptyQMedia;
import com.velbeno.gifshow.models.QMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

public class AlbumSelectControllerImpl implements InternalAlbumSelectController {
    private final AlbumOptionHolder holder;
    private final ArrayList<ISelectableData> selected = new ArrayList<>();
    private final ListLiveData<ISelectableData> selectListLiveData = new ListLiveData<>();
    private final MutableLiveData<Integer> selectItemStatus = new MutableLiveData<>();
    private final List<AlbumSelectListener> listeners = new ArrayList<>();

    public AlbumSelectControllerImpl(AlbumOptionHolder holder) {
        this.holder = holder;
    }

    /** Why media can't be added (a SelectItemStatus), or SELECT_VIDEO_NO_ERROR. */
    public int canNotSelect(QMedia media) {
        AlbumLimitOption limit = holder.limitOption;
        if (media.isVideo() && media.duration < limit.minDurationPerVideo) return SelectItemStatus.SELECT_VIDEO_SINGLE_VIDEO_TO_SHORT;
        if (media.isVideo() && media.duration > limit.maxDurationPerVideo) return SelectItemStatus.SELECT_VIDEO_SINGLE_VIDEO_TO_LONG;
        return SelectItemStatus.SELECT_VIDEO_NO_ERROR;
    }

    private int refusal(ISelectableData item) {
        List<ISelectableData> real = realSelected();
        if (real.size() >= holder.limitOption.getMaxCount() && !holder.limitOption.singleSelect) return SelectItemStatus.SELECT_REACH_MAX_COUNT;
        if (!holder.limitOption.mixTypeSupported && !real.isEmpty() && (real.get(0).getDataType() == DataType.VIDEO) != (item.getDataType() == DataType.VIDEO)) {
            return SelectItemStatus.SELECT_TYPE_NOT_MATCHED;
        }
        return item instanceof QMedia ? canNotSelect((QMedia) item) : SelectItemStatus.SELECT_VIDEO_NO_ERROR;
    }

    private List<ISelectableData> realSelected() {
        List<ISelectableData> real = new ArrayList<>();
        for (ISelectableData d : selected) if (!(d instanceof EmptyQMedia)) real.add(d);
        return real;
    }

    private void changed(ISelectableData item, boolean isSelected) {
        selectListLiveData.changeAll(selected);
        for (AlbumSelectListener l : new ArrayList<>(listeners)) l.onSelectChanged(item, isSelected);
    }

    @Override
    public boolean addSelectItem(ISelectableData item) {
        if (selected.contains(item)) return false;
        int status = refusal(item);
        if (status != SelectItemStatus.SELECT_VIDEO_NO_ERROR) {
            selectItemStatus.setValue(status);
            return false;
        }
        if (holder.limitOption.singleSelect) selected.clear();
        selected.add(item);
        changed(item, true);
        return true;
    }

    @Override
    public boolean changeSelectItem(ISelectableData item, int index, boolean removeCurrent) {
        if (index < 0 || index >= selected.size()) return false;
        ISelectableData old = selected.set(index, item);
        if (removeCurrent) changed(old, false);
        changed(item, true);
        return true;
    }

    @Override
    public void clearSelectListeners() { listeners.clear(); }

    @Override
    public void clearSelectMedias() {
        selected.clear();
        changed(null, false);
    }

    @Override
    public Pair<Integer, ISelectableData> findFirstEmptyItem(int startIndex) {
        for (int i = Math.max(0, startIndex + 1); i < selected.size(); i++) {
            if (selected.get(i) instanceof EmptyQMedia) return new Pair<>(i, selected.get(i));
        }
        return null;
    }

    @Override
    public String getLastSelectPath() {
        List<ISelectableData> real = realSelected();
        return real.isEmpty() ? null : real.get(real.size() - 1).getPath();
    }

    @Override
    public MutableLiveData<Integer> getSelectItemStatus() { return selectItemStatus; }

    @Override
    public ListLiveData<ISelectableData> getSelectListLiveData() { return selectListLiveData; }

    @Override
    public long getSelectMediasTotalDuration() { return Util.INSTANCE.calculateTotalDuration(false, selected); }

    @Override
    public int getSelectedIndex(ISelectableData data) { return selected.indexOf(data); }

    @Override
    public List<ISelectableData> getSelectedMedias() { return selected; }

    @Override
    public boolean hasSelectedVideo() {
        for (ISelectableData d : realSelected()) if (d.getDataType() == DataType.VIDEO) return true;
        return false;
    }

    @Override
    public boolean isSelectable() { return realSelected().size() < holder.limitOption.getMaxCount(); }

    @Override
    public void registerSelectListener(AlbumSelectListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public boolean removeSelectItem(int index) {
        if (index < 0 || index >= selected.size()) return false;
        changed(selected.remove(index), false);
        return true;
    }

    @Override
    public boolean removeSelectItem(ISelectableData item) {
        if (!selected.remove(item)) return false;
        changed(item, false);
        return true;
    }

    @Override
    public boolean removeUnExistSelectedFiles() {
        boolean removed = false;
        for (ISelectableData d : new ArrayList<>(selected)) {
            if (!(d instanceof EmptyQMedia) && !new File(d.getPath()).exists()) removed |= removeSelectItem(d);
        }
        return removed;
    }

    public List<ISelectableData> getSelectedList() { return selected; }

    @Override
    public void setSelectedList(List<ISelectableData> list) {
        selected.clear();
        if (list != null) selected.addAll(list);
        changed(null, true);
    }

    @Override
    public void showPreview(Fragment fromFragment, int startIndex, List<ISelectableData> datas, int mediaType,
                            ShareViewInfo extras, IPreviewPosChangeListener previewPageScrollHandler) {
        MediaPreviewFragment.show(fromFragment, startIndex, datas, holder);
    }

    @Override
    public void swapSelectItem(int srcIndex, int dstIndex) {
        Collections.swap(selected, srcIndex, dstIndex);
        changed(null, true);
    }

    @Override
    public boolean toggleSelectItem(ISelectableData item) {
        return selected.contains(item) ? removeSelectItem(item) : addSelectItem(item);
    }

    @Override
    public void unRegisterSelectListener(AlbumSelectListener listener) { listeners.remove(listener); }
}
