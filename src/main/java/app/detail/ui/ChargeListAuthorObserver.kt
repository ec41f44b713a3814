/*
 * Each time the observed author list changes, the activity's controller receives the view model's
 * current author list, which is read from the view model rather than from the argument.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.detail.ChargeListActivity

class ChargeListAuthorObserver(private val activity: ChargeListActivity) : Observer<List<Author>> {

    override fun onChanged(authors: List<Author>?) {
        activity.controller.data = activity.viewModel.authors.value
    }
}
