/*
 * Writes each emitted count, null included, as the status of the third result section and
 * republishes the list; the list needs at least three entries.
 */
package app.search.result.all

import androidx.lifecycle.Observer

class WorkCountObserver(private val fragment: SearchResultAllFragment) : Observer<Int> {
    override fun onChanged(t: Int?) {
        val allResult = fragment.searchViewModel.resultsLiveData
            .value
        allResult?.get(2)
            ?.setStatus(t)

        fragment.searchViewModel.resultsLiveData
            .value = allResult
    }
}
