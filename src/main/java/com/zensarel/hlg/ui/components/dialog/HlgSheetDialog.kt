/*
 * Shows a list of text options in a full-width window pinned to the bottom of the screen, with a
 * cancel button. The constructor only stores data. onCreate inflates the layout, positions the
 * window and then calls initView to fill the list. Tapping a row closes the dialog first, then
 * passes the dialog, the row index and that row's text to sheetClickListener.
 */
package com.zensarel.hlg.ui.components.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.download.dialog.SheetConfirmListener

/**
 * cancelButtonText defaults to the dialog_cancel string, read once at construction. Touching
 * outside the window cancels the dialog unless canceledOnTouchOutside is false.
 */
class HlgSheetDialog(
    context: Context,
    val sheetTextList: List<String>,
    val sheetClickListener:(HlgSheetDialog, Int, String) -> Unit,
    val cancelListener:(()->Unit) = {},
    val cancelButtonText:String = context.getString(R.string.dialog_cancel),
    val canceledOnTouchOutside:Boolean = true
    ) : Dialog(context, R.style.NoBackgroundDialog) {

    private fun initView() {
        val cancelButton = findViewById<AppCompatButton>(R.id.cancelButton)
        cancelButton.setOnClickListener(SheetConfirmListener(this))
        cancelButton.text = cancelButtonText
        val dialogList = this.findViewById<RecycleViewAtViewPager2>(R.id.dialogList)
        val dialogController = DialogController()
        // The controller gets the same list the click handler indexes, so a reported index always
        // maps back to sheetTextList.
        dialogController.setItemList(sheetTextList)
        dialogController.setOnClick{
            dismiss()
            // The index is the tapped row's position, and the dialog is already dismissed when the
            // callback runs; for example, tapping the second row passes 1 and sheetTextList[1].
            sheetClickListener(this, it, sheetTextList[it])
        }
        dialogList.setController(dialogController)
        dialogList.layoutManager = LinearLayoutManager(dialogList.context)
        dialogList.overScrollMode = View.OVER_SCROLL_NEVER
        // With no item animator, changes to the list appear without animation.
        dialogList.itemAnimator = null
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bottom)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = layoutParams
        }
        // initView must run after setContentView, because its findViewById calls need the inflated
        // layout.
        initView()
    }

}
