/*
 * Tapping clear drops the layout's hashtag and reports null through its changeCallBack, so
 * listeners see the removal.
 */
package app.publish.video.attach

import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoGroupLayout

class HashTagClearClickListener(
    val layout: PublishVideoGroupLayout,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        layout.hashTag = null
        layout.changeCallBack.invoke(null)
    }
}
