/*
 * Shows each non-null message as a short toast on the fragment's activity and skips null values.
 */
package app.detail.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.DetailFragment

class ToastMessageObserver(private val this_: DetailFragment) : Observer<String?> {
    override fun onChanged(it: String?) {
        it?.run {
            Toast.makeText(this_.requireActivity(), this, Toast.LENGTH_SHORT).show()
        }
    }
}
