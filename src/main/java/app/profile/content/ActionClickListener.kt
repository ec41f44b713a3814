package app.profile.content

import android.view.View
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ActionClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // activity is null when the fragment is not attached, and is passed on as is.
        fragment.statsViewModel().onAction.invoke(fragment.activity)
    }

}
