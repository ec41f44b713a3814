/*
 * Provides a CacheListener whose five callbacks all ignore their receipt, for callers that must
 * pass a listener but need no cache progress or result.
 */
package app.player.feed.listeners

import com.kwai.video.ksvodplayerkit.CacheListener
import com.kwai.video.ksvodplayerkit.CacheReceipt

class CacheEventNoOpListener : CacheListener {
    override fun onCompleted(receipt: CacheReceipt?) {
    }

    override fun onCancelled(receipt: CacheReceipt?) {
    }

    override fun onFailed(receipt: CacheReceipt?) {
    }

    override fun onFragmentCompleted(receipt: CacheReceipt?) {
    }

    override fun onProgress(receipt: CacheReceipt?) {
    }
}
