/*
 * Forwards a click to onSwitchClick with the presenter's currently selected tab.
 */
package app.feed.action

import android.view.View

class SwitchClickListener(val owner: ListPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.onSwitchClick.invoke(owner.selectedTab)
    }
}
