/*
 * Function object that returns the same fragment instance on every call, wherever a () -> Fragment
 * producer is expected.
 */
package app.detail.image

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
