package p.b.a

import android.content.Context
import androidx.annotation.DimenRes
import common.util.display.DensityUtils

/** DensityUtils under its obfuscated name: b(dp) and a(dp as Float) give pixels, a(dimen id) a dimension's pixel size. */
object d_2 {
    @JvmStatic
    fun b(context: Context, dp: Int): Int = DensityUtils.dpToPx(context, dp)

    @JvmStatic
    fun a(context: Context, dp: Float): Int = DensityUtils.dpToPxFloat(context, dp)

    @JvmStatic
    fun a(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)
}

typealias d = d_2

fun Context.b(dp: Int): Int = DensityUtils.dpToPx(this, dp)
