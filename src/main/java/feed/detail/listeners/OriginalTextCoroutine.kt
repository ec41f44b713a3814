package feed.detail.listeners

import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OriginalTextCoroutine(
    val view: ExpandableTitleView,
    val maxLines: Int,
    val tempText: SpannableStringBuilder,
    val originalText: SpannableString
) {
    /**
     * The layout runs in the caller's context, and only the text assignment moves to Main.
     */
    suspend fun execute() {
        view.ellipsize(maxLines, tempText, originalText)
        // The resulting text is applied on the main thread
        withContext(Dispatchers.Main) {
            // collapsed is read on Main, so the text matches the state at the moment it is
            // applied.
            view.text = if (view.collapsed) view.truncatedText else view.fullText
        }
    }
}
