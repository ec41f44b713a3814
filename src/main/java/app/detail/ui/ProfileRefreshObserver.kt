/*
 * On every emission, whatever its value, hands the wrapper fragment to
 * DetailProfileWrapperFragment.observeStateOf.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.DetailProfileWrapperFragment

class ProfileRefreshObserver<T>(private val fragment: DetailProfileWrapperFragment) : Observer<Any> {
    override fun onChanged(o: Any?) {
        DetailProfileWrapperFragment.observeStateOf(this.fragment)
    }
}
