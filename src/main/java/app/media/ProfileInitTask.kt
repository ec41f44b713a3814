/*
 * Publishes the given author to AuthorStore, then logs that a profile exists.
 */
package app.media

import com.zensarel.hlg.model.main.feed.Author
import timber.log.Timber

class ProfileInitTask(private val profile: Author) {
    fun run() {
        AuthorStore.authorLiveData().value = profile
        Timber.tag("ProfileManager").i("hasProfile")
    }
}
