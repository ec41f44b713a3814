package app.media

import com.zensarel.hlg.model.main.feed.Author
import r.a.b

class ProfileInitTask(private val profile: Author) {
    fun run() {
        // Publishes the profile to AuthorStore before the log line.
        AuthorStore.authorLiveData().value = profile
        b.a("ProfileManager").a("hasProfile")
    }
}
