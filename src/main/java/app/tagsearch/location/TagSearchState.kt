/*
 * Holds a process-wide searchActive flag as LiveData, starting as false.
 */
package app.tagsearch.location

import androidx.lifecycle.MutableLiveData

object TagSearchState {
    val searchActive = MutableLiveData<Boolean>(false)
}
