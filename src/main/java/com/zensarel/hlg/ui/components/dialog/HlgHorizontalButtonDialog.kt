/*
 * Builds a bottom-anchored confirm and cancel sheet. Every color, text, icon and visibility in it
 * comes from constructor arguments, and the defaults are read from app resources. The Dialog
 * framework calls onCreate on first show, which inflates the layout, pins the window to the bottom
 * at full width and then lets setupViews style each view from those arguments. When an icon is
 * given with iconAsBitmap set, loadDialogIcon decodes it, sizes the image view through
 * createIconLayoutParams and hands it to Glide for cropping and top-corner rounding. Both buttons
 * dismiss the dialog before calling their listener.
 */
package com.zensarel.hlg.ui.components.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.main.core.R
import app.media.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import common.util.display.DensityUtils

/**
 * Defaults that read resources are evaluated with the passed context when the instance is built,
 * but views are only touched later in onCreate, so every argument is fixed by the time the layout
 * exists.
 */
class HlgHorizontalButtonDialog(
    context: Context,
    private val title:String,
    private val subTitle: String,
    private val confirmButtonText: String = context.getString(R.string.dialog_confirm),
    @DrawableRes private val confirmIconResId: Int? = null,
    private val cancelButtonText: String = context.getString(R.string.dialog_cancel),
    @ColorInt private val containerColor: Int = ContextCompat.getColor(context, R.color.color_12121E),
    @ColorInt private val confirmBackgroundColor: Int = ContextCompat.getColor(context, R.color.color_0CE5EA),
    @ColorInt private val confirmTextColor: Int = ContextCompat.getColor(context, R.color.color_FFFFFF),
    @ColorInt private val cancelBackgroundColor: Int = Color.TRANSPARENT,
    @ColorInt private val cancelTextColor: Int = ContextCompat.getColor(context, R.color.color_FEFAF3),
    val confirmListener: () -> Unit = {},
    val cancelListener: () -> Unit = {},
    private val confirmVisible: Boolean = true,
    private val canceledOnTouchOutside: Boolean = false,
    private val cancelVisible: Boolean = true,
    @DrawableRes private val iconResId: Int? = null,
    val iconAsBitmap: Boolean = false, // 是否使用Bitmap加载图片
    @ColorInt private val titleColor: Int = ContextCompat.getColor(context, R.color.color_FFFFFF),
    @ColorInt private val subTitleColor: Int = ContextCompat.getColor(context, R.color.color_717184),
    private val titleTextStyle: Int = Typeface.NORMAL
) : Dialog(context, R.style.DialogTheme) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hlg_dialog_normal_horizontal_button)

        // 设置Dialog点击外部是否可关闭
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        // 设置Dialog宽度为屏幕宽度，并底部对齐
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Clearing the decor view's padding removes the theme's inset so the MATCH_PARENT
            // width reaches both screen edges.
            it.decorView.setPadding(0, 0, 0, 0)
            // Assigning the edited attributes back is what applies the bottom gravity and full
            // width to the window.
            it.attributes = params
        }
        // setupViews must run after setContentView because every findViewById in it needs the
        // inflated layout.
        setupViews()
    }

    private fun setupViews() {
        // 设置容器背景
        val containerBackground = GradientDrawable().apply {
            setColor(containerColor)
            // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners get the 36dp radius and the bottom edge stays square.
            cornerRadii = floatArrayOf(
                DensityUtils.dpToPx(context, 36).toFloat(), DensityUtils.dpToPx(context, 36).toFloat(),
                DensityUtils.dpToPx(context, 36).toFloat(), DensityUtils.dpToPx(context, 36).toFloat(),
                0f, 0f, 0f, 0f
            )
        }
        findViewById<LinearLayout>(R.id.dialogContainer).background = containerBackground

        // 设置确认按钮
        val confirmBackground = GradientDrawable().apply {
            setColor(confirmBackgroundColor)
            cornerRadius = DensityUtils.dpToPx(context, 30).toFloat()
        }
        findViewById<AppCompatButton>(R.id.confirmButton).apply {
            background = confirmBackground
            setTextColor(confirmTextColor)
        }

        // 设置取消按钮
        val cancelBackground = GradientDrawable().apply {
            // cancelBackgroundColor defaults to Color.TRANSPARENT, so by default only the cancel
            // text shows and the rounded shape appears only when a color is passed.
            setColor(cancelBackgroundColor)
            cornerRadius = DensityUtils.dpToPx(context, 30).toFloat() // 设置圆角
        }
        findViewById<AppCompatButton>(R.id.cancelButton).apply {
            background = cancelBackground
            setTextColor(cancelTextColor)
        }

        // 设置按钮点击事件
        findViewById<AppCompatButton>(R.id.cancelButton).setOnClickListener {
            // Dismiss comes before the listener, and the overridden dismiss swallows exceptions,
            // so the listener still runs even if closing throws.
            dismiss()
            cancelListener()
        }
        findViewById<AppCompatButton>(R.id.confirmButton).setOnClickListener {
            dismiss()
            confirmListener()
        }

        findViewById<AppCompatTextView>(R.id.titleView).text = title
        findViewById<AppCompatTextView>(R.id.subTitleView).text = subTitle
        // titleTextStyle goes to Typeface.defaultFromStyle, so it expects Typeface style constants
        // such as Typeface.BOLD; the NORMAL default keeps the regular face.
        findViewById<AppCompatTextView>(R.id.titleView).apply {
            setTextColor(titleColor)
            typeface = Typeface.defaultFromStyle(titleTextStyle)
        }
        findViewById<AppCompatTextView>(R.id.subTitleView).setTextColor(subTitleColor)

        // The icon view is made visible only when an id is supplied; otherwise it keeps the
        // visibility the layout declares.
        iconResId?.let {
            findViewById<AppCompatImageView>(R.id.dialogIcon).apply {
                visibility = View.VISIBLE
                // iconAsBitmap chooses between a screen-wide, aspect-scaled Glide image with
                // rounded top corners and a plain setImageResource that leaves sizing to the
                // layout.
                if (iconAsBitmap) {
                    loadDialogIcon(iconResId)
                } else {
                    setImageResource(iconResId)
                }
            }
        }

        findViewById<AppCompatButton>(R.id.confirmButton).visibility =  if (confirmVisible)  View.VISIBLE else View.GONE
        findViewById<AppCompatButton>(R.id.cancelButton).visibility =  if (cancelVisible)  View.VISIBLE else View.GONE

        confirmIconResId?.let {
            val drawable = ContextCompat.getDrawable(context, it)!!
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // minimum size here; with empty bounds the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // The icon goes in the left slot only; the top, right and bottom slots stay empty.
            findViewById<AppCompatButton>(R.id.confirmButton).setCompoundDrawables(drawable,null, null, null)
            findViewById<AppCompatButton>(R.id.confirmButton).compoundDrawablePadding = DensityUtils.dpToPx(context, 2)
        }
        findViewById<AppCompatButton>(R.id.confirmButton).text = confirmButtonText
        findViewById<AppCompatButton>(R.id.cancelButton).text = cancelButtonText
    }

    // Turns the icon into a banner at the top of the sheet. topSpace is hidden so the image sits
    // at the very top, and the resource is decoded once to measure its size. The same Bitmap is
    // then passed to Glide with CenterCrop and top-only rounding, and that transform is also
    // registered for WebpDrawable results.
    private fun loadDialogIcon(iconRes: Int) {
        findViewById<Space>(R.id.topSpace).visibility = View.GONE
        val cornerRadius = DensityUtils.dpToPx(context, 36).toFloat() // 僅設置頂部圓角
        val originalBitmap = BitmapFactory.decodeResource(context.resources, iconRes)
        // The layout params are set before Glide loads, so the view already has its final size
        // when Glide measures it for CenterCrop.
        val layoutParams = createIconLayoutParams(originalBitmap, context)
        findViewById<AppCompatImageView>(R.id.dialogIcon).layoutParams = layoutParams

        // 使用Glide加载圖片并顯示
        Glide.with(findViewById<AppCompatImageView>(R.id.dialogIcon))
            .load(originalBitmap)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    GranularRoundedCorners(cornerRadius, cornerRadius, 0f, 0f)
                )
            )
            .optionalTransform(
                WebpDrawable::class.java, WebpDrawableTransformation(
                    MultiTransformation(
                        CenterCrop(), GranularRoundedCorners(cornerRadius, cornerRadius, 0f, 0f)
                    )
                )
            )
            .into(findViewById<AppCompatImageView>(R.id.dialogIcon))
    }

    // 創建固定寬度與等比例高度的布局參數
    private fun createIconLayoutParams(originalBitmap: Bitmap, context: Context): LinearLayout.LayoutParams {
        val originalWidth = originalBitmap.width
        val originalHeight = originalBitmap.height

        val screenWidth = DisplayUtils.getScreenWidth(context)
        // Height is scaled by the same factor as width, multiplying before dividing to keep
        // integer precision; a 750x300 bitmap on a 1080-pixel-wide screen gives 300 * 1080 / 750 =
        // 432.
        val newHeight = originalHeight * screenWidth / originalWidth

        return LinearLayout.LayoutParams(screenWidth, newHeight)
    }

    override fun dismiss() {
        try {
            // Any Exception from the base dismiss is caught and dropped, so neither callers nor
            // the click handlers above ever see it.
            super.dismiss()
        }catch (e: Exception) {
        }
    }

}
