/*
 * On click, asks the owning presenter to open the given card's detail.
 */
package app.feed.action

import android.view.View

class CardDetailClickListener(val owner: CardPresenter, val item:CardPresenter.CardModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.openDetail(item)
    }
}
