/*
 * Tapping the hashtag picker first runs the layout's optional customOnClickListener. Then, only
 * when creationId is set, it opens the hashtag request and stores and forwards the chosen tag.
 */
package app.publish.video.attach

import android.content.Context
import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoGroupLayout

class HashTagPickerClickListener(
    val layout: PublishVideoGroupLayout,
    val context: Context
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        layout.customOnClickListener?.invoke()
        layout.creationId?.let {
            layout.showHashTagRequest(layout.hashTag, context, it, layout.workType) { hashTag ->
                layout.hashTag = hashTag
                layout.changeCallBack.invoke(hashTag)
            }
        }
    }

}
