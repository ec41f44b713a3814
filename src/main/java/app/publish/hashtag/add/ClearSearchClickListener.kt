/*
 * Empties the hashtag search field, which it looks up by view id in the activity, when the
 * attached view is clicked.
 */
package app.publish.hashtag.add

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.hashtag.HashTagAddActivity

class ClearSearchClickListener(private val activity: HashTagAddActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        val mSearchEdt = activity.findViewById<AppCompatEditText>(ViewIds.hashTagSearchEditText)
        // setText notifies every TextWatcher on the field, so listeners react as if the user had
        // deleted the query.
        mSearchEdt.setText("")
    }

}
