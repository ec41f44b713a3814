/*
 * Shows, in the counter view under the text field, how many characters remain or how far the input
 * is over the limit. It also tells the editor bar whether its close button should be enabled. The
 * text is read from the input field itself, not from the Editable argument.
 */
package app.publish.text.listeners

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.R
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

/**
 * 当前类描述：文本输入框的剩余字数提示bar
 */
@SuppressLint("SetTextI18n")
class TextLengthWatcher(private val activity: TextEditorActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = activity.findViewById<AppCompatEditText>(ViewIds.inputText).text
        text?.let {
            // The limit is 1000 characters, and the counter appears only once 10 or fewer remain.
            val length = it.length
            // For example, 995 characters shows "5", and exactly 1000 shows "0" while the button
            // stays enabled.
            if (length >= 990 && length <= 1000) {
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).setTextColor(ContextCompat.getColor(activity, R.color.color26C7B9))
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).text = (1000 - length).toString()
                activity.findViewById<TextEditorBar>(ViewIds.textEditBar).updateCloseButton(true)
            } else if (length < 990) {
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).setTextColor(Color.TRANSPARENT)
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).text = ""
                activity.findViewById<TextEditorBar>(ViewIds.textEditBar).updateCloseButton(true)
            } else {
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).setTextColor(ContextCompat.getColor(activity, R.color.colorFF5468))
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).text =
                    activity.getString(R.string.exceed_limit, (length - 1000).toString())
                activity.findViewById<TextEditorBar>(ViewIds.textEditBar).updateCloseButton(false)
            }
        }
    }

}
