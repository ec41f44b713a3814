/*
 * Inserts the chosen author as a mention at the stored '@' index in the edit text; a null author
 * does nothing.
 */
package app.detail.comment.at

import com.zensarel.hlg.base.at.AtEditText
import com.zensarel.hlg.model.main.feed.Author

class AtAuthorSelectedCallback(private val editText: AtEditText, private val atPosition: Int) : ( Author?) -> Unit{
    override fun invoke(author: Author?) {
        author?.let {
            editText.insertAtMention(it, atPosition)
        }
    }
}
