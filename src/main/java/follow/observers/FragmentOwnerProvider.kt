/*
 * Supplier that returns the same fragment it was built with on every call.
 */
package follow.observers

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
