/*
 * Shows a short network error toast on each emitted error message, ignoring the message text;
 * nothing is shown when the fragment has no activity.
 */
package com.zensarel.hlg.ui.search.hashtag2

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R

internal class NetworkErrorObserver(private val fragment: SearchResultHashTagFragment) :
    Observer<String> {
    override fun onChanged(msg: String?) {
        fragment.activity?.let {
            val toast = Toast.makeText(
                it,
                fragment.getString(R.string.hlg_network_error),
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }
}
