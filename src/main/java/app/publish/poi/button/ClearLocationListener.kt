/*
 * A click drops the button's stored location and notifies its change callback with null.
 */
package app.publish.poi.button

import android.view.View
import com.zensarel.hlg.ui.publish.poi.botton.PoiButton

/**
 * 清除位置按钮监听器
 * 处理清除已选位置的操作
 */
class ClearLocationListener(
    private val button: PoiButton
) : View.OnClickListener {

    override fun onClick(v: View?) {
        button.location = null
        button.changeCallBack.invoke(null)
    }
}
