/*
 * Click handler that writes -1 to the shared countLiveData whenever the cancel view is tapped.
 */
package app.im.flutter

import android.view.View

class CancelClickHandler : (View) -> Unit {
    fun onCancelClick(it: View) {
        ImStateHolder.countLiveData.value = -1
    }

    override fun invoke(view: View) {
        onCancelClick(view)
    }
}
