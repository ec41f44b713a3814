package app.shared.core.ui.tagsearch

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.tagsearch.TagSearchActivity

/**
 * Shows the page of the observed route (recommend or results) under the search box. The recommend page already shown
 * stays; each new search text brings a new result page, whose pages search the text as they are made (the tab chosen
 * stays chosen: the new pager selects the keyword's tab).
 */
class RecommendRouteObserver(private val activity: TagSearchActivity) : Observer<String> {
    override fun onChanged(path: String) {
        val fm = activity.supportFragmentManager
        if (path == "/app/tagSearch/recommend" && fm.findFragmentById(ViewIds.searchContainer)?.tag == path) return
        val page = ARouter.getInstance().build(path).navigation(activity) as? Fragment ?: return
        fm.beginTransaction().replace(ViewIds.searchContainer, page, path).commitAllowingStateLoss()
    }
}
