package app.client.core.widget

import android.app.Activity
import android.view.ViewGroup
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

/** Gives the page a loading dialog of [activity] to show while it works. */
fun ViewGroup.attachLoadingView(activity: Activity, onCreated: (HlgLoadingDialog) -> Unit) {
    onCreated(HlgLoadingDialog(activity))
}
