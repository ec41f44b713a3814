/*
 * Opens the album SDK picker for a result from an AlbumActivity. It builds the options from the
 * activity's intent extras and its fields. Extending Function1<Boolean, Unit> lets it be passed as
 * a callback, and invoke simply forwards to launchAlbum. Two AlbumOptions sets share the same UI,
 * view-binder and limit options. They differ in tab list and in whether they carry the activity
 * option. When hasClip is true, no picker is opened.
 */
package app.publish.flow

import android.os.Bundle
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

class AlbumLauncher(private val activity: AlbumActivity) : Function1<Boolean, Unit> {

    fun launchAlbum(hasClip: Boolean) {
        val originBundle: Bundle? = activity.intent.extras
        val activityOption = AlbumActivityOption.Builder().originBundle(originBundle).returnData(true).build()
        // Single-tab configuration: only tab 1, with the take-photo entry disabled.
        val singleTabFragmentOption = AlbumFragmentOption.Builder().takePhoto(false).tabList(intArrayOf(1)).build()
        // Three-tab configuration, with tabs shown in the order 2, 1, 0.
        val tabFragmentOption = AlbumFragmentOption.Builder().takePhoto(false).tabList(intArrayOf(2, 1, 0)).build()
        val uiOption = AlbumUiOption.Builder().titleBarRoundCorner(false).showDefaultSelectDescription(false).nextStepButtonText("完成").nextStepWithTotal(true).build()
        // Swaps the SDK's abstract asset-item, preview and take-photo binders for the app's custom
        // subclasses.
        val viewBinderOption = ViewBinderOption().registerViewBinder(AbsAlbumAssetItemViewBinder::class.java, CustomAlbumAssetItemViewBinder::class.java).registerViewBinder(AbsPreviewFragmentViewBinder::class.java, CustomPreviewFragmentViewBinder::class.java).registerViewBinder(AbsAlbumTakePhotoItemViewBinder::class.java, CustomAbsAlbumTakePhotoItemViewBinde::class.java)

        // The count limit and its alert text both come from activity.picMaxNum, so the message
        // matches the limit.
        val limitOption = AlbumLimitOption.Builder().maxCount(activity.picMaxNum).minDurationPerVideo(1) // 视频最小时长
            .maxDurationPerVideo(5 * 60 * 1000L) // 视频最大时长
            .minDurationPerVideoAlert("视频太短 不可选") // 视频时长小于最小时长的提示
            .maxDurationPerVideoAlert("视频太长，不可选") // 视频时长大于最大时长的提示
            .maxCountAlert("不能超过${activity.picMaxNum}张") // 超过最大数量的提示
            .build()

        // This set omits activity(activityOption), so it carries neither the origin bundle nor
        // returnData(true).
        val options: AlbumOptions = AlbumOptions.Builder().fragment(tabFragmentOption).ui(uiOption).viewbinder(viewBinderOption).limit(limitOption).build()
        val singleOptions: AlbumOptions = AlbumOptions.Builder().fragment(singleTabFragmentOption).activity(activityOption).ui(uiOption).viewbinder(viewBinderOption).limit(limitOption).build()
        // With hasClip true, the method does nothing.
        if (!hasClip) {
            // selectVideo chooses the three-tab set; otherwise the single-tab set, which also
            // forwards the extras, is used. The five-minute video cap above is 5 * 60 * 1000 =
            // 300000 ms.
            if (activity.selectVideo) {
                AlbumSdk.openAlbumActivity(activity, options, activity.albumRequestCode)
            } else {
                AlbumSdk.openAlbumActivity(activity, singleOptions, activity.albumRequestCode)
            }
        }
    }

    /**
     * Entry point when this object is used as a callback.
     */
    override fun invoke(hasClip: Boolean) {
        launchAlbum(hasClip)
    }
}
