/*
 * For each new search text, schedules a refresh, then sets pageFlag to true when the text is null
 * or empty and to false otherwise.
 */
package app.tagsearch.all

import androidx.lifecycle.Observer

internal class SearchContentObserver(private val fragment: TagSearchResultAllFragment) : Observer<String> {
    override fun onChanged(content: String?) {
        fragment.scheduleRefresh()
        fragment.commonViewModel.pageFlag.value = content == null || content.isEmpty()
    }
}
