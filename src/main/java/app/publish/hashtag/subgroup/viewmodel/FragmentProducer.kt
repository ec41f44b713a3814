package app.publish.hashtag.subgroup.viewmodel

import androidx.fragment.app.Fragment

/**
 * Function that returns the same fragment it was given on every call.
 */
class FragmentProducer(private  val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return  fragment
    }
}
