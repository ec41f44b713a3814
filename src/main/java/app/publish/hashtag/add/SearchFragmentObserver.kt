/*
 * Switches the visible page by treating each observed route string as a fragment tag. The fragment
 * with that tag is shown, and every other fragment in the activity's manager is hidden, all in one
 * transaction.
 */
package app.publish.hashtag.add

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.hashtag.HashTagAddActivity

class SearchFragmentObserver(private val activity: HashTagAddActivity)  : Observer<String> {
    override fun onChanged(path: String?) {
        val newFragment: Fragment? =
            activity.supportFragmentManager.findFragmentByTag(path)
        // A null route, or a tag with no matching fragment, starts no transaction and leaves the
        // current fragments as they are.
        if (newFragment != null) {
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            for (f in activity.supportFragmentManager.fragments) {
                if (newFragment != f) {
                    fragmentTransaction.hide(f)
                }
            }
            fragmentTransaction.show(newFragment)
            fragmentTransaction.commit()
        }
    }
}
