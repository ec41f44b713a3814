/*
 * Dismisses the loading dialog held in the shared holder; a null element is skipped.
 */
package app.publish.reedit

import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import kotlin.jvm.internal.Ref

fun DismissLoadingDialogCoroutine(loadingDialog: Ref.ObjectRef<HlgLoadingDialog?>) {
    loadingDialog.element?.dismiss()
}
