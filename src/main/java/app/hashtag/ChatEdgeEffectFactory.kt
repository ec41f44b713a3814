/*
 * Tints the overscroll glow of the chat's RecyclerView: the stock edge effect for each direction
 * is kept and only its color is set from a resource.
 */
package app.hashtag

import android.widget.EdgeEffect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class ChatEdgeEffectFactory(val chatActivity: HashTagChatActivity) : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(recyclerView: RecyclerView, direction: Int): EdgeEffect {
        val effect = super.createEdgeEffect(recyclerView, direction)
        effect.color = ContextCompat.getColor(chatActivity, 2131100066)

        return effect
    }
}
