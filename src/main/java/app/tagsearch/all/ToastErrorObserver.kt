/*
 * Each change, null included, shows the same short toast whatever the text, and only while the
 * fragment has an activity.
 */
package app.tagsearch.all

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.utils.ToastUtils

class ToastErrorObserver(private val fragment: TagSearchResultAllFragment) : Observer<String> {
    override fun onChanged(s: String?) {
        fragment.activity?.let { activity ->
            ToastUtils.show(Toast.makeText(activity, 2131820964, Toast.LENGTH_SHORT))
        }
    }
}
