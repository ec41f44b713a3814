/*
 * Logs a FEEDBACK click event for the dialog's feed and highlights the clicked row. After 100 ms
 * it runs FeedbackWebOpenRunnable to open the feedback web page and dismiss the dialog.
 */
package app.download.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.event.EventTracker
import com.zensarel.hlg.ui.components.dialog.MultiFeedbackDialog

class MultiFeedbackLongPressListener(val dialog: MultiFeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val args = Bundle()
        args.putString("author_id", dialog.feed.author.userId)
        args.putString("server_id", dialog.feed.itemId)
        args.putString("scene", "long_press")
        // rec_info is added only when the feed has one; author_id, server_id and scene are always
        // set.
        dialog.feed.recInfo?.let {
            args.putString("rec_info", it)
        }
        EventTracker.trackClick("FEEDBACK", "", args)
        view.setBackgroundColor(
            ContextCompat.getColor(
                dialog.context,
                2131099686
            )
        )
        view?.postDelayed(FeedbackWebOpenRunnable(this), 100)
    }
}
