/*
 * Shows a short toast with one fixed string resource whenever the error message changes, without
 * using the emitted text. Nothing is shown when the fragment has no activity.
 */
package app.tagsearch.user

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.utils.ToastUtils

class ToastMessageObserver(val fragment: TagSearchResultUserFragment): Observer<String?> {

    override fun onChanged(it: String?) {
        fragment.activity?.let { activity ->
            ToastUtils.show(
                Toast.makeText(
                    activity,
                    2131820964,
                    Toast.LENGTH_SHORT
                )
            )
        }
    }
}
