package app.search.hashtag

import androidx.lifecycle.Observer
import app.search.result.HashTagSelectable
import com.zensarel.hlg.ui.search.hashtag.SearchResultHashTagFragment

class HashTagLoadMoreObserver(val fragment: SearchResultHashTagFragment) : Observer<Boolean> {

    override fun onChanged(bool: Boolean?) {
        val tabs = fragment.commonViewModel.tabs
        val value = fragment.commonViewModel.tabs.value
        val list = value as List<*>?
        if (list != null) {
            // Index 1 is taken as the hashtag tab; a list of fewer than two tabs throws.
            val hashTagSelectable = list[1] as HashTagSelectable?
            if (hashTagSelectable != null) {
                hashTagSelectable.setSelected(bool!!)
            }
        }
        // Setting the same list again notifies observers of the changed selection, even when it is
        // null.
        tabs.value = value
    }
}
