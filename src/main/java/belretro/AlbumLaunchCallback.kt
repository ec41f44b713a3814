/*
 * Opens the album picker for choosing one image, with a take-photo entry whose view binder is
 * replaced by a custom one. AvatarPickClickListener hands an instance to the activity's
 * requestPermissions, and invoke then opens the album on the activity that listener holds.
 */
package belretro

import com.zensarel.hlg.ui.publish.albumViewbinder.CustomAbsAlbumTakePhotoItemViewBinde
import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumSdk
import com.velbeno.gifshow.album.viewbinder.AbsAlbumTakePhotoItemViewBinder
import com.velbeno.gifshow.base.fragment.ViewBinderOption

class AlbumLaunchCallback(private val host: AvatarPickClickListener) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored, so every call opens the album in the same way.
     */
    override fun invoke(extra: Boolean) {
        openAlbum()
    }

    private fun openAlbum() {
        val albumOption = AlbumLimitOption.Builder().singleSelect(true).build()
        val fragmentOption = AlbumFragmentOption.Builder().takePhoto(true).tabList(intArrayOf(1)).build()
        val viewBinderOption = ViewBinderOption().registerViewBinder(
            AbsAlbumTakePhotoItemViewBinder::class.java,
            CustomAbsAlbumTakePhotoItemViewBinde::class.java
        )
        val options = AlbumOptions.Builder().fragment(fragmentOption).limit(albumOption).viewbinder(viewBinderOption).build()
        options.activityOption.returnData = true
        AlbumSdk.openAlbumActivity(host.activity, options, 188)
    }
}
