/*
 * Forwards a click to the presenter's onPlayClick callback with its card.
 */
package app.feed.action

import android.view.View

class PlayClickListener(val owner: CardPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.onPlayClick.invoke(owner.card)
    }
}
