/*
 * Applies each observed integer directly as the detail header's visibility, so the value must be
 * one of the View visibility constants.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.detail.DetailFragment
import com.zensarel.hlg.ui.detail.DetailHeaderView

class DetailHeaderVisibilityObserver(private val fragment: DetailFragment)
    : Observer<Int> {

    override fun onChanged(integer: Int) {
        val headerView =
            fragment.requireView().findViewById<DetailHeaderView>(ViewIds.detailHeader)
        headerView.visibility = integer
    }
}
