/*
 * Looks up an ImageEditBar inside the given menu bar by a fixed resource id each time it is
 * invoked.
 */
package app.publish.image.actions

import com.zensarel.hlg.ui.publish.editor.image.ImageEditBar
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar

class ImageEditBarLookup(private val bar: ImageMenuBar) : Function0<ImageEditBar> {
    override fun invoke(): ImageEditBar {
        return bar.findViewById(2131296875)
    }
}
