/*
 * Returns the same fragment it was built with, on every call.
 */
package app.detail.video

import androidx.fragment.app.Fragment

/**
 * ViewModel Fragment提供者
 */
class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
