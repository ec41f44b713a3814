/*
 * Forwards a tag click to its TagFlowLayout, using the position captured when the listener was
 * created.
 */
package search.flow

import android.view.View
import com.zensarel.hlg.ui.components.search.TagFlowLayout
import com.zensarel.hlg.ui.components.search.TagView

/**
 * 标签点击监听器
 */
internal class TagClickListener(
    private val flowLayout: TagFlowLayout,
    private val tagView: TagView<*>,
    private val position: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // The layout handles the click itself before the optional external listener is notified.
        flowLayout.handleTagClick(tagView, position)
        flowLayout.onTagClickListener?.onTagClick(tagView, position, flowLayout)
    }
}
