/*
 * Shows a dialog that downloads one video into the app's external "video" folder with OkDownload,
 * draws its progress in a circle view and then saves the file to the gallery. startDownload
 * enqueues a task whose listener writes the shared progress field and, when the task completes,
 * passes the local file path to dispatchDownloadResult. With downloadMode 0 the download is first
 * reported through PublishViewModel, and either outcome of that report leads on to the completion
 * animation. With any other mode the completion animation runs at once. When the animation ends,
 * saveVideoToGallery runs, then the downloaded file is deleted and a follow-up dialog offers to
 * share the feed to WeChat.
 */
package com.zensarel.hlg.ui.components.dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import app.toast.ToastUtils
import com.kwai.middleware.azeroth.utils.TextUtils
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.white.progressview.CircleProgressView
import com.zensarel.hlg.R
import app.client.core.data.VideoSaver
import app.media.DisplayUtils
import app.event.EventTracker
import com.zensarel.hlg.base.log.ShareLogModel
import com.zensarel.hlg.helper.FileSizeFormatter
import com.zensarel.hlg.helper.PublishViewModel
import com.zensarel.hlg.model.main.feed.Feed
import app.share.platform.ShareWechatProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip

import java.io.File
import java.util.regex.Pattern

/**
 * HlgDownloadDialog
 * 视频下载Dialog
 *
 */
class HlgDownloadDialog(
    val activity: FragmentActivity,
    val feed: Feed,
    val downloadUrl: String,
    val size: String,
    val downloadMode: Int = 1,
    val canceledOnTouchOutside: Boolean = false,
    val trackParams: ShareLogModel? = null,
    val shareTrackParams: ShareLogModel? = null,
    val onDismissCallback: (() -> Unit)? = null
) : Dialog(activity, R.style.HlgPreviewDialog) {

    /**
     * Holds the task from the latest startDownload so the retry button and cancelDownload can
     * cancel it; each restart replaces it.
     */
    var downloadTask: DownloadTask? = null
    /**
     * Set only once the completion animation starts, so onBackPressed can cancel it and stop the
     * gallery save that runs when it ends.
     */
    var animator: ValueAnimator? = null
    /**
     * Percentage from 0 to 100, written by fetchProgress and read by DownloadRetryListener to
     * choose between restarting and cancelling.
     */
    var progress = 0

    /**
     * Does nothing if the path does not exist; the result of delete is ignored.
     */
    fun deleteFile(filePath: String) {
        File(filePath).apply {
            if (exists()) {
                delete()
            }
        }
    }

    private  class DownloadRetryListener (
        private val dialog: HlgDownloadDialog
    ): View.OnClickListener{
        override fun onClick(v: View?) {
            // Progress under 20% counts as early enough to retry: the running task is cancelled
            // and a fresh one started. From 20% on, the button cancels the download and closes the dialog. Progress
            // starts at 0, so a tap before any bytes arrive also restarts.
            if (dialog.progress in 0..19) {
                dialog.downloadTask?.let {
                    it.cancel()
                }
                dialog.startDownload()
            } else {
                dialog.cancelDownload()
            }
        }
    }

    /**
     * Must run after setContentView, since every view here is looked up by id in the dialog's
     * layout.
     */
    fun initViews() {
        val contentLayout = GradientDrawable()
        contentLayout.setColor(ContextCompat.getColor(context, R.color.c_FFFFFF))
        // Eight values give an x and y radius to each of the four corners, so all corners are
        // rounded by 12 dp.
        contentLayout.cornerRadii = floatArrayOf(
            context.dip(12).toFloat(),
            context.dip(12).toFloat(),
            context.dip(12).toFloat(),
            context.dip(12).toFloat(),
            context.dip(12).toFloat(),
            context.dip(12).toFloat(),
            context.dip(12).toFloat(),
            context.dip(12).toFloat()
        )
        findViewById<RelativeLayout>(R.id.dialogContainer).background =contentLayout

        val cancelDrawable = GradientDrawable()
        cancelDrawable.cornerRadius = context.dip(14).toFloat()
        cancelDrawable.setColor(ContextCompat.getColor(context, R.color.c_F1F1F1))
        findViewById<AppCompatTextView>(R.id.cancelButton).background =cancelDrawable
        findViewById<AppCompatTextView>(R.id.cancelButton).setOnClickListener(DownloadRetryListener(this))
        try {
            // size is a byte count as text. It is shown only above 10 MiB (10,485,760 bytes):
            // "20000000" shows the formatted size, "5000000" or "" show the plain title, and a
            // non-numeric value throws NumberFormatException and lands in the catch with the same
            // plain title.
            if (size.isNotEmpty() && size.toLong() > 10 * 1024 * 1024) {
                findViewById<AppCompatTextView>(R.id.downloadContent).text =
                    context.getString(R.string.Hlg_Dialog_ContentText, FileSizeFormatter.format(size.toLong()))
            }else{
                findViewById<AppCompatTextView>(R.id.downloadContent).text =
                    context.getString(R.string.Hlg_Dialog_ContentTitle)
            }
        }catch (e:Exception){
            findViewById<AppCompatTextView>(R.id.downloadContent).text =
                context.getString(R.string.Hlg_Dialog_ContentTitle)

        }

        // The tip text is set on a later pass of the view's message queue; taskStart overwrites it
        // once the download begins.
        findViewById<AppCompatTextView>(R.id.downloadContent).post(object : Runnable{
            override fun run() {
                findViewById<AppCompatTextView>(R.id.downloadTips).text =context.getString(R.string.Hlg_Dialog_Complete_Tips)
            }
        })
    }

    fun startDownload() {
        // mkdir creates only the last folder, so this relies on getExternalFilesDir having created
        // its own directory.
        val cacheDir = activity.getExternalFilesDir(null)
        val cachePathFile = File(cacheDir, "/video")
        if (!cachePathFile.exists()) {
            cachePathFile.mkdir()
        }
        // Called on the dispatcher before each enqueue, so at most one OkDownload task runs at a
        // time.
        DownloadDispatcher.setMaxParallelRunningCount(1)
        // setPassIfAlreadyCompleted(false) downloads again even if a finished file with the same
        // name exists. Progress callbacks arrive at most every 30 ms over one connection. The
        // listener touches views directly, so it relies on callbacks arriving on the main thread.
        downloadTask = DownloadTask.Builder(downloadUrl, cachePathFile)
            .setFilename(getFileName(downloadUrl))
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(false)
            .setConnectionCount(1)
            .build().apply {
                enqueue(DownloadProgressListener(this@HlgDownloadDialog))
            }
    }

    /**
     * videoPath is the local file from the finished task. On success the dialog closes before the
     * follow-up dialog opens, and onDismissCallback runs only when a button on that follow-up
     * dialog is tapped.
     */
    fun saveVideoToGallery(videoPath: String) {
        val file = File(videoPath)

        val exporter = VideoSaver
        exporter.save(
            file, activity.supportFragmentManager, activity, success = {
                trackParams?.let {
                    EventTracker.trackEvent(it.page, it.element, it.params)
                }
                dismiss()
                // Clean up the original file
                GlobalScope.launch(Dispatchers.IO) {
                    if (file.exists()) {
                        file.delete()
                    }
                }

                HlgDialog(
                    context,
                    title = context.getString(R.string.Hlg_Dialog_Success_Title),
                    titleColor = ContextCompat.getColor(context, R.color.c_222222),
                    subTitle = context.getString(R.string.Hlg_Dialog_Success_ContentText),
                    subTitleColor = ContextCompat.getColor(context, R.color.c_666666),
                    confirmButtonText = context.getString(R.string.share_to_wx),
                    leftIconRes = R.drawable.ic_publish_share,
                    confirmBgColor = ContextCompat.getColor(context, R.color.c_666666),
                    confirmTextColor = ContextCompat.getColor(context, R.color.white),
                    confirmListener = {
                        shareTrackParams?.let {
                            EventTracker.trackClick(it.page, it.element, it.params)
                        }
                        val sharePlatform = ShareWechatProvider
                        sharePlatform.share(
                            activity.supportFragmentManager,
                            activity,
                            4,
                            feed
                        )
                        onDismissCallback?.invoke()
                    },
                    cancelListener = {
                        onDismissCallback?.invoke()
                    }
                ).show()
            })
    }


    /**
     * Any exception from the base dismiss is swallowed, so the cancel, failure and success paths
     * can all call it without their own guard, including more than once.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * Runs on the main dispatcher. It sets the ring to 100 and hides the cancel button and clears
     * its listener, so no retry or cancel can fire during the animation and save.
     */
    fun showCompleteAnim(filePath: String){
        MainScope().launch {
            // The content view's height is read before the content changes. It becomes the start value
            // of the 65 dp growth animation.
            val contentHeight = findViewById<AppCompatTextView>(R.id.downloadContent).height
            findViewById<CircleProgressView>(R.id.downloadProgress).progress = 100
            findViewById<AppCompatTextView>(R.id.downloadContent).text =
                context.getString(R.string.Hlg_Dialog_Complete_Content)
            findViewById<AppCompatTextView>(R.id.cancelButton).visibility = View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.cancelButton).setOnClickListener(null)

            findViewById<AppCompatTextView>(R.id.downloadContent)
                .post(ProgressAnimRunnable(this@HlgDownloadDialog, contentHeight, filePath))
        }

    }

    /**
     * Gets the file path from dispatchDownloadResult despite the parameter name. Both the success
     * and failure callbacks continue the flow.
     */
    fun recordDownload(downloadUrl: String){
        val recordViewModel = PublishViewModel
        recordViewModel.reportDownload(context, downloadUrl, feed.author.hlgId, 2, DownloadCallbackListener(this, downloadUrl))
    }

    override fun onBackPressed() {
        // The base call closes the dialog; cancelDownload then stops the task and fires
        // onDismissCallback. Cancelling the animator sets its canceled flag, so the gallery save
        // is skipped.
        super.onBackPressed()
        cancelDownload()
        animator?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hlg_download_dialog)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        val layoutParams = window?.attributes
        window?.let { it ->
            val dm = it.decorView
            layoutParams?.let {
                it.width = context.resources.getDimensionPixelSize(R.dimen.HlgDialogWidth)
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.TOP
                it.alpha = 1.0f
                it.dimAmount = 0.0f
                // Offsets the top-aligned window so that a dialog of HlgDialogHeight sits centred:
                // with a 2000 px screen and a 600 px dialog, y = (2000 − 600) / 2 = 700.
                it.y = (DisplayUtils.getScreenHeight(activity) - context.resources.getDimensionPixelSize(R.dimen.HlgDialogHeight)) / 2

                dm.setPadding ( 0, 0, 0, 0)
                window?.setAttributes(it)
            }
        }

        initViews()
    }

    /**
     * downloadUrl is the absolute file path from taskEnd. Only errors thrown synchronously by
     * these calls are caught. Work they start later, such as the coroutine and the animation, runs
     * outside this try.
     */
    fun dispatchDownloadResult(downloadUrl:String){
        try {
            if (downloadMode == 0) {
                recordDownload(downloadUrl)
            } else {
                showCompleteAnim(downloadUrl)
            }
        } catch (e: Throwable) {
            dismiss()
            ToastUtils.show(
                Toast.makeText(
                    activity,
                    context.getString(R.string.Hlg_Dialog_Failed_Tips),
                    Toast.LENGTH_SHORT
                )
            )
        }
    }


   fun getFileName(url: String): String {
        val matcher = Pattern.compile("[^/\\\\]+$").matcher(url)
        return if (matcher.find()) {
            TextUtils.emptyIfNull(matcher.group())
        } else {
            ""
        }
    }

    /**
     * Used for user cancel, back press and download failure. Each path closes the dialog and fires
     * onDismissCallback once per call.
     */
    fun cancelDownload() {
        downloadTask?.cancel()
        dismiss()
        onDismissCallback?.invoke()
    }


    /**
     * Only taskStart, fetchProgress and taskEnd do any work; the other callbacks are empty.
     */
    private class DownloadProgressListener(private val dialog: HlgDownloadDialog) : DownloadListener {
        override fun taskStart(task: DownloadTask) {
            // Turns the button into a cancel label once a task starts, replacing whatever
            // initViews showed.
            dialog.findViewById<AppCompatTextView>(R.id.cancelButton).text =dialog.context.getString(R.string.Hlg_Dialog_Cancel)
            dialog.findViewById<AppCompatTextView>(R.id.downloadTips).text =dialog.context.getString(R.string.Hlg_Dialog_ContentTips)

        }

        override fun connectEnd(
            task: DownloadTask,
            blockIndex: Int,
            responseCode: Int,
            responseHeaderFields: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun connectStart(
            task: DownloadTask,
            blockIndex: Int,
            requestHeaderFields: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun connectTrialEnd(
            task: DownloadTask,
            responseCode: Int,
            responseHeaderFields: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun connectTrialStart(
            task: DownloadTask,
            requestHeaderFields: MutableMap<String, MutableList<String>>
        ) {
        }

        override fun downloadFromBeginning(
            task: DownloadTask,
            info: BreakpointInfo,
            cause: ResumeFailedCause
        ) {

        }

        override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        }

        override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        }

        override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
            val info = task.info ?: return
            // Guards against a division by zero when the server gives no length.
            if (info.totalLength <= 0) {
                return
            }
            // Uses Long arithmetic before narrowing, so large files do not overflow: 3,000,000 of
            // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
            dialog.progress = (info.totalOffset * 100 / info.totalLength).toInt()
            dialog.findViewById<CircleProgressView>(R.id.downloadProgress).setProgress(dialog.progress)
        }

        override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: java.lang.Exception?) {
            val file = task.file
            when (cause) {
                // A completed task with no file does nothing, so the dialog stays open.
                com.liulishuo.okdownload.core.cause.EndCause.COMPLETED -> {
                    file?.let {
                        dialog.dispatchDownloadResult(it.absolutePath)
                    }
                }
                // Ignored because cancellation is started by this dialog itself. On a retry, the
                // old task is cancelled just before the new one is enqueued, and closing the
                // dialog here would cut that restart short.
                com.liulishuo.okdownload.core.cause.EndCause.CANCELED -> {

                }
                else -> {
                    // Any other end cause, such as an error, closes the dialog, shows the failure
                    // toast and deletes the partial file.
                    dialog.cancelDownload()
                    ToastUtils.show(
                        Toast.makeText(
                            dialog.activity,
                            dialog.context.getString(R.string.Hlg_Dialog_Failed_Tips),
                            Toast.LENGTH_SHORT
                        )
                    )
                    file?.let {
                        dialog.deleteFile(it.absolutePath)
                    }
                }
            }
        }

    }

    /**
     * downloadUrl here carries the local file path. The two callbacks are identical, so the
     * outcome of the report does not change what follows.
     */
    private class DownloadCallbackListener(private val dialog: HlgDownloadDialog,private val downloadUrl:String):LikeCallbackListener{
        override fun onSuccess() {
            // Reached from dispatchDownloadResult only with mode 0, so that path continues to the
            // completion animation rather than saving directly.
            if (dialog.downloadMode == 1) {
                dialog.saveVideoToGallery(downloadUrl)
            }else{
                dialog.showCompleteAnim(downloadUrl)
            }
        }

        override fun onFailure() {
            if(dialog.downloadMode == 1) {
                dialog.saveVideoToGallery(downloadUrl)
            }else{
                dialog.showCompleteAnim(downloadUrl)
            }
        }

    }

    /**
     * contentHeight is the content view's height read in showCompleteAnim before its text changed,
     * so the growth starts from the pre-completion size.
     */
    private class ProgressAnimRunnable(private val dialog: HlgDownloadDialog,private val  contentHeight:Int, private val filePath: String):Runnable{
        override fun run() {
            // Grows the content view by 65 dp over 300 ms, then saves the file to the gallery. It
            // is stored on the dialog so onBackPressed can cancel it.
            val animator = ValueAnimator.ofInt(contentHeight, contentHeight + dialog.context.dip(65))
            animator.duration = 300L
            animator.addUpdateListener { animation ->
                val controlHeight = animation.animatedValue as Int
                dialog.findViewById<AppCompatTextView>(R.id.downloadContent)
                    .layoutParams.height = controlHeight
                dialog.findViewById<AppCompatTextView>(R.id.downloadContent).requestLayout()
            }
            // doOnEnd also fires after a cancel, so the flag set in doOnCancel is what stops a
            // cancelled animation from saving to the gallery.
            var canceled = false
            animator.doOnCancel { canceled = true }
            animator.doOnEnd { if (!canceled) dialog.saveVideoToGallery(filePath) }
            animator.start()
            dialog.animator = animator
        }

    }

    companion object {
    }
}
