/*
 * Returns the host activity's default ViewModel factory each time it is invoked; the fragment must
 * be attached at that moment or requireActivity throws.
 */
package app.tagsearch.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLazy2(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
