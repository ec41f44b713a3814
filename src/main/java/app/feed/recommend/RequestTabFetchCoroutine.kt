/*
 * Suspending call that the view model runs as its tab request body.
 */
package app.feed.recommend

import app.api.TabClassApi

suspend fun requestTabFetch() = TabClassApi.getApi().getHomeLevel2()
