/*
 * Like the full save handler but without the save callback: if saving is enabled, it passes the
 * input text to saveInputContent when that is set, then hides the input.
 */
package publish.widgets

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.publish.PublishEditView

class PublishSaveOnlyClickListener(private val view: PublishEditView) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (view.saveDisabled) {
            return
        }
        val cb = view.saveInputContent
        if (cb != null) {
            val editText: AppCompatEditText = view.findViewById(R.id.inputView)
            cb("${editText.text}")
        }
        view.hideInput()
    }
}
