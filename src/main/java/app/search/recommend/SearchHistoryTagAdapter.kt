/*
 * Builds each history tag as a grey 12sp text view with the tag_history background and padding of
 * 8dp horizontally and 9dp vertically. A query longer than 10 characters is cut to its first 10,
 * and those are passed to the string_shorter_length format. Shorter queries are shown as they are.
 * The observer gives access to the fragment, which supplies the context and the Android resources.
 */
package app.search.recommend

import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import search.flow.TagAdapter
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.model.search.SearchHistory
import com.zensarel.hlg.ui.components.search.FlowLayout
import common.util.display.DensityUtils

class SearchHistoryTagAdapter(
    private val owner: SearchHistoryObserver,
    private val history: SearchHistory,
    list: List<String>
) :
    TagAdapter<String, AppCompatTextView>(list) {

    override fun createView(parent: FlowLayout, position: Int, t: String): AppCompatTextView {
        val view = AppCompatTextView(owner.fragment.requireContext())
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        view.setTextColor(
            ContextCompat.getColor(
                owner.fragment.context!!,
                R.color.gray50_base
            )
        )
        view.setBackgroundResource(R.drawable.tag_history)
        view.setPadding(
            DensityUtils.dpToPx(owner.fragment.context!!, 8),
            DensityUtils.dpToPx(owner.fragment.context!!, 9),
            DensityUtils.dpToPx(owner.fragment.context!!, 8),
            DensityUtils.dpToPx(owner.fragment.context!!, 9),
        )
        // A 12-character query keeps characters 0 to 9, while one of exactly 10 characters is
        // shown whole.
        view.text = if (t.length > 10) {
            MainAppLike.app
                .getString(com.zensarel.hlg.R.string.string_shorter_length, t.substring(0, 10))
        } else t
        return view
    }
}
