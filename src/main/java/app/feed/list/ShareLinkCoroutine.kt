package app.feed.list

import app.account.ShareLinkApi

internal class ShareLinkCoroutine(
    private val `$type`: Int,
    private val `$itemId`: String,
) {
        public suspend operator fun invoke(): retrofit2.Response<*> {
            // Returns the raw response wrapper; callers unwrap the payload themselves.
            return ShareLinkApi.getInstance().requestShareLink(`$type`, `$itemId`)
        }
    }
