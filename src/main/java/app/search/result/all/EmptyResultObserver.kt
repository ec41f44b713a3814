package app.search.result.all

import android.view.View
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.search.SearchAllResp
import com.zensarel.hlg.ui.NetWorkErrorView

/** A search that answers hides the error view; one with no user and no hashtag is reported. */
class EmptyResultObserver(private val fragment: SearchResultAllFragment) : Observer<SearchAllResp> {
    override fun onChanged(resp: SearchAllResp?) {
        fragment.view?.findViewById<NetWorkErrorView>(ViewIds.errorContainer)?.visibility = View.GONE
        if (resp != null && resp.userResult.users.isNullOrEmpty() && resp.hashTagResult.hashTags.isNullOrEmpty()) {
            fragment.trackNoResult()
        }
    }
}
