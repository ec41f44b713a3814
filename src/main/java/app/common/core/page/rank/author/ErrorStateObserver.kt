package app.common.core.page.rank.author

import android.view.View
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.rank.author.AuthorRankingActivity

/** The tabs' request: when it fails the error view (with its retry) shows, when it succeeds it goes. */
class ErrorStateObserver(private val activity: AuthorRankingActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        activity.findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility =
            if (value == false) View.VISIBLE else View.GONE
    }
}
