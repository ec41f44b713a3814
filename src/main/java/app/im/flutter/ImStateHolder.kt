/*
 * Holds app-wide text and count LiveData for observers.
 */
package app.im.flutter

import androidx.lifecycle.MutableLiveData

object ImStateHolder {
    val textLiveData = MutableLiveData<String>()
    val countLiveData = MutableLiveData<Int>()
}
