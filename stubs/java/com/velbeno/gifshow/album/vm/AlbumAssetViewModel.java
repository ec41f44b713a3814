// Stand-in for the album SDK's view model of the album grid (the tree's AlbumAssetViewModel.kt needs the SDK's
// repositories and live data, which are not here). The album page stand-in keeps its own state.
package com.velbeno.gifshow.album.vm;

import androidx.lifecycle.ViewModel;

public class AlbumAssetViewModel extends ViewModel {
}
