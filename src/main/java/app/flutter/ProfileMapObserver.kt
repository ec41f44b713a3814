/*
 * Hands each emitted String-keyed author map to the fragment's list controller, passing a null map
 * through unchanged.
 */
package app.flutter

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.message.ProfileAuthor

class ProfileMapObserver(private val fragment: MessageFragment) : Observer<Map<String, ProfileAuthor>> {
    override fun onChanged(authorMap: Map<String, ProfileAuthor>?) {
        fragment.listController.profileData = authorMap
    }
}
