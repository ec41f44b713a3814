/*
 * Forwards a click to the presenter's onActionClick callback with its card.
 */
package app.feed.action

import android.view.View

class ActionClickListener(val owner: CardPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.onActionClick.invoke(owner.card)
    }
}
