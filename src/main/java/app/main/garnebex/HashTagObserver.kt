/*
 * Shows the selected hashtag's name and icon in the channel switcher.
 */
package app.main.garnebex

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.model.feedback.HashTagIndexDto
import com.zensarel.hlg.ui.components.garnebex.GarneBexDrawerLayout
import app.garnebex.GarneBexFragment
import app.media.env.AppEnv

internal class HashTagObserver(
    private val fragment: GarneBexFragment,
    private val view: View
) : Observer<HashTagIndexDto> {
    override fun onChanged(value: HashTagIndexDto) {
        fragment.channelSwitcher.bindCurrent(value.hashTag.name, value.icon)
        // Outside lite mode, the drawer layout is looked up in the stored view and closed after
        // each selection; a missing layout makes the closeDrawer call throw.
        if (!AppEnv.isLiteMode()) view.findViewById<GarneBexDrawerLayout>(R.id.drawerLayout).closeDrawer()
    }
}
