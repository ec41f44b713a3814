/*
 * Shows a short toast from the app context when the flag is true; a false flag shows nothing.
 */
package app.detail.video

import android.widget.Toast
import com.zensarel.hlg.MainAppLike

/**
 * 显示Toast的动作
 */
object ShowToastAction : (Boolean) -> Unit {
    override fun invoke(isPrivate: Boolean) {
        if (isPrivate) {
            Toast.makeText(
                MainAppLike.appContext(),
                2131820904,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
