/*
 * Holds one share-panel entry; tag picks the channel in SharePermissionCallback.
 */
package app.share

import android.graphics.drawable.Drawable

data class ShareModel(
    val tag: String,
    val iconDes: String,
    val icon: Drawable?,
    val shareBreatheModel: ShareBreatheModel? = null
)
