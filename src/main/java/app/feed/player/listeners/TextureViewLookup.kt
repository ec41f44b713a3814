/*
 * Acts as a no-argument function that finds the player's surface_tv render view by id, yielding
 * null when no such view exists.
 */
package app.feed.player.listeners

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.TextureRenderView
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

/**
 * 纹理视图查找器
 */
class TextureViewLookup(private val player: FeedVideoBasePlayer) : () -> TextureRenderView? {
    override fun invoke(): TextureRenderView? {
        return player.findViewById<TextureRenderView>(R.id.surface_tv)
    }
}
