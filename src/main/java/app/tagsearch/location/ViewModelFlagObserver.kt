/*
 * Forwards each nullable boolean, null included, into the view model's searchFlag value.
 */
package app.tagsearch.location

import androidx.lifecycle.Observer


class ViewModelFlagObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        fragment.viewModel.searchFlag.value = t
    }
}
