/*
 * Waits for the first global layout in which the fragment's main list exists and has a non-zero
 * width. It then sets up the feed list and the error view once and unregisters itself, so later
 * layout passes do not repeat the setup.
 */
package app.main.content.profile

import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.flutter.channel.ViewIds

internal class LayoutReadyListener(private val fragment: ProfileFeedBaseFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.view?.findViewById<ViewGroup>(ViewIds.mainList) != null &&
            fragment.requireView().findViewById<ViewGroup>(ViewIds.mainList)
                .width > 0) {
            fragment.setupFeedList()
            fragment.setupErrorView()
            fragment.requireView().findViewById<ViewGroup>(ViewIds.mainList)
                .viewTreeObserver?.removeOnGlobalLayoutListener(
                    this
                )
        }
    }
}
