/*
 * Enforces a per-item comment rate limit kept in the EventBus state, and shows toasts for comment
 * results. It also maps three emoji comments to Lottie-style animation asset names. The toast
 * helpers store the current Toast on the view model so that each new toast cancels the previous
 * one.
 */
package app.detail.ui

import android.content.Context
import android.widget.Toast
import app.base.event.model.CommentLimitEvent
import app.base.event.model.CommentTimeEvent
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.CommentCount
import com.zensarel.hlg.R

class DetailHelper {
    /**
     * Returns false only when the item's count, after increment, exceeds 3 inside the expiry
     * window. The window is measured from the stored timestamp, and that timestamp is reset only
     * once the window has passed, so the window does not slide. For example, with expireDuration
     * 60000, a stored time of 0 and counts 1, 2 and 3, the next call at 30000 posts 4 and returns
     * false. A call at 70000 posts 1 with the new time instead.
     */
    fun checkCommentLimit(currentTimeMillis: Long, detailModel: DetailCommonViewModel): Boolean {
        val itemId: String? = detailModel.selectedFeed?.itemId
        val timeoutMillis: Long = detailModel.expireDuration
        val timeLimit: CommentCount? = (EventBus.get().state).commentLimit
        // With no stored time, elapsed equals currentTimeMillis, which normally exceeds the
        // timeout and starts a fresh window.
        var lastCommentTime: Long = 0
        val storedTime: Long? = timeLimit?.timestamps?.get(itemId)
        if (storedTime != null) {
            lastCommentTime = storedTime.toLong()
        }
        val countLimit: CommentCount? = (EventBus.get().state).commentLimit
        val storedCount: Int? = countLimit?.counts?.get(itemId)
        val count: Int = if (storedCount != null) storedCount.toInt() else 0
        if (itemId != null) {
            // The incremented count is posted before the check, so rejected attempts also raise
            // it.
            EventBus.get().post(CommentLimitEvent(itemId, count + 1))
        }
        val elapsed = currentTimeMillis - lastCommentTime
        if (elapsed <= timeoutMillis) {
            if (count + 1 > 3) {
                return false
            }
        } else if (elapsed > timeoutMillis && itemId != null) {
            EventBus.get().post(CommentLimitEvent(itemId, 1))
            EventBus.get().post(CommentTimeEvent(itemId, currentTimeMillis))
        }
        return true
    }

    fun showToast(resId: Int, context: Context, detailModel: DetailCommonViewModel) {
        if (detailModel.toast != null) {
            val toast: Toast? = detailModel.toast
            toast?.cancel()
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        detailModel.toast = Toast.makeText(context, resId, 0)
        val makeText: Toast? = detailModel.toast
        makeText?.show()
    }

    /**
     * Result 0 shows the limit message, 1 the float error and 2 the network error; any other value
     * shows nothing.
     */
    fun showResultToast(result: Int, curContext: Context, detailModel: DetailCommonViewModel) {
        if (result != 0) {
            var str: Int
            if (result != 1) {
                if (result != 2) {
                    return
                }
                str = R.string.msg_network_error
            } else {
                str = R.string.msg_comment_float_error
            }
            showToast(str, curContext, detailModel)
        } else {
            showToast(R.string.msg_comment_limit_error, curContext, detailModel)
        }
    }

    /**
     * Stores the asset name in draftComment for the three recognised emoji strings; any other
     * comment leaves draftComment unchanged.
     */
    fun playAnimation(comment: String, detailModel: DetailCommonViewModel) {
        if (comment == "\ud83d\udc4d") {
            detailModel.draftComment.value = "animation_effect_good.json"
        } else if (comment == "❤️") {
            detailModel.draftComment.value = "animation_effect_heart.json"
        } else if (comment == "\ud83d\ude02") {
            detailModel.draftComment.value = "animation_effect_sad.json"
        }
    }

    /**
     * Uses the same mapping as playAnimation, but returns the name and gives null for unrecognised
     * comments.
     */
    fun getAnimationName(comment: String): String? {
        return if (comment == "\ud83d\udc4d") {
            "animation_effect_good.json"
        } else if (comment == "❤️") {
            "animation_effect_heart.json"
        } else if (comment == "\ud83d\ude02") {
            "animation_effect_sad.json"
        } else null
    }
}
