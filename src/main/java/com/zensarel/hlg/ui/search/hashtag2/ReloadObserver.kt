/*
 * Requests data with argument 1 whenever the placeholder live data emits, whatever its value.
 */
package com.zensarel.hlg.ui.search.hashtag2

import androidx.lifecycle.Observer

internal class ReloadObserver(private val fragment: SearchResultHashTagFragment) : Observer<Any> {
    override fun onChanged(o: Any?) {
        fragment.viewModel.requestData(1)
    }
}
