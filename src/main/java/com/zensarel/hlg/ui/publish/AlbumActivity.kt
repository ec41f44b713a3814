/*
 * Picks media for publishing and routes the chosen items to a publish page. On every resume it
 * logs a page view and, unless finishing, requests album permissions, passing an AlbumLauncher
 * built on this activity as the callback for when they are granted. A result with request code 100
 * and RESULT_OK carries a filtered media list, and the first item's type picks the video or image
 * publish route. The route fields are injected in onCreate, and again in onNewIntent after
 * setIntent, so the latest intent's arguments are the ones passed on.
 */
package com.zensarel.hlg.ui.publish

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.PublishVideoEditModel
import com.zensarel.hlg.model.publish.edit.PublishEditImageModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.models.QMedia
import app.base.VideoCoverHelper
import app.event.EventTracker
import e.F.permission.PermissionHelper
import app.publish.listeners.AlbumLauncher
import app.publish.flow.AlbumPermissionCallback
import app.publish.listeners.NoOpAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * 相册界面
 */
@Route(path = "/app/album")
class AlbumActivity : FragmentActivity() {

    @JvmField
    @Autowired(name = "SELECT_VIDEO")
    var selectVideo = false

    /**
     * Stays 9 when PIC_MAX_NUM is absent, because the injector reads the extra with the field's
     * current value as the default.
     */
    @JvmField
    @Autowired(name = "PIC_MAX_NUM")
    var picMaxNum = 9

    /**
     * Passed on as START_INDEX only when routing images, so -1 reaches the publish page when the
     * caller gave no index.
     */
    @JvmField
    @Autowired(name = "START_INDEX")
    var startIndex = -1

    /**
     * Filled from a JSON string through ARouter's serialization service, not from a Parcelable
     * extra.
     */
    @JvmField
    @Autowired(name = "model_hash_tag")
    var hashTag: HashTag? = null

    @JvmField
    @Autowired(name = "is_draft")
    var isDraft = false

    @JvmField
    @Autowired(name = "model_location")
    var location: LocationItem? = null

    /**
     * Sent with the page-tracking event and forwarded unchanged to whichever publish page is
     * opened.
     */
    @JvmField
    @Autowired(name = "creation_id")
    var creationId: String = ""

    /**
     * Forwarded only on the video route; the image route drops it.
     */
    @JvmField
    @Autowired(name = "CRAFT_ID")
    var enterCraftId: Long = -1

    /**
     * onActivityResult matches results against this code; results with any other code leave the
     * activity open.
     */
    @JvmField
    val albumRequestCode = 100


    /**
     * Delegates to PermissionHelper, wrapping albumOnGranted in an AlbumPermissionCallback tied to
     * this activity, while onRejected is passed through as is.
     */
    fun requestAlbumPermissions(fragment: FragmentManager, context: Context,
                                albumOnGranted: (useAlbum: Boolean) -> Unit,
                                onRejected: () -> Unit) {
        PermissionHelper.requestPermissionsWithHook(
            context,
            fragment,
            arrayOf(

            ),
            AlbumPermissionCallback(this, albumOnGranted, context),
            onRejected
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // finish() runs for every result with this code, so a cancelled pick also closes the
        // activity.
        if (requestCode == albumRequestCode) {
            //选择媒体成功
            if (resultCode == RESULT_OK) {
                val albumDataList = data?.getSerializableExtra("album_data_list") as? List<QMedia>
                // The filtered items are copied into an ArrayList, and a missing extra stays null,
                // so the emptiness check below covers both cases.
                val mediaList = if(null != albumDataList) ArrayList(Util.filterQMedias(albumDataList)) else null
                if (!mediaList.isNullOrEmpty()) {
                    // Only the first item decides the route; a list such as [video, image] goes to
                    // the video page, which uses just that first item.
                    if (mediaList[0].isVideo) {
                        jumpPublishVideo(mediaList)
                    } else {
                        jumpPublishImages(mediaList)
                    }
                }
            }
            // Video routing runs inside a coroutine, so its navigation can happen after this
            // finish() call.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Autowired fields from intent extras before onResume reads creationId.
        ARouter.getInstance().inject(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent must be replaced before injecting, or the injector would read the old
        // intent's extras again.
        setIntent(intent)
        ARouter.getInstance().inject(this)
    }


    override fun onResume() {
        super.onResume()
        EventTracker.trackPage(
            "ALBUM_SELECTOR",
            "",
            Bundle().apply {
                putString("creation_id", creationId)
            }
        )

        // The isFinishing check stops a resume that follows the finish() in onActivityResult from
        // asking for permissions again.
        if (!isFinishing) requestAlbumPermissions(supportFragmentManager, this, AlbumLauncher(this), NoOpAction())
    }


    /**
     * 跳转到发布视频界面
     */
    fun jumpPublishVideo(mediaList: List<QMedia>) {
        val file = Uri.fromFile(File(mediaList[0].path))
        // Without an explicit context, GlobalScope.launch runs on Dispatchers.Default, so cover
        // extraction stays off the main thread.
        GlobalScope.launch {
            // When extraction returns null, the "cover" extra is sent as null.
            val cover = VideoCoverHelper.extractCover(this@AlbumActivity, mediaList[0].path)?.absoluteFile
            ARouter.getInstance()
                .build("/app/publish/video")
                .withObject(
                    "video_model",
                    PublishEditModel(
                        type = 2,
                        videoModel = PublishVideoEditModel(videoUri = file)
                    )
                )
                .withString("cover", cover?.absolutePath)
                .withObject("model_hash_tag", hashTag)
                .withObject("model_location", location)
                .withLong("CRAFT_ID", enterCraftId)
                .withString("creation_id", creationId)
                .withBoolean("is_draft", isDraft)
                .navigation()
        }
    }

    /**
     * 跳转到发布图片界面
     */
    fun jumpPublishImages(mediaList: List<QMedia>) {
        val fileList = ArrayList<Uri>()
        mediaList.forEach {
            val file = Uri.fromFile(File(it.path))
            fileList.add(file)
        }

        // An empty media list leads to no navigation at all.
        if (fileList.size != 0) {
            // Each Uri becomes one type 1 image model, in the order the media were picked.
            val models = ArrayList<PublishEditModel>(fileList.size).apply {
                fileList.forEachIndexed { index, uri ->
                    add(
                        PublishEditModel(
                            type = 1,
                            imageModel = PublishEditImageModel(imageUri = uri)
                        )
                    )
                }
            }
            ARouter.getInstance().build("/app/publish")
                .withObject("model_list", models)
                .withObject("model_hash_tag", hashTag)
                .withObject("model_location", location)
                .withInt("START_INDEX", startIndex)
                .withString("creation_id", creationId)
                .withBoolean("is_draft", isDraft)
                .navigation()
        }
    }

    companion object

}
