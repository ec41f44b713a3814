/*
 * Runs after a permission request and, when every result is granted, asks the image view model for
 * the download URL of the image at the activity's current page.
 */
package app.detail.pureimage

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.ui.detail.pureImage.PureImageDataStorage
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity
import java.util.ArrayList

class PermissionResultListener(
    private val activity: PureImageViewerActivity,
    private val imgDataStorage: PureImageDataStorage?,
    private val fragmentActivity: FragmentActivity
) : Function4<Array<out String>, IntArray, Boolean, ArrayList<Boolean>, Unit> {
    override fun invoke(
        permissions: Array<out String>,
        grantResults: IntArray,
        needRequest: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // all() is true for an empty array, so an empty result also proceeds, while any single
        // denial does nothing.
        val allPermissionsGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (allPermissionsGranted) {
            val title = imgDataStorage?.feedId
            // activity.position is set by PageSelectedListener on each page change, so this picks
            // the image on screen.
            val url = imgDataStorage?.imageUrls?.get(activity.position)
            // A null storage, feed id or URL ends here without a request.
            if (title == null || url == null) return
            activity.imageViewModel().getDownloadUrl(activity.supportFragmentManager, fragmentActivity, title, url, activity.authorId, activity.logParams)
        }
    }
}
