/*
 * Shows a full-screen, transparent dialog that previews a screenshot loaded from a Uri, with a row
 * of four share targets and a cancel button. onCreate sets the layout, then sets up the window,
 * then builds the share list, then starts loading the preview. Tapping a target dismisses this
 * dialog and requests permissions, passing the dialog, the tapped model and a new loading dialog
 * to SharePermissionCallback. shareToChannel turns an integer channel into an analytics name, logs
 * the click and sends a ShareRequest through ShareHelper. onStart logs a screen-capture event for
 * the feed.
 */
package com.zensarel.hlg.ui.components.share

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.kwai.middleware.sharekit.model.ShareImage
import com.kwai.middleware.sharekit.model.ShareMessage
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.R
import app.base.ImagePipeline2
import app.share.ShareDialogDismissListener
import app.share.ShareHelper
import app.share.ShareModel
import app.share.SharePermissionCallback
import app.share.platform.ShareItemModel_
import app.share.platform.ScreenshotShareResultCallback
import app.feed.report.FeedReporter
import e.F.permission.PermissionHelper
import app.event.EventTracker
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareScreenshotDialog(
    val activity: FragmentActivity, val uri: Uri,
    val feed: Feed
) : Dialog(activity, R.style.ShareDialogStyle){


    /**
     * Decodes the preview bitmap on an IO coroutine and sets it on the image view on the main
     * thread. The cancel listener is set right away, so the button works before the bitmap
     * arrives.
     */
    fun initOtherMenu() {
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = withContext(Dispatchers.IO) {
                ImagePipeline2.newInstance1().apply {
                    setContext(activity)
                    scaleToMaxSize()
                    loadFromUri(uri)
                }.getBitmap()
            }
            // Views may only be touched on the main thread, so the result is posted back there.
            withContext(Dispatchers.Main) {
                findViewById<AppCompatImageView>(R.id.shareImage).setImageBitmap(bitmap)
            }
        }
        findViewById<AppCompatTextView>(R.id.cancelButton).setOnClickListener(ShareDialogDismissListener(this))
    }

    /**
     * The list order fixes the on-screen order, and each item's index is its Epoxy id, so
     * reordering the list also changes the ids.
     */
    fun initShareList() {
        val shareModels = mutableListOf<ShareModel>()
        shareModels.add(ShareModel("comment",
            context.getString(R.string.share_wechat_friend),
            context.getDrawable(R.drawable.ic_share_comment_icon)))
        shareModels.add(ShareModel("wechat",
            context.getString(R.string.share_wechat),
            context.getDrawable(R.drawable.ic_share_wechat_icon)))
        shareModels.add(ShareModel("qq",
            context.getString(R.string.share_qq),
            context.getDrawable(R.drawable.ic_share_qq_icon)))
        shareModels.add(ShareModel("weibo",
            context.getString(R.string.share_wei_bo),
            context.getDrawable(R.drawable.ic_share_weibo_icon)))
        findViewById<EpoxyRecyclerView>(R.id.shareRecyclerView).withModels {
            shareModels.forEachIndexed { index, shareModel ->
                add(ShareItemModel_().apply {
                    id(index)
                    icon(shareModel.icon)
                    des(shareModel.iconDes)
                    listener {
                        // The loading dialog is only created here. It is handed to the permission
                        // callback, which decides when to show it.
                        val dialog = HlgLoadingDialog(activity)
                        dismiss()
                        // The permission array is empty. SharePermissionCallback receives this
                        // dialog, the tapped ShareModel and the loading dialog.
                        PermissionHelper.requestPermissionsWithHook(activity, activity.supportFragmentManager, emptyArray(), SharePermissionCallback(this@ShareScreenshotDialog, shareModel, dialog))
                    }
                })
            }
        }
    }

    fun setupWindow() {
        // With outside touches ignored, the dialog closes only through the cancel button, the back
        // key or code.
        setCanceledOnTouchOutside(false)
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // 设置背景为全透明
            setBackgroundDrawableResource(android.R.color.transparent)
            setStatusBarColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
        // ImmersionBar is tied to both the activity and this dialog, so the transparent status bar
        // applies to the dialog's window.
        ImmersionBar.with(activity, this).apply {
            transparentStatusBar()
            init()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initShareList and initOtherMenu, because both look up
        // views with findViewById.
        setContentView(R.layout.share_screenshot_dialog)
        setupWindow()
        // 初始化分享列表
        initShareList()
        // 初始化其他菜单
        initOtherMenu()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the event is logged again each time the dialog becomes visible.
        EventTracker.trackEvent("SCREEN_CAPTURE", "", FeedReporter.buildFeedBundle(feed))
    }

    /**
     * 分享逻辑
     * @param file 图片文件
     * @param channel 渠道
     */
    fun shareToChannel(file: File, channel: Int, dialog: HlgLoadingDialog) {
        // 获取选中的渠道名
        val channelName = when (channel) {
            // Example: a channel of 5 gives "Moments". Any value other than 4, 5, 1 or 3 gives
            // null, which is then stored as share_channel.
            4 -> {
                "WeChat"
            }
            5 -> {
                "Moments"
            }
            1 -> {
                "qq"
            }
            3 -> {
                "weibo"
            }
            else -> {
                null
            }
        }
        // 添加分享事件
        EventTracker.trackClick("SHARE_BUTTON", "", FeedReporter.buildFeedBundle(feed)?.apply {
            putString("share_channel", channelName)
            // A fresh UUID is made on each call, so every share attempt gets its own id.
            putString("share_id", UUID.randomUUID().toString())
            putInt("share_type", feed.itemMedia)
            // rec_info is added only when the feed has one.
            feed.recInfo?.let {
                putString("rec_info", it)
            }
        })
        // The channel is passed through unchanged. The title is the feed content plus a trailing
        // space, and the image is the local file.
        ShareHelper().share2(shareRequest = ShareRequest.builder()
            .shareType(3)
            .throughSystemShare(false)
            .onlyClientShare(false)
            .message(ShareMessage.builder()
                .title("${feed.content} ")
                .shareImage(ShareImage.createLocal(file))
                .build())
            .build(),
            context = activity,
            channel = channel,
            callback = ScreenshotShareResultCallback(this, dialog)
        )
    }

    /**
     * Logs whether album access was granted, with enter_type fixed to "screen_capture". Nothing in
     * this class calls it.
     */
    fun reportAlbumAuthorize(isAuthorize: Boolean) {
        EventTracker.trackClick("ALBUM_AUTHORIZE", "", Bundle().apply {
            putString("enter_type", "screen_capture")
            putBoolean("is_authorize", isAuthorize)
        })
    }
}
