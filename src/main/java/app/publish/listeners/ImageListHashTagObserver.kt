/*
 * Forwards each emitted hash tag, including null, to the image list controller's hashTag property,
 * replacing the previous value.
 */
package app.publish.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.controller.MainImageListController

@Suppress("FunctionName")
class ImageListHashTagObserver(
    private val controller: MainImageListController,
) : Observer<HashTag?> {
    override fun onChanged(value: HashTag?) {
        controller.hashTag = value
    }
}
