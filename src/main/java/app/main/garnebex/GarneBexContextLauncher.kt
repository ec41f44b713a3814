/*
 * Vibrates through ChargeManager using the fragment's context, and does nothing when the fragment
 * is detached and its context is null.
 */
package app.main.garnebex

import app.garnebex.GarneBexFragment
import app.base.ChargeManager

internal class GarneBexContextLauncher(
    private val fragment: GarneBexFragment
) : () -> Unit {
    override fun invoke() { fragment.context?.let { ChargeManager.vibrate(it) } }
}
