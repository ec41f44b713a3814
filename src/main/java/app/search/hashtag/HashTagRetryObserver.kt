/*
 * Re-requests hashtag data by calling requestData(1) whenever the retry signal fires, whatever
 * value it carries.
 */
package app.search.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment

class HashTagRetryObserver(val fragment: SearchResultHashTagFragment) : Observer<Any> {

    override fun onChanged(obj: Any?) {
        fragment.viewModel.requestData(1)
    }
}
