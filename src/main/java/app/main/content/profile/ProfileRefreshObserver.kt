/*
 * When the observed value is true, sets followState to true on the fragment's user view model;
 * false is ignored.
 */
package app.main.content.profile

import androidx.lifecycle.Observer

import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileRefreshObserver(private val fragment: ProfileFragment) : Observer<Boolean> {
    override fun onChanged(refresh: Boolean) {
        if (refresh) {
            fragment.userViewModel.followState.setValue(true)
        }
    }
}
