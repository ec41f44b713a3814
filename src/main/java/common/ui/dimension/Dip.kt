/*
 * Converts whole dp to pixels by screen density, rounding to nearest.
 */
package common.ui.dimension

import android.content.Context
import common.util.display.DensityUtils

fun Context.dip(dp: Int): Int = DensityUtils.dpToPx(this, dp)
