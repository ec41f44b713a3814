/*
 * Every emission, null included, asks the fragment's exposure helper to recheck which items are
 * visible.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class RefreshObserver(val fragment: ProfileFeedBaseFragment) : Observer<Int> {
    override fun onChanged(value: Int?) {
        fragment.exposureHelper.requestVisibilityCheck()
    }
}
