/*
 * Runnable that sets tabChanged to 0, the same as ResetEmptyTask.
 */
package app.main.content.profile

internal class ResetLoadingTask(private val observer: ProfileFeedObserver) : Runnable {
    override fun run() {
        observer.contentFragment.profileViewModel.tabChanged.setValue(0)
    }
}
