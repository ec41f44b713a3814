/*
 * Shows a short toast with a fixed string resource whenever an error message is observed, and does
 * nothing if the fragment has no activity.
 */
package app.tagsearch.hashtag

import android.widget.Toast
import androidx.lifecycle.Observer
import app.toast.ToastUtils

class ErrorToastObserver(
    private val fragment: TagSearchHashTagFragment
) : Observer<String> {
    override fun onChanged(message: String?) {
        fragment.activity?.run {

            val toast = Toast.makeText(
                this,
                2131820964,
                Toast.LENGTH_SHORT
            )
            ToastUtils.show(toast)

        }
    }

}
