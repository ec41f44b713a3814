/*
 * Epoxy controller that builds a leading DEFAULT tile and then one model for each selected media
 * item. Setting the selection list triggers a rebuild. The DEFAULT tile's click goes to
 * AlbumClickListener. Each item's remove listener gets the item, its index and this controller.
 * jumpAlbum goes through PermissionHelper and hands the outcome to AlbumPermissionCallback.
 */
package com.zensarel.hlg.ui.setting.feedback

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.EpoxyController
import e.F.permission.PermissionHelper
import app.feedback.observer.AlbumClickListener
import app.feedback.observer.AlbumPermissionCallback
import com.main.app.ui.setting.feedback.FeedBackImageModel
import app.feedback.observer.NoOpClickListener
import app.feedback.observer.NoOpClickListenerB
import app.feedback.observer.RemoveMediaClickListener
import com.velbeno.gifshow.models.QMedia

class FeedBackImageController(
    val context: Context,
    val activity: Activity,
    val supportFragmentManager: FragmentManager
) :
    EpoxyController() {

    private val DEFAULT_IMAGE = "DEFAULT"
    var picMaxNum = 9
    val REQUEST_CODE = 100
    /**
     * Null means nothing is selected, and initPic then adds no item models.
     */
    private var selectedFiles: ArrayList<QMedia>? = null

    fun getSelectedFiles(): ArrayList<QMedia>? {
        return selectedFiles
    }

    fun setSelectedFiles(selectedFiles: ArrayList<QMedia>?) {
        this.selectedFiles = selectedFiles
        // 每当设置选中的图片列表时，触发重新构建视图
        requestModelBuild()
    }


    private fun initPic() {
        selectedFiles?.let {
            for (index in it.indices) {
                val qMedia = it[index]
                // The id is the list position, so item ids run from 0 to n-1 and never clash with
                // the DEFAULT tile's id of -1.
                add(
                    FeedBackImageModel()
                        .context(context)
                        .path(qMedia.path)
                        .id(index)
                        .clickListener(NoOpClickListenerB)
                        .removeListener(
                            RemoveMediaClickListener(
                                qMedia,
                                index,
                                this@FeedBackImageController
                            )
                        )
                )
            }
        }
    }

    override fun buildModels() {
        // Added before initPic, so the DEFAULT tile always comes first, ahead of any selected
        // media.
        add(
            FeedBackImageModel()
                .context(context)
                .path(DEFAULT_IMAGE)
                .id(-1L)
                .clickListener(AlbumClickListener(this@FeedBackImageController))
                .removeListener(NoOpClickListener)
        )

        initPic()
    }


    /**
     * The helper gets this method's fragmentManager and context parameters, not the constructor
     * fields. onDenied is passed on unchanged, while onResult and context go into
     * AlbumPermissionCallback.
     */
    fun jumpAlbum(
        fragmentManager: FragmentManager,
        context: Context,
        onResult: (Boolean) -> Unit = {},
        onDenied: () -> Unit
    ) {
        val permissions = arrayOf<String>()

        // the two trailing flags keep their default values
        PermissionHelper.requestPermissionsWithHook(
            context,
            fragmentManager,
            permissions,
            AlbumPermissionCallback(onResult, context),
            onDenied
        )
    }
}
