// Stand-in for the album SDK's base display helpers (com.velbeno.gifshow.base.dip2px): dp to pixels.
package com.velbeno.gifshow.base

import android.content.Context

fun Context.dip2px(dp: Float): Float = dp * resources.displayMetrics.density

@JvmName("dip2pxOf")
fun dip2px(context: Context, dp: Float): Float = context.dip2px(dp)
