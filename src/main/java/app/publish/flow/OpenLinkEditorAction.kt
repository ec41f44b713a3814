/*
 * Opens the link editor for the card at index with the given direction, starting it for a result
 * with request code 1123 so the listener's activity can match the reply.
 */
package app.publish.flow

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.internal.Ref

class OpenLinkEditorAction(
    private val listener: PublishAddClickListener,
    private val index: Ref.IntRef,
    private val direction: Int
) : (() -> Unit){
    override fun invoke() {

        ARouter.getInstance()
            .build("/app/publish/link/editor")
            .withInt("cardIndex", index.element)
            .withInt("direction", direction)
            .navigation(listener.activity, 1123)
    }
}
