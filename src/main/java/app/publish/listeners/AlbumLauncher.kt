/*
 * Builds album picker options from the hosting AlbumActivity and opens the album SDK, but only
 * when invoked with false. Every option object is rebuilt on each call. The UI, view binder and
 * limit options are shared by both configurations, which differ only in the fragment tab list and
 * in whether the activity option is attached. The picker result comes back to the activity under
 * its albumRequestCode.
 */
package app.publish.listeners

import com.zensarel.hlg.ui.publish.AlbumActivity
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomAbsAlbumTakePhotoItemViewBinde
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomAlbumAssetItemViewBinder
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomPreviewFragmentViewBinder
import com.velbeno.gifshow.album.AlbumActivityOption
import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumSdk
import com.velbeno.gifshow.album.AlbumUiOption
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumTakePhotoItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.base.fragment.ViewBinderOption

@Suppress("FunctionName")
class AlbumLauncher(private val activity: AlbumActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The launching intent's extras become the album activity option's origin bundle, together
        // with returnData(true).
        val originBundle = activity.intent.extras
        val albumActivityOption =
            AlbumActivityOption.Builder()
                .originBundle(originBundle)
                .returnData(true).build()
        val tabOption =
            AlbumFragmentOption.Builder()
                .takePhoto(false)
                .tabList(intArrayOf(1)).build()
        val tabOption2 =
            AlbumFragmentOption.Builder()
                .takePhoto(false)
                .tabList(intArrayOf(2, 1, 0)).build()

        val uiOption =
            AlbumUiOption.Builder()
                .titleBarRoundCorner(false)
                .showDefaultSelectDescription(false)
                .nextStepButtonText("完成")
                .nextStepWithTotal(true)
                .build()

        // Each registration maps an abstract SDK binder class to the custom subclass the album
        // uses in its place.
        val viewBinderOption =
            ViewBinderOption()
                .registerViewBinder(
                    AbsAlbumAssetItemViewBinder::class.java,
                    CustomAlbumAssetItemViewBinder::class.java,
                )
                .registerViewBinder(
                    AbsPreviewFragmentViewBinder::class.java,
                    CustomPreviewFragmentViewBinder::class.java,
                )
                .registerViewBinder(
                    AbsAlbumTakePhotoItemViewBinder::class.java,
                    CustomAbsAlbumTakePhotoItemViewBinde::class.java,
                )

        // The count limit and its alert both read activity.picMaxNum, so the message always
        // matches the enforced maximum. The video duration bounds are passed to the SDK as given.
        val albumLimitOption =
            AlbumLimitOption.Builder()
                .maxCount(activity.picMaxNum)
                .minDurationPerVideo(1)
                .maxDurationPerVideo(300000)
                .minDurationPerVideoAlert("视频太短 不可选")
                .maxDurationPerVideoAlert("视频太长，不可选")
                .maxCountAlert("不能超过${activity.picMaxNum}张")
                .build()

        val albumOptions =
            AlbumOptions.Builder()
                .fragment(tabOption2)
                .ui(uiOption)
                .viewbinder(viewBinderOption)
                .limit(albumLimitOption).build()
        // Only this second set carries albumActivityOption, so only the non-video path forwards
        // the origin bundle and the returnData flag.
        val albumOptions2 =
            AlbumOptions.Builder()
                .fragment(tabOption)
                .activity(albumActivityOption)
                .ui(uiOption)
                .viewbinder(viewBinderOption)
                .limit(albumLimitOption).build()
        // A true argument opens nothing. With false, selectVideo picks the three-tab
        // configuration, and otherwise the single-tab one is used.
        if (!p1) {
            if (activity.selectVideo) {
                AlbumSdk.openAlbumActivity(activity, albumOptions, activity.albumRequestCode)
            } else {
                AlbumSdk.openAlbumActivity(activity, albumOptions2, activity.albumRequestCode)
            }
        }
    }
}
