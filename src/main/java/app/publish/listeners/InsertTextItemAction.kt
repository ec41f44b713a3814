/*
 * Inserts a new PublishEditModel with an empty input text into a copy of the publish list,
 * republishes the state, opens the text editor route for it and focuses it. Nothing happens while
 * publishComponents has no value.
 */
package app.publish.listeners

import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.publish.edit.PublishEditInputTextModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.publish.PublishActivity

@Suppress("FunctionName")
class InsertTextItemAction(
    private val activity: PublishActivity,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        activity.viewModel.publishComponents.value?.let { state ->
            val item =
                PublishEditModel(
                    type = 3,
                    inputText = PublishEditInputTextModel(),
                )
            val newList = ArrayList<PublishEditModel>().apply { addAll(state.list) }
            // -1 means append. Any other index must lie in 0..size or ArrayList.add throws; with
            // size 3, for example, 0 to 3 are accepted.
            val idx = if (p1 == -1) newList.size else p1
            newList.add(idx, item)
            // The state is updated before navigation and focusing, so the editor and the focus
            // handler receive an id that is already in the list.
            activity.viewModel.publishComponents.value =
                activity.viewModel.publishComponents.value?.copy(false, false, newList)
            ARouter.getInstance()
                .build("/app/publish/text/editor")
                .withString("enter_route", "shortcut_add")
                .withString("epoxyId", item.id)
                .navigation()
            activity.epoxyFocusHandler.invoke(item.id, true)
        }
    }
}
