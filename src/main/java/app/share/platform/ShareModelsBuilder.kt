/*
 * Adds one FeedShareItem_ model to the Epoxy controller for each entry of the dialog's
 * shareModels. Each model's id is its list position, and a tap calls the dialog's listener with
 * that entry's tag.
 */
package app.share.platform

import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.ui.components.share.ShareDialog

class ShareModelsBuilder(private val shareDialog: ShareDialog) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        shareDialog.shareModels.forEachIndexed { index, item ->
            val model = FeedShareItem_()
            model.id(index)
            model.icon(item.icon)
            model.des(item.iconDes)
            model.target(item.shareBreatheModel)
            model.listener { shareDialog.listener.invoke(shareDialog, item.tag) }
            controller.add(model)
        }
    }
}
