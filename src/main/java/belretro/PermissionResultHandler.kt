package belretro

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.guide.BelreTroActivity

/**
 * Handles the result of a permission request: runs [onGranted] when every permission
 * was granted, otherwise shows a toast.
 */
class PermissionResultHandler(
    private val activity: BelreTroActivity,
    private val onGranted: (Boolean) -> Unit,
    private val context: Context
) : (kotlin.Array<out kotlin.String>, kotlin.IntArray, Boolean, java.util.ArrayList<Boolean>) -> Unit {

    override fun invoke(
        permissions: kotlin.Array<out kotlin.String>,
        grantResults: IntArray,
        extra: Boolean,
        isShowDialog: java.util.ArrayList<Boolean>
    ) {
        // An empty grantResults counts as denied, because the request was interrupted.
        val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (allGranted) {
            // Only extra is passed on. permissions and isShowDialog are not read here.
            onGranted(extra)
        } else {
            Toast.makeText(
                activity, context.getString(R.string.need_permission),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
