/*
 * Clears the layout's hashtag and passes null to its change callback, so listeners see the
 * removal.
 */
package app.publish.video.binding

import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoGroupLayout

internal class HashTagClearClickListener(
    private val layout: PublishVideoGroupLayout
) : View.OnClickListener {
    override fun onClick(v: View) {
        layout.hashTag = null
        layout.changeCallBack.invoke(null)
    }
}
