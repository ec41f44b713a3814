/*
 * Inserts a new empty text component (type 3) into the view model's publish component list, opens
 * the text editor route for it and asks the activity to focus it. Nothing happens when the list
 * value is null.
 */
package app.publish.flow

import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.publish.edit.PublishEditInputTextModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.publish.PublishActivity

class AddTextEditorCallback(private val activity: PublishActivity) : (Int) -> Unit {

    override fun invoke(index: Int) {
        activity.viewModel.publishComponents.value?.let { value ->
            val model = PublishEditModel(type = 3, inputText = PublishEditInputTextModel())
            val list = ArrayList<PublishEditModel>()
            list.addAll(value.list)
            // An index of -1 appends at the end; other values must lie in 0..size.
            val finalIndex: Int = if(index == -1) list.size else index
            list.add(finalIndex, model)
            activity.viewModel.publishComponents.value = activity.viewModel.publishComponents.value?.copy(false, false, list)
            ARouter.getInstance().build("/app/publish/text/editor")
                .withString("enter_route", "shortcut_add")
                .withString("epoxyId", model.id)
                .navigation()
            activity.epoxyFocusHandler.invoke(model.id, true)
        }
    }
}
