/*
 * Shows a short network-error toast each time the LiveData emits a non-null string; the string's
 * content is ignored. Nothing is shown when the fragment is detached and its context is null.
 */
package app.main.content.profile

import android.widget.Toast
import androidx.lifecycle.Observer
import com.toastcompat.android.hook.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class NetworkErrorObserver<T> internal constructor(
    private val fragment: ProfileFeedBaseFragment, private val controller: FeedListController
) : Observer<String> {
    override fun onChanged(t: String?) {
        t?.let {
            fragment.context?.let {
                val tst = Toast.makeText(
                    it, fragment.getString(R.string.hlg_network_error),
                    Toast.LENGTH_SHORT
                )
                ToastUtils.show(tst)
            }
        }
    }
}
