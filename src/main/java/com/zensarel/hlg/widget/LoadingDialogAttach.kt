package com.zensarel.hlg.widget

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.widget.loading.LoadingDialog

/** Gives the container's loading dialog to onAttached once the container is laid out. */
fun FrameLayout.attachLoadingDialog(activity: FragmentActivity, onAttached: (LoadingDialog) -> Unit) {
    post { onAttached(LoadingDialog(HlgLoadingDialog(activity))) }
}
