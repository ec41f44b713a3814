/*
 * Answers the result parked by DialogHandler with each non-null count, clearing it first so this
 * observer answers each Dart call at most once; counts that arrive with nothing parked are only
 * logged.
 */
package app.flutter.channel

import androidx.lifecycle.Observer
import timber.log.Timber

class DialogObserver<T> constructor(val owner: DialogChannel) : Observer<Int?> {
    override fun onChanged(integer: Int?) {
        if (integer != null) {
            val count: Int = integer.toInt()
            Timber.tag("DialogChannel").d(count.toString())
            val result = owner.pendingResult
            if (result != null) {
                owner.pendingResult = null
                result.success(count)
            }
        }
    }
}
