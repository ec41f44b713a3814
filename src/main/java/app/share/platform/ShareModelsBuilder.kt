package app.share.platform

import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.ui.components.share.ShareDialog

class ShareModelsBuilder(private val shareDialog: ShareDialog) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        shareDialog.getShowConfigets().forEachIndexed { index, item ->
            val model = ModelItem()
            // Ids are list positions, unique within one build. A click passes the dialog and the
            // item's tag to the dialog's listener.
            model.id(index)
            model.icon(item.icon)
            model.iconDes(item.iconDes)
            model.shareBreatheModel(item.shareBreatheModel)
            model.onClick { shareDialog.listener.invoke(shareDialog, item.tag) }
            controller.add(model)
        }
    }
}
