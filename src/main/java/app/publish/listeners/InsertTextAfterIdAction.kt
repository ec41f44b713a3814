/*
 * Resolves a component id to its list index and hands the insertion of a text item to
 * InsertTextItemAction.
 */
package app.publish.listeners

import com.zensarel.hlg.ui.publish.PublishActivity

@Suppress("FunctionName")
class InsertTextAfterIdAction(
    private val activity: PublishActivity,
    private val insertAction: InsertTextItemAction,
) : (String) -> Unit {
    override fun invoke(id: String) {
        val list = activity.viewModel.publishComponents.value?.list
        // An unknown id gives -1, which the insert action treats as append. A missing list gives
        // 0.
        val idx = if (list != null) list.indexOf(list.find { it.id == id }) else 0
        insertAction.invoke(idx)
    }
}
