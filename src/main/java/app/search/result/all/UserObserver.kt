package app.search.result.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.search.SearchAllResp
import com.zensarel.hlg.ui.search.user.SearchResultUserController

/** The user section of a search result goes to the user list. */
class UserObserver(private val controller: SearchResultUserController) : Observer<SearchAllResp> {
    override fun onChanged(resp: SearchAllResp?) {
        controller.users = resp?.userResult?.users
        controller.hasMore = resp?.userResult?.hasMore == true
    }
}
