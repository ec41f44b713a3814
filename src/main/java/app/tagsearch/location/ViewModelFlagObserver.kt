package app.tagsearch.location

import androidx.lifecycle.Observer

import com.zensarel.hlg.ui.tagsearch.location.TagSearchResultLocationFragment

class ViewModelFlagObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<Boolean?> {
    /**
     * Copies each value, null included, into searchFlag.
     */
    override fun onChanged(t: Boolean?) {
        fragment.viewModel.searchFlag.value = t
    }
}
