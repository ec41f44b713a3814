/*
 * Opens a tag sticker's link through ARouter when the sticker is clicked outside edit mode.
 */
package publish.sticker.panel.tag

import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.components.publish.sticker.business.TagStickerView

/**
 * 标签贴纸点击监听器
 */
internal class TagStickerLinkClickListener(private val stickerView: TagStickerView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Editable stickers skip navigation, because TagStickerClickListener uses their clicks for
        // toggling.
        if (!stickerView.isEditable) {
            // 处理链接点击
            stickerView.data?.link?.let { link ->
                if (link.isNotBlank()) {
                    // Null or blank links are skipped before this call.
                    ARouter.getInstance()
                        .build(Uri.parse(stickerView.data?.link))
                        .navigation()
                }
            }
        }
    }
}
