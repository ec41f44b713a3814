/*
 * Sends a click on the detail back button to the hosting activity's back handling.
 */
package app.detail.ui

import android.view.View
import com.zensarel.hlg.ui.detail.DetailFragment

class DetailBackButtonListener(private val fragment: DetailFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
