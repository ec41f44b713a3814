/*
 * Text watcher that enforces a 150-character limit on the publish input. After each change it
 * looks up the input and counter views by id, shows or hides the counter, and enables or disables
 * saving.
 */
package publish.widgets

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.publish.PublishEditView

class PublishEditTextWatcher(private val view: PublishEditView, private val context: Context) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val editText: AppCompatEditText = view.findViewById(R.id.inputView)
        // A null text ends the handler without changing the counter or the save button.
        val inputContentLength = editText.text?.length ?: return
        val leftText: AppCompatTextView = view.findViewById(R.id.leftNumber)
        // The range 140 to 150 inclusive shows the remaining count in yellow; for example, 145
        // shows 5 and 150 shows 0.
        if (inputContentLength in 140..150) {
            leftText.setTextColor(ContextCompat.getColor(context, R.color.color_primary_yellow))
            leftText.text = "${150 - inputContentLength}"
            view.updateSaveButton(true)
        } else if (inputContentLength < 150) {
            leftText.setTextColor(Color.TRANSPARENT)
            leftText.text = ""
            view.updateSaveButton(true)
        } else {
            leftText.setTextColor(ContextCompat.getColor(context, R.color.color_error))
            leftText.text =
                context.getString(
                    R.string.publish_input_over_flow,
                    "${editText.text?.length?.minus(150)}"
                )
            view.updateSaveButton(false)
        }
    }
}
