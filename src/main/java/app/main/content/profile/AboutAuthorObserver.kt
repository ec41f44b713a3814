package app.main.content.profile

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Author

/** The about tab's author: each loaded author fills the basic-info rows; a failed load (null) changes nothing. */
class AboutAuthorObserver(private val fragment: AboutFragment) : Observer<Author?> {
    override fun onChanged(value: Author?) {
        value?.let { fragment.bindAuthor(it) }
    }
}
