/*
 * Turns a component id into its list index and passes it to AddTextEditorCallback, so the new text
 * component goes in at that position.
 */
package app.publish.flow

import com.zensarel.hlg.ui.publish.PublishActivity

class FindEditItemCallback(private val activity: PublishActivity, private val textEditorCallback: AddTextEditorCallback): (String) -> Unit {
    override fun invoke(id: String) {
        val list = activity.viewModel.publishComponents.value?.list
        // A null list gives 0; an unknown id gives -1, which appends at the end.
        val index = if(list == null) 0 else {
            list.indexOf(list.firstOrNull { it.id == id })
        }
        textEditorCallback.invoke(index)
    }
}
