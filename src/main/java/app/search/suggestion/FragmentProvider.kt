/*
 * Wraps a fragment as a function that returns it on every call.
 */
package app.search.suggestion

import androidx.fragment.app.Fragment

class FragmentProvider(
  private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
