/*
 * Responds to a permission result by fetching download info for a feed's first media item and then
 * offering a download dialog. The class implements Function4 so it can be passed straight in as a
 * permission callback, and invoke only forwards to onPermissionResult. While the request runs, a
 * loading dialog is shown and the view model's channel loading flag is set. Every outcome
 * dismisses the loading dialog. Every path except the one that opens the download dialog clears
 * the flag straight away.
 */
package app.feed.list

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.api.DownloadApi
import app.api.requestApi
import app.event.TrackEvent
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

class DownloadPermissionHandler(
    private val viewModel: FeedListViewModel,
    private val activity: FragmentActivity,
    private val feed: Feed,
    private val onDownloadCallback: TrackEvent,
    private val onCancelCallback: TrackEvent,
) : Function4<Array<out String>, IntArray, Boolean, ArrayList<Boolean>, Unit> {
    fun onPermissionResult(
        permissions: Array<out String>,
        grantResults: IntArray,
        deniedForever: Boolean,
        isShowDialog: ArrayList<Boolean>,
    ) {
        // This stays true when grantResults is empty, so an empty result counts as fully granted
        // and the download goes ahead.
        var isAllPermissionGranted = true
        grantResults.forEach lit@{
            if (it != PackageManager.PERMISSION_GRANTED) {
                isAllPermissionGranted = false
                // return@lit only moves on to the next element, so the loop keeps running, but the
                // flag can no longer turn back to true.
                return@lit
            }
        }
        if (!isAllPermissionGranted) {
            return
        }
        //没有提示 所有权限已授权，
        //开始下载视频了
        val loadingDialog = HlgLoadingDialog(activity)
        loadingDialog.show()
        // This loading flag stays true until the download dialog's onLanceCallback clears it, or
        // until the request ends without showing that dialog.
        viewModel.getChannelLoading().value = true
        viewModel.requestApi(
            {
                // The feed must have at least one media entry, because mediaInfoList[0] throws on
                // an empty list.
                DownloadApi.instance.getDownloadInfo(
                    feed.itemId,
                    feed.mediaInfoList[0].mediaId,
                    2
                )
            },
            {
                loadingDialog.dismiss()
                // apply returns its non-null receiver, so the run branch below runs only when a()
                // yields null; in that case no dialog appears and the flag is cleared here.
                it.a()?.apply {
                    HlgDownloadDialog(
                        activity,
                        feed = feed,
                        videoOrImageUrl = this.url,
                        this.fileName,
                        this.mimeType,
                        onDownload = onDownloadCallback,
                        onCancel = onCancelCallback,
                        onLanceCallback = {
                            viewModel.getChannelLoading().value = false
                        }
                    ).show()
                } ?: run {
                    viewModel.getChannelLoading().value = false
                }
            }, {
                //下载失败后，提示下载失败。
                loadingDialog.dismiss()
                // Both remaining callbacks treat the request as failed in the same way: they
                // dismiss the dialog, clear the flag and show the failure toast.
                viewModel.getChannelLoading().value = false
                Toast.makeText(activity, R.string.feed_download_tips_fail, Toast.LENGTH_SHORT).show()
            }, {
                loadingDialog.dismiss()
                viewModel.getChannelLoading().value = false
                //下载失败后，提示下载失败。
                Toast.makeText(activity, R.string.feed_download_tips_fail, Toast.LENGTH_SHORT).show()
            }
        )
    }

    override fun invoke(
        permissions: Array<out String>,
        grantResults: IntArray,
        deniedForever: Boolean,
        isShowDialog: ArrayList<Boolean>,
    ) {
        // Arguments are passed through unchanged, so callers may use either entry point.
        onPermissionResult(permissions, grantResults, deniedForever, isShowDialog)
    }
}
