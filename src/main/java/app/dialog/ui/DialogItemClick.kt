/*
 * Forwards a row click to the model's click lambda, read at click time, and ignores the click when
 * it is null.
 */
package app.dialog.ui

import android.view.View

/**  DialogItemModel 列表项点击：回调所设的点击事件 */
class DialogItemClick(val model:DialogItemModel) : View.OnClickListener {
    override fun onClick(p0: View?) {
        model.getOnClick()?.invoke()
    }

}
