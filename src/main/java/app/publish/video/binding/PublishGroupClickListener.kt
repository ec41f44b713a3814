/*
 * Opens the hashtag request from the group layout and writes the result back to that layout.
 */
package app.publish.video.binding

import android.content.Context
import android.view.View
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.video.PublishVideoGroupLayout

internal class PublishGroupClickListener(
    private val layout: PublishVideoGroupLayout,
    private val context: Context
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The custom hook runs on every click, even when creationId is null and no request is
        // made.
        layout.customOnClickListener?.invoke()
        layout.creationId?.let {
            // The current hashtag is passed in as the starting choice, along with workType.
            layout.showHashTagRequest(
                layout.hashTag,
                context,
                it,
                layout.workType,
                object : HashTagCallBack {
                    // The result is stored on the layout before changeCallBack runs, so a listener
                    // that reads layout.hashTag gets the new value, which may be null.
                    override fun invoke(hashTag: HashTag?) {
                        layout.hashTag = hashTag
                        layout.changeCallBack.invoke(hashTag)
                    }
                }
            )
        }
    }
}
