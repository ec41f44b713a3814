package e.F.a.g.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.alibaba.android.arouter.launcher.ARouter

/** Shows the page of the observed route under the search box; the page already shown stays. */
class FeedFragment<T : String?>(private val activity: FragmentActivity) : Observer<T> {
    override fun onChanged(path: T) {
        if (path == null) return
        val fm = activity.supportFragmentManager
        if (fm.findFragmentById(ViewIds.searchContainer)?.tag == path) return
        val page = ARouter.getInstance().build(path).navigation(activity) as? Fragment ?: return
        fm.beginTransaction().replace(ViewIds.searchContainer, page, path).commitAllowingStateLoss()
    }
}
