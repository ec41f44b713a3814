/*
 * Lazily supplies the host activity's default ViewModel factory. requireActivity throws if the
 * fragment is unattached when invoked.
 */
package app.publish.hashtag.subgroup.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private  val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return  fragment.requireActivity().defaultViewModelProviderFactory
    }
}
