/*
 * Lazily yields the wrapped fragment itself, for use as an owner producer.
 */
package app.detail.ui

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val `$this_viewModels`: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return `$this_viewModels`
    }
}
