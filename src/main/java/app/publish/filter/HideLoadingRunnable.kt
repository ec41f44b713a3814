/*
 * Runnable that hides the publish container of the handler's loading view.
 */
package app.publish.filter

class HideLoadingRunnable(
    private val state: PublishStateHandler
) : Runnable {
    override fun run() {
        state.view.hidePublishContainer()
    }
}
