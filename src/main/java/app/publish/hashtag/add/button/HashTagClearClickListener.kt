/*
 * Clears the button's hashtag on click and reports the removal to its change callback as null.
 */
package app.publish.hashtag.add.button

import android.view.View
import com.zensarel.hlg.ui.publish.hashtag.button.HashTagButton

class HashTagClearClickListener(private val button: HashTagButton) : View.OnClickListener{
    override fun onClick(v: View) {
        button.hashTag = null
        button.changeCallBack.invoke(null)
    }

}
