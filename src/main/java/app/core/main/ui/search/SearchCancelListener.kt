/*
 * Click listener that ends the search activity through finish; the tapped view is not used.
 */
package app.core.main.ui.search

import android.view.View
import com.zensarel.hlg.ui.search.SearchActivity

/** Cancel closes the search screen. */
class SearchCancelListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}
