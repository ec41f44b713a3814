package app.main.content.profile

import androidx.lifecycle.Observer

/** The profile's tabs reached the top: the about tab may scroll from then on (null counts as false). */
class TabScrollEndObserver(private val fragment: AboutFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.scrollEnabled = value == true
    }
}
