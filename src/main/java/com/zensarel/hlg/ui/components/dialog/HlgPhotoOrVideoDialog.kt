/*
 * Offers a bottom sheet with a photo option and a video option that shows videoTimeText, closing
 * the sheet before calling the chosen listener; the close button only dismisses. Its three
 * properties are lateinit, so videoTimeText must be set before the first show and each listener
 * before its button is tapped.
 */
package com.zensarel.hlg.ui.components.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.main.core.R

class HlgPhotoOrVideoDialog  constructor(
    context: Context
) : Dialog(context) {
    lateinit var videoTimeText: String

    lateinit var photoListener: () -> Unit

    lateinit var videoListener: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hlg_dialog_photo_video_option)

        // 设置Dialog宽度为屏幕宽度，并底部对齐
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = params
        }
        // Outside touches never close this sheet, so besides the two options only the close button
        // or the back key close it.
        setCanceledOnTouchOutside(false)
        // Reading videoTimeText here throws UninitializedPropertyAccessException if it was not
        // assigned before show.
        findViewById<AppCompatTextView>(R.id.videoTime).text = videoTimeText
        findViewById<LinearLayout>(R.id.photoButton).setOnClickListener {
            dismiss()
            photoListener()
        }
        findViewById<ConstraintLayout>(R.id.videoButton).setOnClickListener {
            dismiss()
            videoListener()
        }
        findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        try {
            // Any Exception from the base dismiss is dropped, so the option handlers still go on
            // to call their listener.
            super.dismiss()
        }catch (e: Exception) {
        }
    }
}
