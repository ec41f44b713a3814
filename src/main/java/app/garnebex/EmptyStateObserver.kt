/*
 * On each error message, shows the error view only when the feed list is empty or missing (null
 * counts as size 0), and hides the loading layout in every case.
 */
package app.garnebex

import android.view.View
import androidx.lifecycle.Observer

class EmptyStateObserver(val fragment: GarneBexFragment) : Observer<String?> {
    override fun onChanged(message: String?) {
        if((fragment.homeViewModel.feedListModel?.feedList?.value?.size ?: 0) == 0){
            fragment.errorContainer.visibility = View.VISIBLE
        }
        fragment.loadingLayout?.visibility = View.GONE
    }
}
