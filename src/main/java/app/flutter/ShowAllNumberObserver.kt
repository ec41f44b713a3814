/*
 * Copies each emitted showAllNumber value into the fragment's list controller.
 */
package app.flutter

import androidx.lifecycle.Observer

class ShowAllNumberObserver (private val fragment: MessageFragment): Observer<Int> {
    override fun onChanged(num:Int) {
        fragment.listController.showAllNumber = num
    }

}
