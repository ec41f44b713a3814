/*
 * Invokes the model's onMoreClick when tapped, reading it at click time; a null callback makes the
 * tap do nothing.
 */
package app.search.result.all

import android.view.View

class MoreClickListener(private val model: SearchMoreModel) : View.OnClickListener {

    override fun onClick(view: View) {
        model.onMoreClick?.invoke()
    }
}
