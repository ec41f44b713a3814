/*
 * Highlights the clicked row and runs removeFeed at once. It then posts
 * MultiFeedbackReportRunnable for 100 ms later, which reports with code 2 and dismisses.
 */
package app.download.dialog

import android.view.View
import androidx.core.content.ContextCompat
import com.zensarel.hlg.ui.components.dialog.MultiFeedbackDialog

class MultiFeedbackHighlightListener(val dialog: MultiFeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        view.setBackgroundColor(
            ContextCompat.getColor(
                dialog.context,
                2131099686
            )
        )
        dialog.removeFeed.invoke()
        // Unlike the block path, removeFeed runs only here and not again in the delayed step.
        view?.postDelayed(MultiFeedbackReportRunnable(this), 100)
    }
}
