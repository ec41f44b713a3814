/*
 * Opens the album picker when the bound view is clicked, building all picker options inside the
 * block handed to controller.jumpAlbum, so they are built only when that call runs the block.
 * Fragment, UI, view-binder and limit options are built separately, then merged into one
 * AlbumOptions. AlbumSdk.openAlbumActivity receives those options along with controller.activity
 * and controller.REQUEST_CODE. The selection cap and its alert text both read
 * controller.picMaxNum, so they stay in step.
 */
package app.feedback.observer

import android.view.View
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomAbsAlbumTakePhotoItemViewBinde
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomAlbumAssetItemViewBinder
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomPreviewFragmentViewBinder
import com.zensarel.hlg.ui.setting.feedback.FeedBackImageController
import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumSdk
import com.velbeno.gifshow.album.AlbumUiOption
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumTakePhotoItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.base.fragment.ViewBinderOption
import java.util.ArrayList
import java.util.regex.Pattern

class AlbumClickListener(
    private val controller: FeedBackImageController
) : View.OnClickListener {
    override fun onClick(v: View) {
        controller.jumpAlbum(controller.supportFragmentManager, controller.context, {
            val albumFragmentOption = AlbumFragmentOption.Builder()
                .takePhoto(true)
                .tabList(intArrayOf(2, 1, 0))
                .build()
            val uiOption = AlbumUiOption.Builder()
                .titleBarRoundCorner(false)
                .showDefaultSelectDescription(false)
                .nextStepButtonText("完成")
                .nextStepWithTotal(true)
                .build()
            // Each registration maps an abstract binder type from the album library to a custom
            // binder class, which the picker uses in place of its default.
            val viewBinderOption = ViewBinderOption()
                .registerViewBinder(AbsAlbumAssetItemViewBinder::class.java,
                    CustomAlbumAssetItemViewBinder::class.java)
                .registerViewBinder(AbsPreviewFragmentViewBinder::class.java,
                    CustomPreviewFragmentViewBinder::class.java)
                .registerViewBinder(AbsAlbumTakePhotoItemViewBinder::class.java,
                    CustomAbsAlbumTakePhotoItemViewBinde::class.java)


            // Files pass the filter by extension only. Both patterns are case-insensitive and
            // anchored at the end, so "IMG_01.JPG" and "a.jpeg" match the first pattern, while
            // "clip.mp4.tmp" matches neither.
            val patterns = ArrayList<Pattern>()
            patterns.add(Pattern.compile(".*\\.(jpe?g|png|gif|bmp|heif|heic|webp)$", Pattern.CASE_INSENSITIVE))
            patterns.add(Pattern.compile(".*\\.(asf|avi|avs|flv|m4v|mkv|mov|mp4|mpeg|wav|wmv|jif)$", Pattern.CASE_INSENSITIVE))
            // The alert text takes picMaxNum as it is now; with picMaxNum 9 it reads 不能超过9张.
            val albumLimitOption = AlbumLimitOption.Builder()
                .maxCount(controller.picMaxNum)
                .minDurationPerVideo(1)
                .maxDurationPerVideo(300000L)
                .minDurationPerVideoAlert("视频太短 不可选")
                .maxDurationPerVideoAlert("视频太长，不可选")
                .maxCountAlert("不能超过${controller.picMaxNum}张")
                .allowPatterns(patterns)
                .build()
            val options = AlbumOptions.Builder()
                .fragment(albumFragmentOption)
                .ui(uiOption)
                .viewbinder(viewBinderOption)
                .limit(albumLimitOption)
                .build()

            AlbumSdk.openAlbumActivity(controller.activity, options, controller.REQUEST_CODE)
        }) {

        }
    }
}
