/*
 * Full-screen pager over the image URLs of a PureImageDataStorage. start puts the storage, start
 * position and flags into an ARouter route, and onCreate injects them before building the
 * ViewPager with drag listeners that close the viewer. showOverlay and hideOverlay switch the
 * counter and download icon. startDownload asks for storage permission and leaves the saving to
 * PureImagePermissionCallback.
 */
package com.zensarel.hlg.ui.detail.pureImage

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.detail.pureimage.ImageViewModel
import app.permission.PermissionHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import imageviewer.ImagePagerAdapter
import imageviewer.PureImageDownloadClickListener
import imageviewer.PureImageDragAlphaListener
import imageviewer.PureImageDragCloseListener
import imageviewer.PureImageDragEndListener
import imageviewer.PureImagePageChangeListener
import imageviewer.PureImagePermissionCallback

/**
 * Full-screen viewer of one feed's images: swipe between them, drag down or tap to close, and save the current one
 * when the feed allows downloads.
 */
@Route(path = "/app/detail/pure")
class PureImageViewerActivity : FragmentActivity() {
    @Autowired(name = "feed_data")
    @JvmField
    var feedData: PureImageDataStorage? = null

    /**
     * Defaults to true, so a launch without download_status shows the download icon.
     */
    @Autowired(name = "download_status")
    @JvmField
    var downloadStatus = true

    /**
     * start sets this to true only when more than one image is given.
     */
    @Autowired(name = "has_number")
    @JvmField
    var hasNumber = false

    @Autowired(name = "log_params")
    @JvmField
    var logParams: Bundle? = null

    @Autowired(name = "position")
    @JvmField
    var position = 0

    @Autowired(name = "author_id")
    @JvmField
    var authorId: String? = null

    private val viewModel by viewModels<ImageViewModel>()

    fun imageViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any field below is read; until then they hold their defaults.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_pure_image_viewer)
        // A missing storage or a null list gives an empty pager.
        val images: List<String> = feedData?.imageUrls ?: arrayListOf()
        val start = position
        findViewById<ViewPager>(R.id.imagePager).apply {
            adapter = ImagePagerAdapter(PureImageDragEndListener(this@PureImageViewerActivity),
                PureImageDragCloseListener(this@PureImageViewerActivity), PureImageDragAlphaListener(this@PureImageViewerActivity), images)
            val pageListener = PureImagePageChangeListener(images, this@PureImageViewerActivity)
            addOnPageChangeListener(pageListener)
            // For a start of 0 the pager is already on that page and reports no selection, so the
            // listener is told of the first page directly.
            currentItem = start
            pageListener.onPageSelected(start)
        }
        findViewById<AppCompatImageView>(R.id.downloadIcon).setOnClickListener(PureImageDownloadClickListener(this))
        // Applies hasNumber and downloadStatus once the views exist.
        showOverlay()
    }

    /** The counter shows only for several images, the download button only when the feed allows saving. */
    fun showOverlay() {
        findViewById<AppCompatTextView>(R.id.imageNumber).visibility = if (hasNumber) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.downloadIcon).visibility = if (downloadStatus) View.VISIBLE else View.GONE
    }

    /**
     * Hides both regardless of the flags; showOverlay brings them back according to the flags.
     */
    fun hideOverlay() {
        findViewById<AppCompatTextView>(R.id.imageNumber).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.downloadIcon).visibility = View.GONE
    }

    /** Saving needs storage access; the callback downloads the image shown now. */
    fun startDownload(activity: FragmentActivity, storage: PureImageDataStorage?) {
        // Read and write storage are requested together.
        PermissionHelper.requestPermissions(activity, supportFragmentManager,
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
            PureImagePermissionCallback(this, storage, activity))
    }

    companion object {
        /**
         * has_number is derived here from the list size: 3 URLs give true, while 1 URL or a null
         * list gives false. directToAlbum becomes download_status.
         */
        fun start(imageStorage: PureImageDataStorage, position: Int, directToAlbum: Boolean, hlgId: String?, openShare: Bundle?, context: Context? = null) {
            ARouter.getInstance().build("/app/detail/pure")
                .withSerializable("feed_data", imageStorage)
                .withInt("position", position)
                .withBoolean("download_status", directToAlbum)
                .withBoolean("has_number", (imageStorage.imageUrls?.size ?: 0) > 1)
                .withString("author_id", hlgId)
                .withBundle("log_params", openShare)
                .navigation(context)
        }
    }
}
