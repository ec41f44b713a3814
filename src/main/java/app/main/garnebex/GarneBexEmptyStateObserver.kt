package app.main.garnebex

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.GarneBexFragment

internal class GarneBexEmptyStateObserver(
    private val fragment: GarneBexFragment
) : Observer<String?> {
    override fun onChanged(value: String?) {
        // A null view model or a null list counts as empty.
        val isEmpty = (fragment.garneBexViewModel.feedListViewModel?.feedList?.value?.size ?: 0) == 0
        if (isEmpty) fragment.errorContainer.visibility = View.VISIBLE
        // The dialog hides whether or not the list is empty.
        fragment.dialogContainer.visibility = View.GONE
    }
}
