/*
 * Forwards an author into the fragment's view model only when it is non-null and its userId
 * matches the fragment's, and drops all others.
 */
package app.profile.content

import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class AuthorObserver(private val fragment: ProfileFragment) : androidx.lifecycle.Observer<Author?> {
        override fun onChanged(author: Author?) {
            if (author != null && author.userId == fragment.userId) {
                fragment.viewModel.author.value = author
            }
        }
    }
