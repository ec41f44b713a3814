// Stand-in for the album SDK's grid fragment: the album page's media (newest first) in a grid of cells over the
// page's AlbumAssetViewModel, which loads them page by page. A cell is the app's registered AbsAlbumAssetItemViewBinder
// (else a plain image cell) under a caption with the file name (and a video's seconds): the grid tags the cell's views
// with their media (R.id.album_media_item_tag_key), shows its pick number and a video's duration; a binder that takes
// no user events gets the SDK's own (tap: pick or unpick). A tap on the caption is a tap on the cell's pick area.
// The app's take-photo cell (AbsAlbumTakePhotoItemViewBinder) heads an image grid: taking a photo opens the device's
// camera (ACTION_IMAGE_CAPTURE), and the photo it returns (the result's data, a file Uri) goes back as the pick.
// The next-step button hands the selection to the view model (clickNextStep).
package com.velbeno.gifshow.album.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeno.gifshow.album.AlbumPickerActivity;
import com.velbeno.gifshow.album.R;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumItemViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumTakePhotoItemViewBinder;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.base.repository.StatefulData;
import com.velbeno.gifshow.models.QMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class AlbumAssetFragment extends Fragment {
    private AlbumAssetViewModel viewModel;
    private final ArrayList<QMedia> medias = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(AlbumAssetViewModel.class);
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), viewModel.getAlbumOptionHolder().uiOption.listColumnCount));
        adapter = new Cells();
        grid.setAdapter(adapter);
        grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1)) viewModel.loadNextPageMediaList(viewModel.getAlbumOptionHolder().loadType);
            }
        });
        page.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button next = new Button(requireContext());
        String text = viewModel.getAlbumOptionHolder().uiOption.nextStepButtonText;
        next.setText(text == null ? "next" : text);
        next.setOnClickListener(v -> viewModel.clickNextStep(this));
        page.addView(next);
        int type = viewModel.getAlbumOptionHolder().loadType;
        (type == 0 ? viewModel.getPaginatedVideoList() : type == 1 ? viewModel.getPaginatedImageList() : viewModel.getPaginatedAllList())
                .observe(getViewLifecycleOwner(), this::onPage);
        viewModel.getSelectListLiveData().observe(getViewLifecycleOwner(), list -> adapter.notifyDataSetChanged());
        if (medias.isEmpty()) viewModel.reloadPaginatedData(false);
        return page;
    }

    private void onPage(StatefulData<Pair<Boolean, List<QMedia>>> page) {
        if (page.getStatus() != StatefulData.Status.SUCCESS || page.getData() == null) return;
        if (page.getData().getFirst()) medias.clear();
        medias.addAll(page.getData().getSecond());
        adapter.notifyDataSetChanged();
    }

    private int offset() {
        return viewModel.getAlbumOptionHolder().enableTakePhoto() ? 1 : 0;
    }

    /** A grid cell (position less the take-photo cell) was tapped for its preview. */
    public void onMediaItemClicked(int position) {
        viewModel.showPreview(this, position, new ArrayList<ISelectableData>(medias), viewModel.getAlbumOptionHolder().loadType, null, null);
    }

    public void onMediaItemTakePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        File photo = new File(data.getData().getPath());
        long now = System.currentTimeMillis() / 1000;
        QMedia media = new QMedia(now, photo.getPath(), 0, photo.length(), now, now, QMedia.TYPE_IMAGE);
        if (getActivity() instanceof AlbumPickerActivity) ((AlbumPickerActivity) getActivity()).taken(media);
    }

    private AbsAlbumItemViewBinder binder(Class<?> base, int viewType) {
        Class<?> custom = viewModel.getAlbumOptionHolder().viewBinderOption.getViewBinder(base);
        if (custom == base) return null;
        try {
            return (AbsAlbumItemViewBinder) custom.getConstructor(Fragment.class, int.class).newInstance(this, viewType);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Cell extends RecyclerView.ViewHolder {
        final AbsAlbumItemViewBinder binder;
        final View pick;
        final ImageView image;
        final TextView caption;

        Cell(View view, AbsAlbumItemViewBinder binder, View pick, ImageView image, TextView caption) {
            super(view);
            this.binder = binder;
            this.pick = pick;
            this.image = image;
            this.caption = caption;
        }
    }

    private class Cells extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            if (position < offset()) return 0;
            return medias.get(position - offset()).isVideo() ? 2 : 1;
        }

        @Override
        public int getItemCount() {
            return medias.size() + offset();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            AbsAlbumItemViewBinder binder = binder(viewType == 0 ? AbsAlbumTakePhotoItemViewBinder.class : AbsAlbumAssetItemViewBinder.class, viewType);
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            View view = binder == null ? null : binder.getBindView(inflater, cell, null);
            ImageView image = null;
            if (view != null) {
                binder.bindView(view);
            } else {
                view = image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(96, 96));
            }
            cell.addView(view);
            TextView caption = new TextView(parent.getContext());
            if (viewType != 0) cell.addView(caption);
            View pick = binder instanceof AbsAlbumAssetItemViewBinder ? ((AbsAlbumAssetItemViewBinder) binder).getMPickNumArea() : null;
            if (binder == null || !binder.onInterceptUserEventAlbum(viewModel)) {
                // the SDK's own: a tap picks or unpicks the cell's media
                if (pick == null) pick = view;
                pick.setOnClickListener(v -> {
                    Object media = v.getTag(R.id.album_media_item_tag_key);
                    if (media instanceof QMedia) viewModel.toggleSelectItem((QMedia) media);
                });
            }
            final View area = pick != null ? pick : view;
            caption.setOnClickListener(v -> area.performClick());
            Cell holder = new Cell(cell, binder, area, image, caption);
            if (binder != null) binder.setViewHolder(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position < offset()) return;
            Cell cell = (Cell) holder;
            QMedia media = medias.get(position - offset());
            cell.pick.setTag(R.id.album_media_item_tag_key, media);
            cell.caption.setText(new File(media.path).getName() + (media.isVideo() ? " (" + media.duration / 1000 + "s)" : ""));
            int rank = viewModel.getSelectedIndex(media);
            if (cell.binder instanceof AbsAlbumAssetItemViewBinder) {
                AbsAlbumAssetItemViewBinder b = (AbsAlbumAssetItemViewBinder) cell.binder;
                for (View v : new View[]{b.getMPreview(), b.getMPickNumArea(), b.getMMaskView()}) if (v != null) v.setTag(R.id.album_media_item_tag_key, media);
                if (b.getMPickNum() != null) b.getMPickNum().setText(rank < 0 ? "" : String.valueOf(rank + 1));
                if (b.getMSelectedMaskView() != null) b.getMSelectedMaskView().setVisibility(rank < 0 ? View.GONE : View.VISIBLE);
                if (b.getMDuration() != null) b.getMDuration().setText(media.isVideo() ? String.format("%d:%02d", media.duration / 60000, media.duration / 1000 % 60) : "");
                if (b.getMPreview() != null && !media.isVideo()) thumbnail(b.getMPreview(), media);
            } else if (cell.image != null) {
                cell.image.setTag(R.id.album_media_item_tag_key, media);
                if (!media.isVideo()) thumbnail(cell.image, media);
            }
        }
    }

    private static void thumbnail(ImageView view, QMedia media) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        view.setImageBitmap(BitmapFactory.decodeFile(media.path, options));
    }
}
