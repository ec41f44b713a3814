/*
 * Shows each non-null observed message as a short toast (duration 0) in the fragment's context;
 * null values are ignored.
 */
package app.detail.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.DetailBaseFragment

class ToastObserver<T>(private val fragment: DetailBaseFragment) : Observer<String> {
    override fun onChanged(s: String?) {
        if (s != null) {
            Toast.makeText(this.fragment.requireContext(), s, 0).show()
        }
    }
}
