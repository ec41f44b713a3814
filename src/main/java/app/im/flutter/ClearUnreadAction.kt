/*
 * Writes -1 to the shared countLiveData each time it is invoked.
 */
package app.im.flutter

class ClearUnreadAction : () -> Unit {
    override fun invoke(): Unit {
        ImStateHolder.countLiveData.value = -1
    }
}
