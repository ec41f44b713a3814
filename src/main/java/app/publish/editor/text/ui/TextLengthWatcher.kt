/*
 * Drives the length counter and the bar's close button from the input length after each change.
 * Only afterTextChanged acts, and it reads the input view again instead of using the passed
 * Editable. There are three bands: under 990, 990 to 1000 inclusive, and over 1000.
 */
package app.publish.editor.text.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity
import com.zensarel.hlg.ui.publish.editor.text.TextEditorBar

class TextLengthWatcher(
    private val activity: TextEditorActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // The counter stays hidden below 990 characters and shows the overflow past 1000
    override fun afterTextChanged(s: Editable?) {
        val text = activity.findViewById<AppCompatEditText>(ViewIds.inputText).text
        // A null text ends the callback without touching the counter or the bar.
        val length = text?.length ?: return
        when {
            // Shows the characters remaining in a warning colour: 995 gives 5, and 1000 gives 0.
            length in 990..1000 -> {
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).setTextColor(
                    ContextCompat.getColor(activity, 2131100068)
                )
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).text =
                    (1000 - length).toString()
                // Close stays enabled up to and including 1000 characters.
                activity.findViewById<TextEditorBar>(ViewIds.textEditBar)
                    .updateCloseButton(true)
            }

            length < 990 -> {
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).setTextColor(
                    Color.TRANSPARENT
                )
                // An empty string, together with the transparent colour, hides the counter
                // completely.
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).text = ""
                activity.findViewById<TextEditorBar>(ViewIds.textEditBar)
                    .updateCloseButton(true)
            }

            else -> {
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).setTextColor(
                    ContextCompat.getColor(activity, 2131099726)
                )
                // Shows how far over the limit the text is: 1003 gives 3, formatted into the
                // string resource.
                activity.findViewById<AppCompatTextView>(ViewIds.leftNumber).text =
                    activity.getString(
                        2131821194,
                        (length - 1000).toString()
                    )
                // This is the only band that turns the close button off.
                activity.findViewById<TextEditorBar>(ViewIds.textEditBar)
                    .updateCloseButton(false)
            }
        }
    }
}
