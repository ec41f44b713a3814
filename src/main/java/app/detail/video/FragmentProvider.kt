/*
 * Always returns the same fragment it was built with.
 */
package app.detail.video

import androidx.fragment.app.Fragment

/** 复用fragment */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
