package app.main.garnebex

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.GarneBexFragment

internal class RefreshObserver(
    private val fragment: GarneBexFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Emissions while not resumed are dropped, not deferred; false never reloads.
        if (fragment.isResumed) {
            if (value) {
                fragment.dialogContainer.visibility = View.VISIBLE
                fragment.garneBexViewModel.feedListViewModel?.loadFeeds(1)
            }
        }
    }
}
