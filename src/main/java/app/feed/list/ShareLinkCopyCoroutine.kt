/*
 * Copies the link from a ShareCopyLink response to the clipboard and confirms it with a toast
 * built from a string resource.
 */
package app.feed.list

import android.app.Activity
import app.media.ClipboardHelper
import app.utils.ToastUtils
import com.zensarel.hlg.model.share.ShareCopyLink

internal class ShareLinkCopyCoroutine(
    private val `$activity`: Activity,
) {
        public suspend operator fun invoke(it: retrofit2.Response<*>) {
            (it.body() as ShareCopyLink?)?.let {
                // A null body or an empty link does nothing: no copy and no toast.
                if (!it.link().isNullOrEmpty()) {
                    ClipboardHelper.copyToClipboard(`$activity`, it.link())
                    ToastUtils.show(`$activity`, `$activity`.getString(2131821443))
                }
            }
        }
    }
