/*
 * Acts as a no-argument function that finds the player's cover_view image view by id, yielding
 * null when no such view exists.
 */
package app.feed.player.listeners

import androidx.appcompat.widget.AppCompatImageView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

/**
 * 封面图像查找器
 */
class CoverImageLookup(private val player: FeedVideoBasePlayer) : () -> AppCompatImageView? {
    override fun invoke(): AppCompatImageView? {
        return player.findViewById<AppCompatImageView>(R.id.cover_view)
    }
}
