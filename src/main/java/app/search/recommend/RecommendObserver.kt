/*
 * Observes the hot-query response for SearchRecommendFragment. A null response or an empty hotList
 * changes nothing. Otherwise it shows the recommend title, hands the list to the controller, and
 * logs an event with the list's size and entries.
 */
package app.search.recommend

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.event.EventTracker
import com.zensarel.hlg.R
import com.zensarel.hlg.model.search.SearchHotResp
import com.zensarel.hlg.ui.search.recommend.SearchRecommendController

class RecommendObserver(private val fragment: SearchRecommendFragment, private val controller: SearchRecommendController) :
    Observer<SearchHotResp> {

    override fun onChanged(it: SearchHotResp?) {
        it?.let {
            if (it.hotList.isNotEmpty()) {
                fragment.requireView().findViewById<AppCompatTextView>(R.id.recommend_title).visibility = View.VISIBLE
                controller.recommendList = it.hotList
                val extParams = Bundle().apply {
                    // The size is read back from the controller right after it is assigned, so a
                    // hotList of 5 entries gives query_num 5.
                    putInt("query_num", controller.recommendList!!.size)
                    putStringArrayList("query_name_LIST", controller.recommendList as ArrayList<String>?)
                }
                EventTracker.trackEvent("GUESS_LIST", "2550082", extParams)
            }
        }
    }

}
