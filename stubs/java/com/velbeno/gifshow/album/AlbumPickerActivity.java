// Stand-in for the album SDK's album page: the grid fragment (AlbumAssetFragment) over the tree's AlbumAssetViewModel,
// which loads the device media store's images and/or videos of the album's tabs and keeps the selection within the
// limit option; a refused pick shows the option's alert. The next-step button returns the selection as
// "album_data_list" (a list of QMedia); a photo taken from the take-photo cell is returned as the pick.
package com.velbeno.gifshow.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.velbeno.gifshow.album.home.AlbumAssetFragment;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumTakePhotoItemViewBinder;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.vm.SelectItemStatus;
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.base.fragment.ViewBinderOption;
import com.velbeno.gifshow.models.QMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumPickerActivity extends androidx.fragment.app.FragmentActivity implements AlbumOptionHolder.Listener {
    static final String TAB = "album_tab", LIMIT = "album_limit", NEXT = "album_next_text", BINDERS = "album_view_binders";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the SDK's context, also when the app's start-up did not init the SDK
        com.velbeno.gifshow.album.impl.AlbumSdkInner.INSTANCE.setAppContext(getApplicationContext());
        AlbumOptions options = new AlbumOptions();
        int[] tabs = getIntent().getIntArrayExtra(TAB);
        if (tabs == null) tabs = AlbumConstants.ALL_TABS;
        AlbumLimitOption limit = (AlbumLimitOption) getIntent().getSerializableExtra(LIMIT);
        if (limit != null) options.limitOption = limit;
        options.uiOption.nextStepButtonText = getIntent().getStringExtra(NEXT);
        ViewBinderOption binders = (ViewBinderOption) getIntent().getSerializableExtra(BINDERS);
        if (binders != null) options.viewBinderOption = binders;
        boolean images = false;
        for (int tab : tabs) images |= tab != AlbumConstants.VIDEO;
        boolean takePhoto = images && options.viewBinderOption.getViewBinders().containsKey(AbsAlbumTakePhotoItemViewBinder.class);
        AlbumOptionHolder holder = new AlbumOptionHolder(options, tabs, takePhoto);
        holder.listener = this;
        AlbumAssetViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new AlbumAssetViewModel(holder, new com.velbeno.gifshow.album.selected.interact.AlbumSelectControllerImpl(holder));
            }
        }).get(AlbumAssetViewModel.class);
        viewModel.getAlbumOptionHolder().listener = this;
        viewModel.getSelectItemStatus().observe(this, status -> {
            AlbumLimitOption l = viewModel.getAlbumOptionHolder().limitOption;
            String alert = status == SelectItemStatus.SELECT_VIDEO_SINGLE_VIDEO_TO_SHORT ? l.minDurationPerVideoAlert
                    : status == SelectItemStatus.SELECT_VIDEO_SINGLE_VIDEO_TO_LONG ? l.maxDurationPerVideoAlert : l.maxCountAlert;
            if (alert != null) Toast.makeText(this, alert, Toast.LENGTH_SHORT).show();
        });
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        if (getSupportFragmentManager().findFragmentByTag("album_grid") == null) {
            getSupportFragmentManager().beginTransaction().add(content.getId(), new AlbumAssetFragment(), "album_grid").commitNow();
        }
    }

    private void finishWith(List<? extends ISelectableData> list) {
        ArrayList<QMedia> picked = new ArrayList<>();
        for (ISelectableData d : list) if (d instanceof QMedia) picked.add((QMedia) d);
        setResult(RESULT_OK, new Intent().putExtra("album_data_list", picked));
        finish();
    }

    @Override
    public void onSelectedDataAsResult(List<? extends ISelectableData> list, android.app.Activity activity) {
        finishWith(list);
    }

    @Override
    public void onClickNextStep(List<QMedia> list, boolean imagesOnly, String taskId, String tag, String activityId) {
        finishWith(list);
    }

    @Override
    public void onPickResult(QMedia media, String taskId) {
        finishWith(Collections.singletonList(media));
    }

    /** A photo just taken: returned as the pick. */
    public void taken(QMedia m) {
        finishWith(Collections.singletonList(m));
    }
}
