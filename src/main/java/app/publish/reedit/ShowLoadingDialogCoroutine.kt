/*
 * Creates and shows a loading dialog, storing it in the shared holder that the dismiss function
 * later reads.
 */
package app.publish.reedit

import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import kotlin.jvm.internal.Ref

fun ShowLoadingDialogCoroutine(
    loadingDialog: Ref.ObjectRef<HlgLoadingDialog?>,
    activity: FragmentActivity
) {
    loadingDialog.element = HlgLoadingDialog(activity)
    loadingDialog.element?.show()
}
