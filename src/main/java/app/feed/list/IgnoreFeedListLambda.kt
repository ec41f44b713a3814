/*
 * Accepts a list of feeds and does nothing with it.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed

internal object IgnoreFeedListLambda : (List<Feed?>) -> Unit {
        override fun invoke(it: List<Feed?>) {}
    }
