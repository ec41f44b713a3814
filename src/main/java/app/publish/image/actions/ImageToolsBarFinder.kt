/*
 * Returns the ImageToolsBar inside the given menu bar, found by a fixed view id on every call.
 */
package app.publish.image.actions

import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar
import com.zensarel.hlg.ui.publish.editor.image.ImageToolsBar

class ImageToolsBarFinder(private val menuBar: ImageMenuBar) : () -> ImageToolsBar {
    override fun invoke(): ImageToolsBar = menuBar.findViewById(2131296884)
}
