/*
 * Always returns the fragment it was built with.
 */
package app.main.garnebex

import androidx.fragment.app.Fragment

internal class FragmentSelfProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
