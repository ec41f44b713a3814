/*
 * Forwards each has-more value to the fragment's controller through setHasMore.
 */
package com.zensarel.hlg.ui.search.hashtag2

import androidx.lifecycle.Observer

internal class HasMoreObserver(private val fragment: SearchResultHashTagFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.controller.setHasMore(value)
    }

}
