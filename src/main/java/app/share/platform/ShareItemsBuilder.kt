/*
 * Adds one share entry per ShareModel to an Epoxy controller, using the list index as the model
 * id. A tap on an entry runs a ShareItemLoadAction that holds its index and model.
 */
package app.share.platform

import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.ui.components.share.ShareScreenshotDialog

class ShareItemsBuilder(
    val dialog: ShareScreenshotDialog,
    private val shareList: List<ShareModel>
) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        shareList.forEachIndexed { index, shareModel ->
            controller.add(ShareItemModel_().apply {
                id(index)
                icon(shareModel.icon)
                des(shareModel.iconDes)
                listener(ShareItemLoadAction(index, shareModel, this@ShareItemsBuilder,controller))
            })
        }
    }


}
