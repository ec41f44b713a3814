/*
 * A click first runs the button's optional custom hook and then opens the picker with the current
 * location, creation id and work type. The picked result is stored on the button and forwarded to
 * changeCallBack.
 */
package app.publish.poi.button

import android.content.Context
import android.view.View
import com.zensarel.hlg.ui.publish.poi.botton.PoiButton

/**
 * 选择位置按钮点击监听器
 * 处理点击按钮后打开位置选择页面的逻辑
 */
class SelectLocationListener(
    private val button: PoiButton,
    private val context: Context,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        button.customOnClickListener?.invoke()
        button.showLocationPicker(
            button.location,
            context,
            button.creationId,
            button.workType
        ) { result ->
            button.location = result
            button.changeCallBack.invoke(result)
        }
    }
}
