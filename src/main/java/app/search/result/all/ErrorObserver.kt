package app.search.result.all

import android.view.View
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.NetWorkErrorView

/** A failed search shows the error view, whose retry searches again. */
class ErrorObserver(private val fragment: SearchResultAllFragment) : Observer<String?> {
    override fun onChanged(error: String?) {
        if (error != null) {
            fragment.view?.findViewById<NetWorkErrorView>(ViewIds.errorContainer)?.visibility = View.VISIBLE
        }
    }
}
