/*
 * Forwards every author value emitted by the observed LiveData to the fragment's bindAuthor.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileAuthorObserver(private val fragment: ProfileFragment) : Observer<Author> {
    override fun onChanged(t: Author) {
        fragment.bindAuthor(t)
    }
}
