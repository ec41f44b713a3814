/*
 * Asks the share API for the share link for a type and item id, and returns the raw Retrofit
 * response.
 */
package app.feed.list

import app.api.ShareApi

internal class ShareLinkCoroutine(
    private val `$type`: Int,
    private val `$itemId`: String,
) {
        public suspend operator fun invoke(): retrofit2.Response<*> {
            return ShareApi.provider.getApi().getShareLink(`$type`, `$itemId`)
        }
    }
