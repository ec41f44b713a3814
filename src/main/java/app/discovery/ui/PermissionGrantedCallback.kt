package app.discovery.ui

import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumSdk
import com.zensarel.hlg.ui.discovery.CoverChooseFragment

/** Storage granted: opens the album for one image; the pick comes back to the fragment as its request 201. */
class PermissionGrantedCallback(private val fragment: CoverChooseFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val options = AlbumOptions.Builder()
            .fragment(AlbumFragmentOption.Builder().tabList(intArrayOf(1)).build())
            .limit(AlbumLimitOption.Builder().singleSelect(true).build())
            .build()
        options.activityOption.returnData = true
        AlbumSdk.openAlbumActivity(fragment, options, 201)
    }
}
