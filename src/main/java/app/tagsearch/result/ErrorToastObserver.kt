/*
 * Shows a short toast with a fixed string resource whenever a message arrives; the message text is
 * ignored, and nothing shows without an activity.
 */
package app.tagsearch.result

import android.widget.Toast
import androidx.lifecycle.Observer
import app.tagsearch.user.TagSearchResultUserFragment

class ErrorToastObserver(
    private val fragment: TagSearchResultUserFragment
) : Observer<String> {
    override fun onChanged(msg: String?) {
        fragment.activity?.run {
            Toast.makeText(this, 2131820923, Toast.LENGTH_SHORT).show()
        }
    }
}
