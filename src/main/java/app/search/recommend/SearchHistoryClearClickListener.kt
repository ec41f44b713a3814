/*
 * On tap, opens a confirmation dialog, and only confirming calls SearchHistoryStore.clear(). A
 * detached fragment has a null context, so nothing is shown.
 */
package app.search.recommend

import android.view.View
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import app.base.SearchHistoryStore

class SearchHistoryClearClickListener(val fragment: SearchRecommendFragment)  : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.context?.let {
            HlgDialog(it, fragment.getString(R.string.clear_history_record), fragment.getString(R.string.is_clear_history_record),
                confirmListener = {
                    SearchHistoryStore.clear()
                }
            ).show()
        }
    }

}
