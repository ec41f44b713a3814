/*
 * Reports upload outcomes as long toasts shown through ToastUtils, after first running the
 * UploadCallback defaults through super; progress updates are ignored.
 */
package app.feedback.observer

import android.widget.Toast
import app.upload.UploadCallback
import app.utils.ToastUtils
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

/**
 * 上传文件的回调
 *
 */
class FeedbackUploadCallback(val activity: FeedBackActivity) : UploadCallback {
    /**
     * 上传成功后的回调
     */
    override fun onSuccess() {
        super.onSuccess()
        val toast = Toast.makeText(
            activity,
            " onSuccess ",
            Toast.LENGTH_LONG
        )
        ToastUtils.show(toast)
    }

    /**
     * 上传失败后的回调
     *
     * @param code    错误码
     * @param message 错误信息
     */
    override fun onFailure(code: Int, message: String) {
        super.onFailure(code, message)
        // The text joins code and message, so code 404 with message "missing" shows " onFailure
        // 404 : missing".
        val toast = Toast.makeText(
            activity,
            " onFailure " + code + " : " + message,
            Toast.LENGTH_LONG
        )
        ToastUtils.show(toast)
    }

    /**
     * 上传进度的回调，不做处理
     */
    override fun onProgress(uploadSize: Long, totalSize: Long) {
    }
}
