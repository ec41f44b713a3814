/*
 * Gives the clicked row a highlight color and runs removeFeed at once. After 100 ms it runs
 * MultiFeedbackBlockRunnable to report and dismiss.
 */
package app.download.dialog

import android.view.View
import androidx.core.content.ContextCompat
import com.zensarel.hlg.ui.components.dialog.MultiFeedbackDialog

class MultiFeedbackClickListener(val dialog: MultiFeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        view.setBackgroundColor(
            ContextCompat.getColor(
                dialog.context,
                2131099686
            )
        )
        dialog.removeFeed.invoke()
        // The 100 ms delay keeps the dialog open with the highlight color showing before the
        // report and dismissal.
        view?.postDelayed(MultiFeedbackBlockRunnable(this), 100)
    }
}
