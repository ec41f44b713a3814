/*
 * Handles a tap on a recommended query by passing its text to the model's click callback, then
 * logging a click event with that text.
 */
package app.search.recommend

import android.os.Bundle
import android.view.View
import app.event.EventTracker

class RecommendClickListener(private val item: RecommendItemModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.clickListener(item.recommend)
        val extParams = Bundle().apply { putString("query_name", item.recommend) }
        EventTracker.trackClick("CLICK_GUESS_LIST", "2550083", extParams)
    }

}
