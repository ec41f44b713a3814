/*
 * Observes title strings and passes each non-null value to the fragment's updateTitle, ignoring
 * null emissions.
 */
package app.im.flutter

import androidx.lifecycle.Observer
import app.flutter.MessageFragment as MessageFlutterFragment

class MessageTitleObserver<T> constructor(@JvmField val fragment: MessageFlutterFragment) : Observer<String> {
    override fun onChanged(value: String?) {
        value?.let {
            fragment.updateTitle(it)
        }
    }
}
