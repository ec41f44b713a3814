// Stand-in for the web-view SDK's title bar calls of a page: they go to the managers its controller set.
@file:JvmName("TitleBarCallerKt")
package com.kwai.yoda

import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.ButtonParams
import com.kwai.yoda.model.PageStyleParams

fun YodaBaseWebView.setTitle(params: ButtonParams) {
    managerProvider.titleBarManager?.setTitle(params)
}

fun YodaBaseWebView.addTitleButton(params: ButtonParams) {
    managerProvider.titleBarManager?.setButton(params)
}

fun YodaBaseWebView.setTopBarStyle(params: PageStyleParams) {
    managerProvider.titleBarManager?.setTopBarPosition(params.mPosition)
    managerProvider.statusBarManager?.setPosition(params.mPosition)
}
