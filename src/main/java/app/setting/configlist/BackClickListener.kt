/*
 * Forwards a click to the activity's onBackPressed, so the view behaves like the Back key.
 */
package app.setting.configlist

import android.view.View
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity

internal class BackClickListener(private val activity: ConfigManagerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
