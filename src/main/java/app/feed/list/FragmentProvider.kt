/*
 * Wraps one fixed fragment as a () -> Fragment supplier returning it each call.
 */
package app.feed.list

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
