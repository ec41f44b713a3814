/*
 * On false, switches the message view model back to previousRoute, which must then be non-null or
 * !! throws.
 */
package app.im.flutter

import app.flutter.MessageFragment as MessageFlutterFragment

class MessageSessionUpdater constructor(@JvmField val fragment: MessageFlutterFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) {
            fragment.messageViewModel.switchTab(fragment.messageViewModel.previousRoute!!)
        }
    }
}
