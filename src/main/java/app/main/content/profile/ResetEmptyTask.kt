/*
 * Runnable that sets tabChanged on the fragment's profile model to 0.
 */
package app.main.content.profile

internal class ResetEmptyTask(val observer: ProfileFeedObserver) : Runnable {
    override fun run() {
        observer.contentFragment.profileViewModel.tabChanged.setValue(0)
    }


}
