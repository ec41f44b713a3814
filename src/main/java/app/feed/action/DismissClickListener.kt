/*
 * On click, asks the owning list presenter to dismiss the given item.
 */
package app.feed.action

import android.view.View

class DismissClickListener(val owner:ListPresenter,val item: ListPresenter.ListModel) :View.OnClickListener {
    override fun onClick(view: View?) {
        owner.dismissItem(item)
    }
}
