/*
 * Holds the state of a full-screen media preview: the previewable items, which one is current, and
 * the running selection passed in by the caller. The constructor or createDataManager seeds that
 * state. onClickChooseButton then checks the current item against the limits copied from
 * AlbumLimitOption, showing a toast and stopping at the first rule broken; otherwise it updates
 * the count, the position list and the media list together. Toggled items are collected so
 * onClickToClose can sort them by selection order before signalling mOnPreparedToClosePublisher.
 * deleteCurrentMedia removes the current item off the main thread and moves the current position
 * to a neighbour.
 */
package com.velbeno.gifshow.album.preview;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.R;
import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.gifshow.album.repo.MediaUtilKt;
import com.velbeno.gifshow.album.util.AlbumErrorInfo;
import com.velbeno.gifshow.album.util.AlbumLogger;
import com.velbeno.gifshow.album.util.CommonUtil;
import com.velbeno.gifshow.album.util.Util;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.base.fragment.ViewBinderOption;
import com.velbeno.gifshow.base.livedata.ListLiveData;
import com.velbeno.gifshow.models.QMedia;
import com.velbeno.utility.ArrayUtil;
import com.velbeno.utility.CollectionUtils;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import framework.util.GsonProvider;
import widget.toast.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaPreviewViewModel extends ViewModel {
    /**
     * Copied once from AlbumLimitOption; this caps the summed duration of all selected media, and
     * Long.MAX_VALUE turns that check off.
     */
    public final long mMaxDuration;
    /**
     * Per-video duration bounds, checked only for items that Util.isVideoType accepts.
     */
    public final long mSingleVideoMinDuration;
    public final long mSingleVideoMaxDuration;
    public final int mMaxSelectedCount;
    /**
     * Size bounds; a value of zero or less disables that bound.
     */
    public final long mMinSize;
    public final long mMaxSize;
    @Nullable
    public MediaPreviewInfo mCurrentMedia;
    /**
     * This is the position of mCurrentMedia in mPreviewMediaList, not its selection order number;
     * getCurrentMediaIndex returns it.
     */
    public int mCurrentSelectIndex;

    public ListLiveData<MediaPreviewInfo> mPreviewMediaList = new ListLiveData();
    /**
     * Items whose selection was toggled, each added once however often it is toggled; sorted by
     * select index when the preview closes.
     */
    public ArrayList<MediaPreviewInfo> mChangedMediaList = new ArrayList<>();
    public int mSelectedCount;//已选择数量
    /**
     * Positions in mPreviewMediaList of the selected items, kept in step with mSelectedCount and
     * mSelectedMediaList by selectOrUnSelect; updateSelectIndex walks it to renumber.
     */
    public List<Integer> mSelectedMediaIndexList = new ArrayList<>();
    public List<ISelectableData> mSelectedMediaList = new ArrayList<>();
    public final AlbumErrorInfo mAlbumErrorInfo;
    /**
     * Per-type counts of select and unselect taps, keyed by getTypeLoggerStr and handed to
     * AlbumLogger.albumPreviewClose.
     */
    public Map<String, Integer> mSelectCountMap = new HashMap<>(2);
    public Map<String, Integer> mUnSelectCountMap = new HashMap<>(2);

    /**
     * Emits once every time onClickToClose runs, after mChangedMediaList has been sorted.
     */
    public PublishSubject<Object> mOnPreparedToClosePublisher = PublishSubject.create();

    public ViewBinderOption mViewBinderOption;

    public MediaPreviewViewModel(List<MediaPreviewInfo> mediaList,
                                  int index,
                                  int selectedCount,
                                  List<Integer> selectedMediaIndexList,
                                  AlbumLimitOption albumLimitOption,
                                  ViewBinderOption viewBinderOption,
                                  List<QMedia> selectedMediaList,
                                  int errorType) {
        Log.e("PreviewBug","MediaPreviewViewModel index: " + index + " mediaList: " + mediaList.size());
        // The list must be filled before getCurrentMedia(index) runs, because that method clamps
        // index against the list size.
        mPreviewMediaList.changeAll(mediaList);
        mCurrentMedia = getCurrentMedia(index);
        mSelectedCount = selectedCount;
        mSelectedMediaIndexList.addAll(selectedMediaIndexList);
        mMaxSelectedCount = albumLimitOption.getMaxCount();
        mMaxDuration = albumLimitOption.getMaxTotalVideoDuration();
        mSingleVideoMinDuration = albumLimitOption.getMinDurationPerVideo();
        mSingleVideoMaxDuration = albumLimitOption.getMaxDurationPerVideo();
        mMinSize = albumLimitOption.getMinSize();
        mMaxSize = albumLimitOption.getMaxSize();
        this.mAlbumErrorInfo = new AlbumErrorInfo(
                albumLimitOption,
                new AlbumUiOption.Builder().build());
        this.mAlbumErrorInfo.setMErrorType(errorType);
        mViewBinderOption = viewBinderOption;
        // A null selected list is allowed and leaves mSelectedMediaList empty.
        if (selectedMediaList != null) {
            mSelectedMediaList.addAll(selectedMediaList);
        }
    }

    /**
     * Clamps index into the list and records it as the current position; with 5 items, index 7
     * gives position 4 and index -2 gives 0.
     */
    private MediaPreviewInfo getCurrentMedia(int index) {
        if (index < 0) {
            index = 0;
        }
        if (index >= mPreviewMediaList.getSize()) {
            index = mPreviewMediaList.getSize() - 1;
        }
        mCurrentSelectIndex = index;
        return mPreviewMediaList.get(index);
    }

    public static MediaPreviewViewModel createDataManager(String mediaList,
                                                          int selectedIndex,
                                                          int selectedCount,
                                                          ArrayList<Integer> selectedMediaIndexList,
                                                          AlbumLimitOption albumLimitOption,
                                                          ViewBinderOption viewBinderOption,
                                                          List<QMedia> mSelectedMediaList,
                                                          int anInt) {
        // Parses a JSON array of MediaPreviewInfo; when ArrayUtil.isEmpty reports the result
        // empty, null is returned instead of a view model, so callers must check.
        MediaPreviewInfo[] mediaData = GsonProvider.getGson().fromJson(mediaList, MediaPreviewInfo[].class);
        if (ArrayUtil.isEmpty(mediaData)) {
            return null;
        }
        return new MediaPreviewViewModel(
                CollectionUtils.arrayToList(mediaData),
                selectedIndex,
                selectedCount,
                selectedMediaIndexList,
                albumLimitOption,
                viewBinderOption,
                mSelectedMediaList,
                anInt);
    }

    public boolean isCurrentMediaSelected() {
        return mCurrentMedia.isSelected();
    }

    /**
     * Closes the preview only when the item ended up selected; an unselect, or a select rejected
     * by a limit, leaves the preview open.
     */
    public void onClickChooseButton() {
        selectOrUnSelect();
        if (mCurrentMedia.isSelected()) {
            onClickToClose(false);
        }
    }

    private void selectOrUnSelect() {
        // Read before toggling, so updateSelectIndex receives the order number the item had while
        // it was selected.
        int currentSelectIndex = mCurrentMedia.getSelectIndex();
        int currentMediaIndex = getCurrentMediaIndex();
        if (isCurrentMediaSelected()) {
            autoIncrease(mUnSelectCountMap, mCurrentMedia.getMedia().getTypeLoggerStr());
            mSelectedCount--;
            mCurrentMedia.unSelect();
            // The cast makes List.remove drop the matching value rather than the element at that
            // position.
            mSelectedMediaIndexList.remove((Integer) currentMediaIndex);
            mSelectedMediaList.remove(mCurrentMedia.getMedia());
            updateSelectIndex(currentSelectIndex);
        } else {
            // Checks run in a fixed order: count, per-video maximum and minimum duration, minimum
            // size, maximum size, total duration; the first failure returns before
            // mChangedMediaList is touched.
            if (mSelectedCount >= mMaxSelectedCount) {
                if (!TextUtils.isEmpty(mAlbumErrorInfo.getMReachMaxCountStr())) {
                    ToastHelper.showToast(mAlbumErrorInfo.getMReachMaxCountStr());
                } else {
                    ToastHelper.showToast(AlbumSdkInner.INSTANCE.getAppContext()
                            .getString(R.string.ksalbum_album_max_select_count, String.valueOf(mMaxSelectedCount)));
                }
                return;
            }
            if (Util.isVideoType(mCurrentMedia.getMedia())) {
                if (mCurrentMedia.getMedia().getDuration() > mSingleVideoMaxDuration) {
                    if (!TextUtils.isEmpty(mAlbumErrorInfo.getMSingleVideoReachMaxDurationStr())) {
                        ToastHelper.showToast(mAlbumErrorInfo.getMSingleVideoReachMaxDurationStr());
                    }
                    // Reports the single video's own duration, with the total-duration flag false.
                    returnDuration(false, mCurrentMedia.getMedia().getDuration());
                    return;
                }
                if (mCurrentMedia.getMedia().getDuration() < mSingleVideoMinDuration) {
                    if (!TextUtils.isEmpty(mAlbumErrorInfo.getMNotReachSingleVideoMinDurationStr())) {
                        ToastHelper.showToast(mAlbumErrorInfo.getMNotReachSingleVideoMinDurationStr());
                    }
                    returnDuration(false, mCurrentMedia.getMedia().getDuration());
                    return;
                }
            }
            if (mMinSize > 0 && mCurrentMedia.getMedia().getSize() < mMinSize) {
                if (!TextUtils.isEmpty(mAlbumErrorInfo.getMReachMaxSizeStr())) {
                    ToastHelper.showToast(mAlbumErrorInfo.getMReachMaxSizeStr());
                }
                return;
            }

            if (mMaxSize > 0 && mCurrentMedia.getMedia().getSize() > mMaxSize) {
                if (!TextUtils.isEmpty(mAlbumErrorInfo.getMReachMaxSizeStr())) {
                    ToastHelper.showToast(mAlbumErrorInfo.getMReachMaxSizeStr());
                }
                return;
            }

            // Adds the current item to the duration of what is already selected; with 50000
            // selected plus 20000 against a 60000 limit, the total 70000 is rejected and reported
            // with the flag true.
            if (mMaxDuration != Long.MAX_VALUE) {
                Long duration = Util.INSTANCE.calculateTotalDuration(false, mSelectedMediaList)
                        + mCurrentMedia.getMedia().getDuration();
                if (duration > mMaxDuration) {
                    if (!TextUtils.isEmpty(mAlbumErrorInfo.getMReachMaxDurationStr())) {
                        ToastHelper.showToast(mAlbumErrorInfo.getMReachMaxDurationStr());
                    } else {
                        ToastHelper.showToast(CommonUtil.string(R.string.ksalbum_fragment_total_asset_limit_duration));
                    }
                    returnDuration(true, duration);
                    return;
                }

            }
            autoIncrease(mSelectCountMap, mCurrentMedia.getMedia().getTypeLoggerStr());
            mSelectedCount++;
            // The new item's order number equals the count after incrementing: with 2 selected, it
            // becomes number 3.
            mCurrentMedia.select(mSelectedCount);
            mSelectedMediaIndexList.add(currentMediaIndex);
            mSelectedMediaList.add(mCurrentMedia.getMedia());
        }
        // A contains check keeps each item in the changed list once, even when it is selected and
        // then unselected.
        if (!mChangedMediaList.contains(mCurrentMedia)) {
            mChangedMediaList.add(mCurrentMedia);
        }
    }

    /**
     * An absent key starts at 1, otherwise the stored count rises by one; a null map or key is
     * ignored.
     */
    private void autoIncrease(Map<String, Integer> logMap, String key) {
        if (logMap == null || key == null) {
            return;
        }
        Integer values = logMap.get(key);
        int value = values == null ? 1 : values + 1;
        logMap.put(key, value);
    }

    /**
     * After the item numbered currentSelectIndex is unselected, every remaining selected item
     * numbered above it moves down by one, so numbers stay gap-free: unselecting 2 out of 1, 2, 3
     * turns 3 into 2.
     */
    private void updateSelectIndex(int currentSelectIndex) {
        for (int mediaIndex : mSelectedMediaIndexList) {
            MediaPreviewInfo previewMedia = mPreviewMediaList.get(mediaIndex);
            if (previewMedia.getSelectIndex() > currentSelectIndex) {
                previewMedia.decreaseSelectIndex();
            }
        }
    }

    /**
     * Sends a click event named select_mask_video whose JSON params hold the rejected duration and
     * whether the total-duration limit caused it.
     */
    private void returnDuration(boolean isTotalDurationLimit, Long duration) {  // 上报时长
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        JsonObject params = new JsonObject();
        params.addProperty("duration", duration);
        params.addProperty("isTotalDuration", isTotalDurationLimit);
        elementPackage.params = params.toString();
        elementPackage.name = "select_mask_video";

        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.elementPackage = elementPackage;

        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }


    public ListLiveData<MediaPreviewInfo> getPreviewMediaList() {
        return mPreviewMediaList;
    }

    public ArrayList<MediaPreviewInfo> getChangedMediaList() {
        return mChangedMediaList;
    }

    public int getCurrentMediaSelectIndex() {
        return mCurrentMedia.getSelectIndex();
    }

    /**
     * The action logged is "close" for a back press, otherwise "pick_" followed by the current
     * item's type string, so the pick path needs mCurrentMedia set.
     */
    public void onClickToClose(boolean isBackPressed) {
        String openPreviewAction;
        if (isBackPressed) {
            openPreviewAction = "close";
        } else {
            openPreviewAction = "pick_" + mCurrentMedia.getMedia().getTypeLoggerStr();
        }
        AlbumLogger.albumPreviewClose(openPreviewAction,
                mSelectCountMap, mUnSelectCountMap);

        // Both branches emit the same signal; sorting is needed only when some item changed.
        if (CollectionUtils.isEmpty(mChangedMediaList)) {
            mOnPreparedToClosePublisher.onNext(new Object());
            return;
        }
        // Sorts ascending by select index, so subscribers receive changed items in the order they
        // were picked.
        Collections.sort(mChangedMediaList, (o1, o2) -> o1.getSelectIndex() - o2.getSelectIndex());
        mOnPreparedToClosePublisher.onNext(new Object());
    }

    public List<ISelectableData> getSelectedMediaList() {
        return mSelectedMediaList;
    }

    public Observable<Integer> deleteCurrentMedia(Context context) {
        // Only QMedia items can be deleted here; for anything else no Observable is built and null
        // is returned, so callers must check.
        if (mCurrentMedia.getMedia() instanceof QMedia) {
            // The deletion runs on the async scheduler, and because observeOn comes before map,
            // the list update below runs on the main scheduler.
            return Observable.fromCallable(() -> MediaUtilKt.deleteQMedia(context, (QMedia) mCurrentMedia.getMedia()))
                    .subscribeOn(AlbumSdkInner.INSTANCE.getSchedulers().async())
                    .observeOn(AlbumSdkInner.INSTANCE.getSchedulers().main())
                    .map(result -> {
                        // Emits -1 if deletion failed, 0 if the list is now empty, and otherwise
                        // the remaining count. On success, the item that moved into the same
                        // position becomes current, or the new last item if the last was removed.
                        if (result) {
                            mPreviewMediaList.removeAt(mCurrentSelectIndex);
                            if (mPreviewMediaList.getSize() > 0) {
                                // Keeps the same position unless the last item was deleted: with 5
                                // items and position 4 removed, 4 remain and min(4, 3) selects
                                // position 3.
                                updateCurrentMedia(Math.min(mCurrentSelectIndex, mPreviewMediaList.getSize() - 1));
                            } else {
                                return 0;
                            }
                        } else {
                            return -1;
                        }
                        return mPreviewMediaList.getSize();
                    });
        }
        return null;
    }

    /**
     * Does no clamping, so position must already lie within mPreviewMediaList.
     */
    public void updateCurrentMedia(int position) {
        mCurrentSelectIndex = position;
        mCurrentMedia = mPreviewMediaList.get(position);
    }

    public ViewBinderOption getViewBinderOption() {
        return mViewBinderOption;
    }

    public int getCurrentMediaIndex() {
        return mCurrentSelectIndex;
    }

    /**
     * Uses the same test as the first check in selectOrUnSelect, so it predicts whether a new
     * selection would be refused for count.
     */
    public boolean reachMaxSelectedCount() {
        return mSelectedCount >= mMaxSelectedCount;
    }

    public MediaPreviewInfo getCurrentMedia() {
        return mCurrentMedia;
    }
}
