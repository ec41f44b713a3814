/*
 * Returns the ImageFilterBar inside the given menu bar, found by a fixed view id on every call.
 */
package app.publish.image.actions

import com.zensarel.hlg.ui.publish.editor.image.ImageFilterBar
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar

class ImageFilterBarFinder(private val menuBar: ImageMenuBar) : () -> ImageFilterBar {
    override fun invoke(): ImageFilterBar = menuBar.findViewById(2131296876)
}
