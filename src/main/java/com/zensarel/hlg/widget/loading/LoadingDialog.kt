package com.zensarel.hlg.widget.loading

import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

/** The loading box of a page's panel; release() closes it when the page goes. */
class LoadingDialog(private val dialog: HlgLoadingDialog) {
    fun release() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
