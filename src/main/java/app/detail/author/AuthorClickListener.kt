/*
 * Passes a tapped row's author to its callback, and does nothing if either is null.
 */
package app.detail.author

import android.view.View
import com.zensarel.hlg.model.main.feed.Author

class AuthorClickListener(private val item: AuthorAvatarItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.author?.let { author -> item.onAuthorClick?.invoke(author) }
    }
}
