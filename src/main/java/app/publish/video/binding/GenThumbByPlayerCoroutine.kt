/*
 * Asks for a thumbnail at half the given track size, using integer division.
 */
package app.publish.video.binding

import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal suspend fun PublishVideoActivity.genThumbByPlayer(trackAssetWidth: Int, trackAssetHeight: Int) {
    // For example, 1081 x 1920 becomes 540 x 960, because the odd width rounds down.
    generateThumb(trackAssetWidth / 2, trackAssetHeight / 2)
}
