// Stand-in for the album SDK's view model of the album grid (the tree's AlbumAssetViewModel.kt needs the SDK's
// repositories and live data, which are not here). The album page stand-in keeps its own state; this keeps the grid
// cells' selection (in the order picked) and the grid's options, as the app's cell click listeners read them.
package com.velbeno.gifshow.album.vm;

import androidx.lifecycle.ViewModel;
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder;
import com.velbeno.gifshow.models.QMedia;
import java.util.ArrayList;
import java.util.List;

public class AlbumAssetViewModel extends ViewModel {
    private final List<QMedia> selectedMedias = new ArrayList<>();
    private final AlbumOptionHolder albumOptionHolder = new AlbumOptionHolder(false);

    public List<QMedia> getSelectedMedias() { return selectedMedias; }

    public void addSelectItem(QMedia media) { if (!selectedMedias.contains(media)) selectedMedias.add(media); }

    public void removeSelectItem(QMedia media) { selectedMedias.remove(media); }

    public AlbumOptionHolder getAlbumOptionHolder() { return albumOptionHolder; }
}
