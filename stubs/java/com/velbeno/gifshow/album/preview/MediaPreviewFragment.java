// Stand-in for the album SDK's preview page: shown over the album grid, one media a page of its pager (the page shows
// the file name; a swipe turns to the next media), with the app's registered preview binder (AbsPreviewFragmentViewBinder: choose and close buttons) over the page's
// MediaPreviewViewModel. When the view model closes, the media whose selection changed there are selected or
// unselected in the grid's selection, and the grid shows again.
package com.velbeno.gifshow.album.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.models.QMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class MediaPreviewFragment extends Fragment {
    private MediaPreviewViewModel viewModel;
    private AbsPreviewFragmentViewBinder binder;
    private Disposable closing;
    private TextView name;

    /** Opens the preview of datas at startIndex over the grid fragment from. */
    public static void show(Fragment from, int startIndex, List<ISelectableData> datas, AlbumOptionHolder holder) {
        List<ISelectableData> selected = new ViewModelProvider(from.requireActivity()).get(AlbumAssetViewModel.class).getSelectedMedias();
        List<MediaPreviewInfo> infos = new ArrayList<>();
        ArrayList<Integer> selectedIndexes = new ArrayList<>();
        List<QMedia> selectedMedias = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            int rank = selected == null ? -1 : selected.indexOf(datas.get(i));
            infos.add(new MediaPreviewInfo((QMedia) datas.get(i), rank < 0 ? -1 : rank + 1));
            if (rank >= 0) selectedIndexes.add(i);
        }
        if (selected != null) for (ISelectableData d : selected) if (d instanceof QMedia) selectedMedias.add((QMedia) d);
        MediaPreviewFragment page = new MediaPreviewFragment();
        page.viewModel = new MediaPreviewViewModel(infos, startIndex, selectedMedias.size(), selectedIndexes,
                holder.limitOption, holder.viewBinderOption, selectedMedias, 0);
        from.getParentFragmentManager().beginTransaction().hide(from).add(((View) from.requireView().getParent()).getId(), page, "album_preview")
                .addToBackStack("album_preview").commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewModel == null) { // recreated without its data: nothing to preview
            getParentFragmentManager().popBackStack();
            return new View(requireContext());
        }
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        name = new TextView(requireContext());
        page.addView(name);
        Class<?> custom = viewModel.getViewBinderOption().getViewBinder(AbsPreviewFragmentViewBinder.class);
        if (custom != AbsPreviewFragmentViewBinder.class) {
            try {
                binder = (AbsPreviewFragmentViewBinder) custom.getConstructor(Fragment.class, int.class).newInstance(this, 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            View view = binder.getBindView(inflater, page, savedInstanceState);
            binder.bindView(view);
            page.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            binder.onInterceptUserEventAlbum(viewModel);
        }
        PreviewViewPager pager = binder == null ? null : binder.getViewPager();
        if (pager != null) {
            name.setVisibility(View.GONE);
            pager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
                @Override
                public int getCount() { return viewModel.getPreviewMediaList().getSize(); }

                @Override
                public boolean isViewFromObject(View view, Object object) { return view == object; }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    TextView page = new TextView(container.getContext());
                    page.setText(new File(viewModel.getPreviewMediaList().get(position).getMedia().path).getName());
                    container.addView(page);
                    return page;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
            });
            pager.setCurrentItem(viewModel.getCurrentMediaIndex(), false);
            pager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    viewModel.updateCurrentMedia(position);
                    bind();
                }
            });
        }
        closing = viewModel.mOnPreparedToClosePublisher.subscribe(o -> close());
        bind();
        return page;
    }

    private void bind() {
        QMedia media = viewModel.getCurrentMedia().getMedia();
        name.setText(new File(media.path).getName());
        if (binder != null && binder.getChoiceCircle() != null) {
            binder.getChoiceCircle().setVisibility(viewModel.isCurrentMediaSelected() ? View.VISIBLE : View.INVISIBLE);
            binder.getChoiceCircle().setText(viewModel.isCurrentMediaSelected() ? String.valueOf(viewModel.getCurrentMediaSelectIndex() + 1) : "");
        }
    }

    /** The changed media (in selection order) go to the grid's selection; the grid shows again. */
    private void close() {
        AlbumAssetViewModel grid = new ViewModelProvider(requireActivity()).get(AlbumAssetViewModel.class);
        for (MediaPreviewInfo info : viewModel.getChangedMediaList()) {
            if (info.isSelected()) grid.addSelectItem(info.getMedia());
            else grid.removeSelectItem(info.getMedia());
        }
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (closing != null) closing.dispose();
        if (binder != null) binder.onDestroy();
    }
}
