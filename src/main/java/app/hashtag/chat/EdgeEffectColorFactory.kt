/*
 * Supplies RecyclerView edge effects in the app's accent color by taking the default effect and
 * recoloring it, instead of building a custom one.
 */
package app.hashtag.chat

import android.widget.EdgeEffect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class EdgeEffectColorFactory(private val activity: HashTagChatActivity) : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            // 获取默认效果后修改颜色
            val defaultEffect = super.createEdgeEffect(view, direction)
            // RecyclerView requests one effect per edge direction, so each edge gets this color.
            defaultEffect.color = ContextCompat.getColor(activity, R.color.appColor)
            return defaultEffect
        }
}
