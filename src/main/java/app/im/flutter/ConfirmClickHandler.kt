/*
 * Click handler that turns the confirm button's label into an action code on the shared
 * countLiveData.
 */
package app.im.flutter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.R

class ConfirmClickHandler constructor(
    @JvmField val confirmText: String,
    @JvmField val activity: FragmentActivity
) : (View) -> Unit {
    // Publishes the confirmed action: 0 for delete, 1 for exit
    override fun invoke(it: View) {
        // confirmText is compared with localized strings, so it must equal the delete or exit
        // label exactly; any other text publishes nothing.
        when (confirmText) {
            activity.getString(R.string.hlg_menu_delete) -> {
                ImStateHolder.countLiveData.value = 0
            }
            activity.getString(R.string.hlg_menu_exit) -> {
                ImStateHolder.countLiveData.value = 1
            }
        }
    }
}
