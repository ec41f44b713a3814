/*
 * A headless fragment that receives the comment dialog's result through onActivityResult and
 * forwards the Intent to the stored callback. Only request code 5201 with RESULT_OK reaches the
 * callback. Cancelled or other results are dropped without any call.
 */
package app.comment

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class CommentMiddleFragment : Fragment() {

    /**
     * Holds one callback at a time. The setter overwrites it, and null turns forwarding off.
     */
    private var commentCallback: ((Intent?) -> Unit)? = null

    /**
     * 设置回调函数
     */
    fun setCommentCallback(callback: ((Intent?) -> Unit)?) {
        this.commentCallback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog never invokes the callback, so callers get no notice of cancellation.
        if (requestCode == 5201 && resultCode == Activity.RESULT_OK) {
            // 直接将结果传递回调用方
            commentCallback?.invoke(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
