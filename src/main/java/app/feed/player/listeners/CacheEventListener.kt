/*
 * Implements the five CacheListener callbacks shown here with empty bodies, so a cache operation's
 * cancel, completion, failure, fragment and progress receipts are accepted but cause no action.
 */
package app.feed.player.listeners

import com.kwai.video.ksvodplayerkit.CacheListener
import com.kwai.video.ksvodplayerkit.CacheReceipt

/**
 * 缓存事件监听器
 */
class CacheEventListener : CacheListener {
    override fun onCancelled(cacheReceipt: CacheReceipt) {
        // 缓存取消时的回调
    }
    
    override fun onCompleted(cacheReceipt: CacheReceipt) {
        // 缓存完成时的回调
    }
    
    override fun onFailed(cacheReceipt: CacheReceipt) {
        // 缓存失败时的回调
    }
    
    override fun onFragmentCompleted(cacheReceipt: CacheReceipt) {
        // 缓存片段完成时的回调
    }
    
    override fun onProgress(cacheReceipt: CacheReceipt) {
        // 缓存进度更新时的回调
    }
}
