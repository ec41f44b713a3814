/*
 * Relays a click on the author card to the model's onAuthorClick callback, passing the author only
 * when both are non-null.
 */
package app.detail.cue

import android.view.View

class AuthorClickListener(private val model: AuthorItemModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        val t = model.author
        if (t != null && model.onAuthorClick != null) {
            model.onAuthorClick?.invoke(t)
        }
    }
}
