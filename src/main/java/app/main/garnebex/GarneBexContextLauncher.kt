package app.main.garnebex

import com.zensarel.hlg.ui.main.GarneBexFragment
import app.base.ChargeManager

internal class GarneBexContextLauncher(
    private val fragment: GarneBexFragment
) : () -> Unit {
    /**
     * Does nothing when the fragment is detached and has no context.
     */
    override fun invoke() { fragment.context?.let { ChargeManager.vibrate(it) } }
}
