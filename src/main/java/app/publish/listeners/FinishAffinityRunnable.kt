/*
 * Finishes the owner activity and every activity below it in the task that shares its affinity.
 */
package app.publish.listeners

@Suppress("FunctionName")
class FinishAffinityRunnable(
    private val owner: android.app.Activity,
) : Runnable {
    override fun run() {
        owner.finishAffinity()
    }
}
