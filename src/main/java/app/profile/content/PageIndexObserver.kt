/*
 * Copies each emitted value into fragment.tabPosition, the cap ChargeClickListener checks, and the
 * value must be non-null.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class PageIndexObserver(private val fragment: ProfileFragment) : Observer<Int> {
    override fun onChanged(value: Int?) {
        fragment.tabPosition = value!!
    }

}
