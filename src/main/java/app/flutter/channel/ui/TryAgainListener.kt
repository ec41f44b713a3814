package app.flutter.channel.ui

import android.view.View
import com.zensarel.hlg.ui.NetWorkErrorView

/** "Try again" on the network error view: hands the click to the page's retry action. */
class TryAgainListener(
    private val errorView: NetWorkErrorView,
    private val onRetry: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        onRetry(v)
    }
}
