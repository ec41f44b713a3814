package p.b.a

import android.content.Context
import androidx.annotation.DimenRes

/** Density helper under its obfuscated name: b(dp) and a(dp as Float) give pixels, a(dimen id) a dimension's pixel size. */
object d_2 {
    @JvmStatic
    fun b(context: Context, dp: Int): Int = a(context, dp.toFloat())

    @JvmStatic
    fun a(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun a(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)
}

typealias d = d_2

fun Context.b(dp: Int): Int = d_2.b(this, dp)
