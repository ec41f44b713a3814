/*
 * On every emission, including null, clears the visibility states held by the fragment's
 * impression tracker.
 */
package app.main.content.profile

import androidx.lifecycle.Observer

internal class ReloadObserver<T>(private val fragment: ProfileFeedBaseFragment
) : Observer<Int> {
    override fun onChanged(t: Int?) {
        fragment.impressionTracker.clearVisibilityStates()
    }
}
