/*
 * Dismisses the sheet, then passes the sheet, the clicked index and the text at that index to
 * sheetClickListener.
 */
package app.dialog.ui

import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog

/** HlgSheetDialog 列表项点击：关闭弹框并回调所点的项 */
class SheetItemAction(val dialog: HlgSheetDialog) : (Int) -> Unit{
    override fun invoke(p1: Int) {
        dialog.dismiss()
        dialog.sheetClickListener(dialog, p1, dialog.sheetTextList[p1])
    }

}
