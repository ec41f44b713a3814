/*
 * Sends a click on this detail view to the hosting activity's back handling.
 */
package app.detail.ui

import android.view.View
import com.zensarel.hlg.ui.detail.DetailFragment

class DetailBackClickListener(private val fragment: DetailFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.requireActivity().onBackPressed()
    }

}
