/*
 * Save button handler. Unless saving is disabled, it runs the save callback, then passes the input
 * text to the content callback, then hides the input.
 */
package publish.widgets

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.publish.PublishEditView

class PublishSaveClickListener(private val view: PublishEditView) : View.OnClickListener {

    override fun onClick(v: View?) {
        // When saving is disabled the click does nothing and the input stays open.
        if (view.saveDisabled) {
            return
        }
        val saveListener = view.saveButtonClick
        if (saveListener != null) {
            saveListener()
        }
        val saveInputContentListener = view.saveInputContent
        if (saveInputContentListener != null) {
            val editText: AppCompatEditText = view.findViewById(R.id.inputView)
            saveInputContentListener("${editText.text}")
        }
        // The input is hidden even when both callbacks are null.
        view.hideInput()
    }
}
