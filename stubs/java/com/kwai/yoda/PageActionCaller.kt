// Stand-in for the web-view SDK's page action calls of a page: they go to its run-time state and page action manager.
@file:JvmName("PageActionCallerKt")
package com.kwai.yoda

import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.PullDownTypeParams

fun YodaBaseWebView.setSlideBehavior(behavior: String?) {
    runTimeState.slideBackBehavior = behavior
}

fun YodaBaseWebView.setPullDownBehavior(params: PullDownTypeParams) {
    managerProvider.pageActionManager.setPullDownBehavior(params)
}
