/*
 * Shows one fragment of the location screen at a time. Each emitted string is a fragment tag: the
 * matching fragment is attached and every other fragment in the manager is detached, all in one
 * transaction.
 */
package app.publish.poi.location

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

internal class FragmentSwitchObserver(
    private val activity: LocationAddActivity
) : Observer<String> {

    override fun onChanged(value: String) {
        val targetFragment =
            activity.supportFragmentManager.findFragmentByTag(value)
        // An unknown tag changes nothing, so the current fragment stays on screen.
        if (targetFragment != null) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            for (fragment in activity.supportFragmentManager.fragments) {
                if (targetFragment != fragment) {
                    transaction.detach(fragment)
                }
            }
            transaction.attach(targetFragment)
            transaction.commit()
        }
    }
}
