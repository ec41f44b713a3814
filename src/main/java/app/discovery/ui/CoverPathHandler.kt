/*
 * Adapts a three-argument callback to the hashtag fragment's view model: path and callback go to
 * resolvePath, and the ranking is ignored.
 */
package app.discovery.ui

import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment

class CoverPathHandler(
    private val hashTagFragment: DiscoveryHashTagFragment
) : Function3<String, AuthorRanking, Function1<String, Unit>, Unit> {
    override fun invoke(path: String, ranking: AuthorRanking, callback: Function1<String, Unit>) {
        hashTagFragment.viewModel.resolvePath(path, callback)
    }
}
