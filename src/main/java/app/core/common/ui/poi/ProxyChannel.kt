package app.core.common.ui.poi

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.poi.PoiActivity

/** The load state of the place page: a message in it is shown to the user. */
class ProxyChannel(private val activity: PoiActivity) : Observer<Any> {
    override fun onChanged(state: Any?) {
        if (state is CharSequence && state.isNotEmpty()) Toast.makeText(activity, state, Toast.LENGTH_SHORT).show()
    }
}
