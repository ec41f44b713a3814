package o.b.a

import android.content.Context
import p.b.a.d_2

/** The same density helper under a second obfuscated name. */
typealias e_2 = d_2

typealias e = d_2

fun Context.b(dp: Int): Int = d_2.b(this, dp)
