// Stand-in for the Skywalker SDK's Rx helpers: neverDispose marks a subscription that is meant to run to its end (it is
// kept by no one and disposed by no one).
@file:JvmName("RxExtKt")
package com.kwai.middleware.skywalker.ext

import io.reactivex.disposables.Disposable

@Suppress("unused")
fun Disposable.neverDispose() = Unit
