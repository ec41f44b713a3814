package app.tagsearch.all

import androidx.lifecycle.Observer

class EmptyTextObserver(private val fragment: TagSearchResultAllFragment) : Observer<String> {
    override fun onChanged(s: String?) {
        fragment.scheduleRefresh()
        // pageFlag is true for null or empty text, so "" gives true.
        fragment.commonViewModel.pageFlag.value = !(s != null && s.isNotEmpty())
    }
}
