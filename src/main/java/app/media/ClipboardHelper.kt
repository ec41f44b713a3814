/*
 * Reads and writes plain text on the system clipboard.
 */
package app.media

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {
    fun getClipboardText(context: Context): String {
        val clipboard = context.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager?
        var pasteData: CharSequence = ""
        // Returns an empty string when the service, the primary clip, its first item or that
        // item's text is missing. Only item 0 is read.
        clipboard?.takeIf { it.hasPrimaryClip() }?.run {
            clipboard.primaryClip?.takeIf { it.itemCount >= 1 }?.run {
                pasteData = getItemAt(0)?.text ?: ""
            }
        }
        return pasteData.toString()
    }

    fun copyToClipboard(context: Context, copyString: String) {
        val clipboard: ClipboardManager = context.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        // Replaces the current clip with one that has an empty label.
        clipboard.setPrimaryClip(
            ClipData.newPlainText("", copyString)
        )
    }

}
