/*
 * Ignores the clicked view and refetches home data using the root view captured at construction.
 */
package app.main.garnebex

import android.view.View
import app.garnebex.GarneBexFragment

internal class GarneBexViewClickLambda(
    private val fragment: GarneBexFragment,
    private val view: View
) : (View) -> Unit {
    override fun invoke(it: View) = fragment.fetchHomeData(view)
}
