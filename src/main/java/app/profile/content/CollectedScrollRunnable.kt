/*
 * When run, sets the profile view model's tabChanged to 1.
 */
package app.profile.content

class CollectedScrollRunnable(private val observer: CollectedFeedObserver) : Runnable {
    override fun run() {
        observer.fragment.profileViewModel.tabChanged.value = 1
    }
}
