/*
 * Shows the ViewIds.deleteTitle image in the activity while the watched text is non-empty, and
 * hides it once the text is empty.
 */
package app.feedback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class ClearButtonTextWatcher(private val activity: FeedBackActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Null text counts as empty; GONE, unlike INVISIBLE, also gives up the image's layout
        // space.
        if (s == null || s.isEmpty()) {
            activity.findViewById<AppCompatImageView>(ViewIds.deleteTitle).visibility = View.GONE
        } else {
            activity.findViewById<AppCompatImageView>(ViewIds.deleteTitle).visibility = View.VISIBLE
        }
    }
}
