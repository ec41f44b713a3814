/*
 * Builds a FeedViewModelFactory from the fragment's current feed when invoked; a null feed at that
 * moment throws NullPointerException.
 */
package app.detail.video

import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/**
 * ViewModel工厂提供者
 */
class FeedViewModelFactoryProvider(private val fragment: VideoDetailFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = FeedViewModelFactory(fragment.feed!!)
}
