/*
 * Opens the album picker with single selection, a take-photo entry and a one-entry tab list,
 * passing the fixed value 188 with the host activity.
 */
package app.profile.edit

import com.zensarel.hlg.ui.publish.albumViewbinder.CustomAbsAlbumTakePhotoItemViewBinde
import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumSdk
import com.velbeno.gifshow.album.viewbinder.AbsAlbumTakePhotoItemViewBinder
import com.velbeno.gifshow.base.fragment.ViewBinderOption

class AlbumLauncherFunction( val host: AlbumPickClickListener) : (Boolean) -> Unit {
    /**
     * The Boolean argument is never read, so every call opens the picker the same way.
     */
    override fun invoke(p1: Boolean) {
        val albumLimitOption = AlbumLimitOption.Builder()
            .singleSelect(true)
            .build()
        val albumFragmentOption = AlbumFragmentOption.Builder()
            .takePhoto(true)
            .tabList(intArrayOf(1))
            .build()
        // Maps the album's take-photo view binder type to the custom binder class, so the picker
        // builds that item with the custom class.
        val viewBinderOption = ViewBinderOption()
            .registerViewBinder(
                AbsAlbumTakePhotoItemViewBinder::class.java,
                CustomAbsAlbumTakePhotoItemViewBinde::class.java
            )

        val albumOptions = AlbumOptions.Builder()
            .fragment(albumFragmentOption)
            .limit(albumLimitOption)
            .viewbinder(viewBinderOption)
            .build()
        // Set on the built options' activityOption, since none of the builder calls above set
        // returnData.
        albumOptions.activityOption.returnData = true
        AlbumSdk.openAlbumActivity(
            host.activity,
            albumOptions,
            188
        )
    }
}
