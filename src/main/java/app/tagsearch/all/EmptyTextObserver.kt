package app.tagsearch.all

import androidx.lifecycle.Observer

class EmptyTextObserver(private val fragment: TagSearchResultAllFragment) : Observer<String> {
    override fun onChanged(s: String?) {
        fragment.resetDelayedRunnable()
        // showEmpty is true for null or empty text, so "" gives true.
        fragment.commonViewModel.showEmpty.value = !(s != null && s.isNotEmpty())
    }
}
