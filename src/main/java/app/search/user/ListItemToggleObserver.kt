/*
 * Writes the toggle flag into the first result's requesting field, then assigns the results back
 * so their observers run again.
 */
package app.search.user

import androidx.lifecycle.Observer
import app.search.user.SearchResultUserFragment

/**
 * Observer for list item toggle state
 */
internal class ListItemToggleObserver<T : Any>(
    private val fragment: SearchResultUserFragment
) : Observer<Boolean> {
    override fun onChanged(data: Boolean?) {
        val value = fragment.tabViewModel.resultsLiveData.value
        fragment.tabViewModel.resultsLiveData.value = value?.apply {
            // A null flag throws here, because data is force-unwrapped.
            this[0]?.requesting = data!!
        }
    }
}
