/*
 * Runs the link row's onClickAction, read at tap time, if it is set.
 */
package app.detail.fragment

import android.view.View

class LinkClickListener(private val item: LinkItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.onClickAction?.invoke()
    }

}
