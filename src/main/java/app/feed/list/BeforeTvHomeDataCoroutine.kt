/*
 * Calls getBtvHome on the feed API and returns its result untyped as Any?.
 */
package app.feed.list

import app.api.FeedApi

internal class BeforeTvHomeDataCoroutine() {
        public suspend operator fun invoke(): Any? {
            return FeedApi.provider.getApi().getBtvHome()
        }
    }
