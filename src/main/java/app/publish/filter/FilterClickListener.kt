/*
 * Forwards a view click to its FilterItem's clickListener, doing nothing while that is null.
 */
package app.publish.filter

import android.view.View

/**
 * 滤镜点击监听器
 */
class FilterClickListener(private val item: FilterItem) : View.OnClickListener{
    override fun onClick(view: View) {
        item.clickListener?.invoke()
    }
}
