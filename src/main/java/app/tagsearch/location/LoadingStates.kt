/*
 * Holds one process-wide observable flag, starting false, that any code may replace.
 */
package app.tagsearch.location

import androidx.lifecycle.MutableLiveData

object LoadingStates {
    var loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)
}
