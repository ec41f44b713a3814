/*
 * Posts a ScrollToResultRunnable to the main list for each keyword, so the scroll runs after work
 * already queued for the view; with no view, nothing is posted.
 */
package app.search.result.all

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView

class SearchResultObserver(internal val fragment: SearchResultAllFragment) : Observer<String> {
    override fun onChanged(keyword: String?) {
        fragment.view?.findViewById<EpoxyRecyclerView>(ViewIds.mainList)
            ?.post(
                ScrollToResultRunnable(
                    this,
                    keyword
                )
            )
    }
}
