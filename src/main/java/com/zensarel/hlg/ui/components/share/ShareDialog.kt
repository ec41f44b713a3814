/*
 * Shows a bottom-anchored share sheet with a title, two horizontal Epoxy lists (share targets and
 * operations) and a cancel button. Callers fill shareModels and operationModels and set title,
 * cancelText and listener before the dialog is shown, because onCreate reads them while building
 * the content. Tapping any item passes that item's tag to listener with the dialog as receiver, so
 * the listener can dismiss it.
 */
package com.zensarel.hlg.ui.components.share

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import app.share.platform.ShareItemModel_
import app.share.platform.ShareModel
import com.zensarel.hlg.R
import common.util.display.DensityUtils

class ShareDialog(context: Context) : Dialog(context, R.style.BottomSheetDialog) {

    /**
     * Items are displayed in list order, and each item's position doubles as its Epoxy id.
     */
    val shareModels = mutableListOf<ShareModel>()
    val operationModels = mutableListOf<ShareModel>()
    var title: String = ""
    var cancelText: String = ""
    /**
     * Must be assigned before any item is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ShareDialog.(String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_base_share)

        // A blank title leaves the title view with whatever visibility the layout gives it.
        if (title.isNotBlank()) {
            findViewById<TextView>(R.id.titleText).apply {
                text = title
                visibility = android.view.View.VISIBLE
            }
        }
        // Pins the window to the bottom edge at full width and removes the decor padding, so the
        // sheet reaches the screen edges.
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = params
        }

        initViews()
    }

    /**
     * Runs after setContentView, since each step looks up views in the inflated layout.
     */
    fun initViews() {
        applyDialogBackground()
        initShareRecyclerView()
        initOperationRecyclerView()
        bindCancelButton()
    }

    fun initShareRecyclerView() {
        EpoxyVisibilityTracker().attach(
            findViewById<EpoxyRecyclerView>(R.id.shareRecyclerView)
        )

        val shareRecyclerView = findViewById<EpoxyRecyclerView>(R.id.shareRecyclerView)
        // Models are rebuilt from shareModels each time Epoxy builds, and each model's click
        // forwards its tag.
        shareRecyclerView.withModels {
            shareModels.forEachIndexed { index, shareModel ->
                add(
                    ShareItemModel_().apply {
                        id(index)
                        icon(shareModel.icon)
                        des(shareModel.iconDes)
                        listener {
                            this@ShareDialog.listener.invoke(this@ShareDialog, shareModel.tag)
                        }
                    }
                )
            }
        }
        shareRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    fun initOperationRecyclerView() {
        val operationRecyclerView = findViewById<EpoxyRecyclerView>(R.id.operationRecyclerView)
        EpoxyVisibilityTracker().attach(operationRecyclerView)
        // An empty operation list hides the whole row.
        if (operationModels.isEmpty()) {
            operationRecyclerView.visibility = android.view.View.GONE
        } else {
            operationRecyclerView.visibility = android.view.View.VISIBLE
        }
        operationRecyclerView.withModels {
            operationModels.forEachIndexed { index, shareModel ->
                add(
                    ShareItemModel_().apply {
                        id(index)
                        icon(shareModel.icon)
                        des(shareModel.iconDes)
                        listener {
                            this@ShareDialog.listener.invoke(this@ShareDialog, shareModel.tag)
                        }
                    }
                )
            }
        }
        operationRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    override fun dismiss() {
        // Failures while dismissing are ignored
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    fun bindCancelButton() {
        // Only an empty string hides the button; a blank one such as " " is still shown. The click
        // listener is set either way.
        if (cancelText.isEmpty()) {
            findViewById<TextView>(R.id.btnCancel).visibility = android.view.View.GONE
        } else {
            findViewById<TextView>(R.id.btnCancel).visibility = android.view.View.VISIBLE
            findViewById<TextView>(R.id.btnCancel).text = cancelText
        }
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
    }

    fun applyDialogBackground() {
        val radius = DensityUtils.dpToPx(context, 36).toFloat()
        val backgroundDrawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.color_white_default))
            // Corner radii are four x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so with 36dp only the two top corners are rounded.
            cornerRadii =
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
        findViewById<LinearLayout>(R.id.dialogContainer).background = backgroundDrawable
    }
}
