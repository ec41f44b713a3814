package e.n.a

import android.app.Activity
import android.app.Dialog
import androidx.annotation.ColorRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * ImmersionBar under its obfuscated name: c/a(host) is with(host); b is statusBarDarkFont, g statusBarColor,
 * c navigationBarColor, L transparentStatusBar, x init; c(Boolean) fullScreen, a(BarHide) hideBar, d(Boolean) navigationBarEnable.
 */
class j_2 private constructor(private val bar: ImmersionBar) {
    fun b(darkFont: Boolean) = apply { bar.statusBarDarkFont(darkFont) }

    fun g(@ColorRes color: Int) = apply { bar.statusBarColor(color) }

    fun c(@ColorRes color: Int) = apply { bar.navigationBarColor(color) }

    fun c(fullScreen: Boolean) = apply { bar.fullScreen(fullScreen) }

    fun a(barHide: BarHide) = apply { bar.hideBar(barHide) }

    fun d(enable: Boolean) = apply { bar.navigationBarEnable(enable) }

    fun L() = apply { bar.transparentStatusBar() }

    fun x() = bar.init()

    companion object {
        @JvmStatic
        fun c(activity: Activity) = j_2(ImmersionBar.with(activity))

        @JvmStatic
        fun c(fragment: Fragment) = j_2(ImmersionBar.with(fragment))

        @JvmStatic
        fun a(activity: Activity) = c(activity)

        @JvmStatic
        fun a(fragment: Fragment) = c(fragment)

        @JvmStatic
        fun a(fragment: DialogFragment) = j_2(ImmersionBar.with(fragment))

        @JvmStatic
        fun a(activity: Activity, dialog: Dialog) = j_2(ImmersionBar.with(activity, dialog))
    }
}

typealias j = j_2
