package o.b.a

import android.content.Context
import common.util.display.DensityUtils
import p.b.a.d_2

/** The same density helper under a second obfuscated name. */
typealias e_2 = d_2

typealias e = d_2

fun Context.b(dp: Int): Int = DensityUtils.dpToPx(this, dp)
