/*
 * On click, puts liveValue back to the model's default value and then dismisses the item.
 */
package app.feed.action

import android.view.View

class ResetClickListener(val owner:ListPresenter,val item: ListPresenter.ListModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.liveValue.value = owner.model.defaultValue
        owner.dismissItem(item)
    }
}
