/*
 * Copies each emitted unread IM count into the fragment's list controller.
 */
package app.flutter

import androidx.lifecycle.Observer

class ImUnreadCountObserver (private val fragment: MessageFragment): Observer<Int> {
    override fun onChanged(num:Int) {
        fragment.listController.imUnReadCount = num
    }
}
