/*
 * Runnable that sets tabChanged on the fragment's profile model to 1.
 */
package app.main.content.profile

internal class ShowLoadingTask(private val observer: ProfileFeedObserver) : Runnable {

    override fun run() {
        observer.contentFragment.profileViewModel.tabChanged.setValue(1)
    }

}
