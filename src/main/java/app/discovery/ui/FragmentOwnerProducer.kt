/*
 * Returns the same fragment on every call, for use as a view-model owner producer.
 */
package app.discovery.ui

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
