/*
 * Shows a full-width hint at the top of the screen, made of an image resource and a text that are
 * both given to the constructor. onCreate inflates the layout, stops outside touches from
 * cancelling the dialog, then calls bindContent to size the window and fill the two views.
 */
package com.zensarel.hlg.ui.components.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R

class PermissionHintDialog(
    context: Context,
    val permissionImage: Int,
    val permissionHint: String
) : Dialog(context, R.style.NoBackgroundDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_hint)
        setCanceledOnTouchOutside(false)
        bindContent()
    }

    private fun bindContent() {
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Wrapping the height keeps the window only as tall as the image and text need,
            // anchored to the top edge.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.TOP
            it.attributes = layoutParams
        }
        findViewById<AppCompatImageView>(R.id.ivPermission).setImageResource(permissionImage)
        findViewById<AppCompatTextView>(R.id.tvPermissionHint).text = permissionHint
    }
}
