// Stand-in for the album SDK's holder of an album page's options, as its grid view model reads them: the limits, the
// UI and activity options, the media type loaded (0 videos, 1 images, 2 both, from the page's tabs), the task and
// multi-select of the fragment option, the error texts, whether the grid heads its list with a take-photo cell (the
// cells' positions are then one more than their media's) and the page's listener of the result and its registered view binders.
package com.velbeno.gifshow.album.vm.viewdata;

import android.app.Activity;

import com.velbeno.gifshow.album.AlbumActivityOption;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumOptions;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.album.util.AlbumErrorInfo;
import com.velbeno.gifshow.models.QMedia;

import java.util.List;

public class AlbumOptionHolder {
    public interface Listener {
        void onSelectedDataAsResult(List<? extends ISelectableData> list, Activity activity);

        void onClickNextStep(List<QMedia> list, boolean imagesOnly, String taskId, String tag, String activityId);

        void onPickResult(QMedia media, String taskId);
    }

    public static class FragmentOption {
        public String taskId;
        public boolean enableMultiSelect;
    }

    public final AlbumLimitOption limitOption;
    public final AlbumUiOption uiOption;
    public final AlbumActivityOption activityOption;
    public final FragmentOption fragmentOption = new FragmentOption();
    public final AlbumErrorInfo albumErrorInfo;
    public final int loadType;
    public final com.velbeno.gifshow.base.fragment.ViewBinderOption viewBinderOption;
    public Listener listener;
    private final boolean takePhoto;

    public AlbumOptionHolder(AlbumOptions options, int[] tabs, boolean takePhoto) {
        limitOption = options.limitOption;
        uiOption = options.uiOption;
        viewBinderOption = options.viewBinderOption;
        activityOption = options.activityOption;
        fragmentOption.taskId = options.fragmentOption == null ? null : options.fragmentOption.getTaskId();
        fragmentOption.enableMultiSelect = !limitOption.singleSelect;
        albumErrorInfo = new AlbumErrorInfo(limitOption, uiOption);
        boolean images = false, videos = false;
        for (int tab : tabs) {
            images |= tab != AlbumConstants.VIDEO;
            videos |= tab != AlbumConstants.IMAGE;
        }
        loadType = images && videos ? 2 : images ? 1 : 0;
        this.takePhoto = takePhoto;
    }

    public boolean enableTakePhoto() { return takePhoto; }
}
