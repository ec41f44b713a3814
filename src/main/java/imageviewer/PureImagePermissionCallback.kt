/*
 * Runs after a permission request. If every permission was granted, it asks the image view model
 * for a download URL for the image at the activity's current position.
 */
package imageviewer

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.ui.detail.pureImage.PureImageDataStorage
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class PureImagePermissionCallback(private val activity: PureImageViewerActivity, private val storage: PureImageDataStorage?, private val fragmentActivity: FragmentActivity) : Function4<Array<String>, IntArray, Boolean, ArrayList<Boolean>, Unit> {
    override fun invoke(permissions: Array<String>, grantResults: IntArray, flag: Boolean, isShowDialog: ArrayList<Boolean>) {
        // An empty result array also passes, since all is true on an empty array.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            val feedId = storage?.feedId
            val url = storage?.imageUrls?.get(activity.position)
            // Missing storage, feed id or image list skips the request silently.
            if (feedId != null && url != null) {
                activity.imageViewModel().getDownloadUrl(
                    activity.supportFragmentManager,
                    fragmentActivity,
                    feedId,
                    url,
                    activity.authorId,
                    activity.logParams
                )
            }
        }
    }
}
