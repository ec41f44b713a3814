/*
 * Sets the published view model's feedState to 1 when run.
 */
package app.profile.content

class ResetFeedStateRunnable(private val owner: PublishedFeedObserver) : Runnable {
    override fun run() {
        owner.fragment.publishedViewModel().feedState().value = 1
    }
}
