/*
 * Runs the image editing screen for one entry of a draft publish list, with crop and rotate,
 * filters, stickers and a text caption. Each edit copies the entry's PublishEditModel, changes one
 * part and passes it to saveEditModel, which swaps it into viewModel.publishComponents so that
 * observers lay the image out again. All listeners and observers are bound once, after the first
 * layout pass, because several of them read measured view sizes. The showEditMode,
 * showFilterGallery and showStickerPanel methods switch panels and set editingState, which
 * layoutForRotation reads to choose how the image is sized. The rotation angle, the crop rectangle
 * in imageProcessor and epoxyId are shared by these paths.
 */
package com.zensarel.hlg.ui.publish.editor.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.media.DisplayUtils
import app.media.ImagePipeline2
import app.event.EventTracker
import app.crop.CropModel
import app.publish.image.actions.EditModeObserver
import app.publish.image.actions.ImageEditorViewModelProvider
import app.publish.image.actions.ImageLayoutObserver
import app.publish.image.actions.ResetEditAction
import app.publish.image.actions.ShowStickerPanelAction
import app.publish.image.actions.StickerPanelHideAction
import app.startup.FilterParamsLoader
import app.ui.publish.imageedit.FilterListObserver
import com.zensarel.hlg.ui.publish.PublishViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.publish.edit.PublishEditImageModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.components.ImageLabel
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.components.publish.FilterGalleryView
import com.zensarel.hlg.ui.components.publish.OverlayView
import com.zensarel.hlg.ui.components.publish.PublishEditView
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.util.display.DensityUtils

@Route(path = "/app/publish/image/editor")
class ImageEditorActivity : FragmentActivity() {
    companion object {
    }

    /**
     * Total clockwise rotation in degrees, raised by 90 per rotateImage call and never wrapped;
     * layoutForRotation reduces it with % 360 to pick a layout, but still applies the full value
     * as the view rotation.
     */
    var rotation = 0f

    /**
     * When true, bindToolsListeners opens the text input at once instead of hiding the keyboard.
     */
    @Autowired(name = "onlyOpenEdit")
    @JvmField
    var onlyOpenEdit: Boolean = false

    /**
     * Crop rectangle reported by the overlay's cutListener. While it is null, renderBitmap returns
     * the entry's bitmap without cropping.
     */
    var imageProcessor: CropModel? = null
    var editModel: PublishEditModel? = null
    val viewModel: PublishViewModel by lazy(ImageEditorViewModelProvider(this))

    /**
     * Id of the list entry being edited. getEditModel and saveEditModel look the entry up by it,
     * and saveEditModel sets it to the id of the model it stores.
     */
    @Autowired(name = "epoxyId")
    @JvmField
    var epoxyId: String = ""

    /**
     * Handed to the sticker container in bindStickerListeners.
     */
    @Autowired(name = "create_id")
    @JvmField
    var createId: String = ""

    /**
     * True while the sticker and tool view is shown, false in crop and filter modes;
     * layoutForRotation picks its sizing branch from this value.
     */
    val editingState: MutableLiveData<Boolean> = MutableLiveData(true)

    val loadingDialog: HlgLoadingDialog by lazy {
        HlgLoadingDialog(this)
    }

    /**
     * Guards the global layout listener in onCreate, which is never removed and runs on every
     * layout pass.
     */
    private var isFirstLayout = true

    /**
     * Back first closes the text input if it is open. Otherwise it resets the filter to index 0,
     * writes the sticker panel's current stickers into the entry and only then lets the activity
     * finish.
     */
    override fun onBackPressed() {
        if (findViewById<PublishEditView>(R.id.editView).visibility == View.VISIBLE) {
            findViewById<PublishEditView>(R.id.editView).hideInput()
        } else {
            resetFilterSelection()
            // If getEditModel returns null, model is null and saveEditModel stores nothing.
            val model = viewModel.getEditModel(epoxyId)?.let {
                return@let it.copy(
                    imageModel = viewModel.getEditModel(epoxyId)?.imageModel?.copy(
                        stickers = findViewById<StickerPanel>(R.id.stickerPanel).tagStickerList,
                    ),
                )
            }
            // saveList false is passed on as the first argument of the list copy in saveEditModel;
            // in this class only rotateImage passes true.
            saveEditModel(model, false)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills epoxyId, createId and onlyOpenEdit from the launching intent's extras before any
        // listener reads them.
        ARouter.getInstance().inject(this)
        setContentView(
            R.layout.activity_editor,
        )
        // The listeners need the measured panel sizes, so they are bound after the first layout pass.
        findViewById<FrameLayout>(R.id.editPanel).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Only the first pass binds; later passes, such as those caused by
                    // layoutForRotation changing layout params, would otherwise add every listener
                    // and observer again.
                    if (isFirstLayout) {
                        isFirstLayout = false
                        bindEditListeners()
                        bindFilterListeners()
                        observeEditModels()
                        bindOverlayListeners()
                        bindStickerListeners()
                        bindToolsListeners()
                    }
                }
            },
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // inject reads the activity's current intent, so setIntent must run first or the fields
        // would keep the old extras. The listeners bound in onCreate are not bound again.
        setIntent(intent)
        ARouter.getInstance().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Reports a page view on each resume, tagged with the draft's creation id, which may be
        // null.
        EventTracker.trackPage(
            "PHOTO_EDIT_DETAIL",
            "2063021",
            Bundle().apply { putString("creation_id", viewModel.craft?.creationId) },
        )
    }

    /**
     * Turns the image a further 90 degrees and saves an unchanged copy of the entry with saveList
     * true, so the publishComponents observers lay the image out again at the new angle.
     */
    fun rotateImage() {
        // For example four calls give 360, and a fifth gives 450, which layoutForRotation treats
        // as 90.
        rotation += 90f
        val model = viewModel.getEditModel(epoxyId)?.copy()
        saveEditModel(model, true)
    }

    /**
     * Copies the sticker panel's tagStickerList into the entry's imageModel and saves it without
     * the saveList flag; called whenever the sticker container is clicked or finishes a sticker.
     */
    fun applyStickerChanges() {
        val model = viewModel.getEditModel(epoxyId)?.let { model ->
            model.copy(
                imageModel = viewModel.getEditModel(epoxyId)?.imageModel?.copy(
                    stickers = findViewById<StickerPanel>(R.id.stickerPanel).tagStickerList,
                ),
            )
        }
        saveEditModel(model, false)
    }

    /**
     * Crop mode: shows the overlay used to pick the crop area and hides the label, sticker panel
     * and filter gallery.
     */
    fun showEditMode() {
        findViewById<ImageLabel>(R.id.label).setVisibility(View.GONE)
        findViewById<OverlayView>(R.id.overlayView).setVisibility(View.VISIBLE)
        findViewById<StickerPanel>(R.id.stickerPanel).setVisibility(View.GONE)
        findViewById<FilterGalleryView>(R.id.filterGalleryView).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.editPanel).setOnClickListener(null)
        editingState.value = false
    }

    /**
     * Filter mode: hides the sticker panel, label and overlay, clears the overlay's points, lays
     * the image out in the space above the gallery, fills the gallery with previews and makes a
     * press on the image show the unfiltered bitmap.
     */
    fun showFilterGallery() {
        findViewById<StickerPanel>(R.id.stickerPanel).setVisibility(View.GONE)
        findViewById<ImageLabel>(R.id.label).setVisibility(View.GONE)
        findViewById<OverlayView>(R.id.overlayView).setVisibility(View.GONE)
        findViewById<OverlayView>(R.id.overlayView).resetPoints()
        findViewById<FilterGalleryView>(R.id.filterGalleryView).setVisibility(View.VISIBLE)
        // Set before layoutForRotation, which reads editingState and so takes its non-editing
        // branch here.
        editingState.value = false
        // The image gets the scroll container's height less 172 dp, passed as both maxHeight and
        // defaultHeight; with a 1800 px container at 3x density that is 1800 - 516 = 1284 px. The
        // width is the edit panel's.
        viewModel.getEditModel(epoxyId)?.imageModel?.let { model ->
            layoutForRotation(
                model,
                findViewById<ScrollView>(R.id.scrollContainer).height - DensityUtils.dpToPx(
                    findViewById<ScrollView>(
                        R.id.scrollContainer,
                    ).context,
                    172,
                ),
                findViewById<FrameLayout>(R.id.editPanel).width,
                findViewById<ScrollView>(R.id.scrollContainer).height - DensityUtils.dpToPx(
                    findViewById<ScrollView>(
                        R.id.scrollContainer,
                    ).context,
                    172,
                ),
                rotation,
            )
        }
        // -1 means no press is in progress, so an up or cancel without a recorded down does not
        // reload the filtered image.
        var touchDownY = -1
        viewModel.getEditModel(epoxyId)?.imageModel?.bitmap
            ?.let { bitmap ->
                CoroutineScope(Dispatchers.Main).launch {
                    // The gallery gets its own mutable RGB_565 copy, so the entry's bitmap is not
                    // handed to it; both the copy and setFilterList run on the main dispatcher.
                    val preview = bitmap.copy(Bitmap.Config.RGB_565, true)
                    withContext(Dispatchers.Main) {
                        // The filter list falls back to empty when FilterParamsLoader has none
                        // loaded, and the gallery shares viewModel.filterIndexLiveData, whose
                        // changes drive the observers in observeEditModels.
                        findViewById<FilterGalleryView>(R.id.filterGalleryView).setFilterList(FilterParamsLoader.filterParams ?: emptyList(), preview, viewModel.filterIndexLiveData)
                    }
                }
            }
        // While the panel is pressed the unfiltered image is shown.
        findViewById<FrameLayout>(R.id.editPanel).setOnTouchListener { view, event ->
            when (event.action) {
                // Returning true claims the gesture so the panel also receives the matching up or
                // cancel.
                MotionEvent.ACTION_DOWN -> {
                    touchDownY = event.y.toInt()
                    reloadMainImage()
                    true
                }

                // Once the press ends, the filtered image from viewModel.filteredBitmap is shown
                // again.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (touchDownY != -1) {
                        touchDownY = -1
                        loadMainImage()
                    }
                    // performClick keeps click handling and accessibility events working for a
                    // view with a custom touch listener.
                    view.performClick()
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Sticker and tool mode: shows the label and stickers, hides overlay and gallery, and removes
     * the press-to-preview touch listener. Setting editingState to true makes layoutForRotation
     * use its editing branch afterwards.
     */
    fun showStickerPanel() {
        findViewById<ImageLabel>(R.id.label).setVisibility(View.VISIBLE)
        findViewById<OverlayView>(R.id.overlayView).setVisibility(View.GONE)
        findViewById<StickerPanel>(R.id.stickerPanel).setVisibility(View.VISIBLE)
        findViewById<OverlayView>(R.id.overlayView).resetPoints()
        findViewById<FilterGalleryView>(R.id.filterGalleryView).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.editPanel).setOnTouchListener(null)
        editingState.value = true
    }

    fun bindEditListeners() {
        // The menu bar is hidden while the text input is shown and comes back when it closes.
        findViewById<PublishEditView>(R.id.editView)
            .showListener = { findViewById<ImageMenuBar>(R.id.menuBar).visibility = View.GONE }
        findViewById<PublishEditView>(R.id.editView)
            .hideListener = { findViewById<ImageMenuBar>(R.id.menuBar).visibility = View.VISIBLE }
        // Closing the crop editor restores the snapshot taken when the edit button was pressed
        // and goes back to the tool bar. Confirm keeps whatever was saved since then.
        findViewById<ImageMenuBar>(R.id.menuBar).imageEditBar.setCloseButtonClickListener(ResetEditAction(this))
        findViewById<ImageMenuBar>(R.id.menuBar).imageEditBar.setConfirmListener(EditBarConfirmAction(this))
        // Reduce clears the overlay's selection points.
        findViewById<ImageMenuBar>(R.id.menuBar).imageEditBar.setReduceListener {
            findViewById<OverlayView>(R.id.overlayView).resetPoints()
        }
        findViewById<ImageMenuBar>(R.id.menuBar).imageEditBar.setRotateListener {
            rotateImage()
        }
    }

    fun bindFilterListeners() {
        // Closing the filter bar returns to the sticker panel; confirm is handled by
        // FilterBarConfirmAction.
        findViewById<ImageMenuBar>(R.id.menuBar).imageFilterBar
            .setCloseButtonClickListener(ShowStickerPanelAction(this))
        findViewById<ImageMenuBar>(R.id.menuBar).imageFilterBar.setConfirmListener(FilterBarConfirmAction(this))
    }

    fun observeEditModels() {
        // Every filter index change, including the reset to 0, names the filter, renders the
        // filtered copy and then reloads it.
        viewModel.filterIndexLiveData.observe(this, FilterListObserver(this))
        // loadMainImage shows viewModel.filteredBitmap, so it is added after FilterListObserver on
        // the same LiveData.
        viewModel.filterIndexLiveData.observe(this, Observer { loadMainImage() })
    }

    fun bindOverlayListeners() {
        // Each overlay cut replaces the crop rectangle with the reported point and edges;
        // renderBitmap applies it later.
        findViewById<OverlayView>(R.id.overlayView).cutListener = {
            imageProcessor = CropModel(it.x, it.y, it.left, it.top, it.right, it.bottom)
        }
        // Tapping the label opens the text input filled with the current caption, or empty if
        // there is none.
        findViewById<ImageLabel>(R.id.label).setOnClickListener {
            findViewById<PublishEditView>(R.id.editView).showInput(
                viewModel.getEditModel(epoxyId)?.imageModel?.text ?: "",
            )
        }
        // Read once here, after the first layout pass, so the height is measured; both observers
        // keep this value even if the container is resized later.
        val scrollHeight = findViewById<ScrollView>(R.id.scrollContainer).height
        // After any list change the image is laid out again and shows the draft's bitmap,
        // stickers and text.
        viewModel.publishComponents.observe(this, ImageLayoutObserver(this, scrollHeight))
        // Each editingState change, including those made by the show methods, is passed to
        // EditModeObserver.
        editingState.observe(this, EditModeObserver(this, scrollHeight))
    }

    fun bindStickerListeners() {
        findViewById<StickerPanel>(R.id.stickerPanel).stickerContainerLayout.creationId =
            createId
        // Both a container click and a finished sticker save the panel's current sticker list, see
        // applyStickerChanges.
        findViewById<StickerPanel>(R.id.stickerPanel).stickerContainerLayout.containerClick = {
            applyStickerChanges()
        }
        findViewById<StickerPanel>(R.id.stickerPanel).stickerContainerLayout.stickerFinish = {
            applyStickerChanges()
        }
    }

    fun bindToolsListeners() {
        // The edit button keeps the snapshot that the crop editor's close button restores.
        findViewById<ImageMenuBar>(R.id.menuBar).imageToolsBar
            .setEditButtonClickListener(AdjustToolAction(this))
        // Closing the tool bar takes the same path as the system back button, so stickers are
        // saved and the filter is reset.
        findViewById<ImageMenuBar>(R.id.menuBar).imageToolsBar.setCloseButtonClickListener {
            onBackPressed()
        }
        findViewById<ImageMenuBar>(R.id.menuBar).imageToolsBar.setTextClickListener {
            findViewById<PublishEditView>(R.id.editView).showInput(
                viewModel.getEditModel(epoxyId)?.imageModel?.text ?: "",
            )
        }
        findViewById<ImageMenuBar>(R.id.menuBar).imageToolsBar.setFilterClickListener(StickerPanelHideAction(this))
        // The panel is made visible before TagToolAction runs.
        findViewById<ImageMenuBar>(R.id.menuBar).imageToolsBar.setTagClickListener {
            showStickerPanel()
            TagToolAction(this).invoke()
        }
        // Text confirmed in the input is stored as the entry's caption through updateText.
        findViewById<PublishEditView>(R.id.editView).saveInputContent = {
            updateText(it)
        }
        // Opened straight into text editing, the input starts with the current caption; otherwise
        // any open keyboard is hidden using the window token of the content view's first child,
        // which may be null.
        if (onlyOpenEdit) {
            findViewById<PublishEditView>(R.id.editView).showInput(viewModel.getEditModel(epoxyId)?.imageModel?.text ?: "")
        } else {
            DisplayUtils.hideKeyboard(
                this,
                findViewById<View>(android.R.id.content)?.let {
                    (it as? ViewGroup)?.getChildAt(0)?.windowToken
                },
            )
        }
    }

    /**
     * Selects the first filter both in the shared index and in the gallery view; setting the
     * LiveData runs the observers from observeEditModels.
     */
    fun resetFilterSelection() {
        viewModel.filterIndexLiveData.value = 0
        findViewById<FilterGalleryView>(R.id.filterGalleryView).setSelection(0)
    }

    /**
     * Loads viewModel.filteredBitmap into the main image, using the drawable it already shows as
     * placeholder so the old image stays up while Glide loads.
     */
    fun loadMainImage() {
        Glide.with(findViewById<AppCompatImageView>(R.id.mainImage))
            .load(viewModel.filteredBitmap)
            .placeholder(findViewById<AppCompatImageView>(R.id.mainImage).drawable)
            .into(findViewById<AppCompatImageView>(R.id.mainImage))
    }

    /**
     * Shows the entry's unfiltered bitmap; does nothing if the entry or its bitmap is missing.
     */
    fun reloadMainImage() {
        viewModel.getEditModel(epoxyId)?.imageModel?.bitmap?.let { bitmap ->
            Glide.with(findViewById<AppCompatImageView>(R.id.mainImage))
                .load(bitmap)
                .placeholder(findViewById<AppCompatImageView>(R.id.mainImage).drawable)
                .into(findViewById<AppCompatImageView>(R.id.mainImage))
        }
    }

    /**
     * Sizes the main image, overlay and surrounding panels for the given rotation. The image and
     * overlay are sized for the unrotated image and turned about their centre, while
     * notRotatePanel takes the turned footprint. At 90 or 270 degrees the fit box is swapped, so
     * the turned image fits within width by maxHeight. A reduced angle other than 0, 90, 180 or
     * 270 gives a 0 by 0 size.
     */
    fun layoutForRotation(
        model: PublishEditImageModel,
        maxHeight: Int,
        width: Int,
        defaultHeight: Int,
        degrees: Float,
    ) {
        val editPanel = findViewById<FrameLayout>(R.id.editPanel)
        val contentPanel = findViewById<FrameLayout>(R.id.contentPanel)
        val notRotatePanel = findViewById<FrameLayout>(R.id.notRotatePanel)
        val mainImage = findViewById<AppCompatImageView>(R.id.mainImage)
        val overlayView = findViewById<OverlayView>(R.id.overlayView)
        if (editingState.value == true) {
            // Kotlin's % on a Float keeps sign and fraction, so 450 gives 90 and 720 gives 0.
            val angle = degrees % 360
            val size = if (angle == 0f || angle == 180f) {
                fitSizeInBounds(maxHeight, defaultHeight, width, model)
            } else if (angle == 90f || angle == 270f) {
                // fitSize takes maxHeight first, so passing width there bounds the unrotated
                // image's height by the panel width. For a 4000 by 3000 image in a 1080 by 1284
                // space this gives 1284 by 963, which after turning 90 degrees covers 963 by 1284.
                fitSize(width, maxHeight, model)
            } else {
                intArrayOf(0, 0)
            }
            // notRotatePanel holds the space the turned image covers, so its width and height are
            // swapped at 90 and 270.
            if (angle == 0f || angle == 180f) {
                val params = notRotatePanel.layoutParams as FrameLayout.LayoutParams
                params.height = size[1]
                params.width = size[0]
                notRotatePanel.layoutParams = params
            } else if (angle == 90f || angle == 270f) {
                val params = notRotatePanel.layoutParams as FrameLayout.LayoutParams
                params.height = size[0]
                params.width = size[1]
                notRotatePanel.layoutParams = params
            }
            val overlayParams = overlayView.layoutParams as FrameLayout.LayoutParams
            overlayParams.width = size[0]
            overlayParams.height = size[1]
            overlayView.layoutParams = overlayParams
            overlayView.pivotX = size[0] / 2f
            overlayView.pivotY = size[1] / 2f
            overlayView.rotation = degrees
            val imageParams = mainImage.layoutParams as FrameLayout.LayoutParams
            imageParams.width = size[0]
            imageParams.height = size[1]
            mainImage.layoutParams = imageParams
            mainImage.pivotX = size[0] / 2f
            mainImage.pivotY = size[1] / 2f
            mainImage.rotation = degrees
            // At 0 or 180 the panels take the larger of maxHeight and defaultHeight, matching
            // fitSizeInBounds; at 90 or 270 they take maxHeight.
            if (angle == 0f || angle == 180f) {
                if (maxHeight > defaultHeight) {
                    val panelParams = editPanel.layoutParams as FrameLayout.LayoutParams
                    panelParams.height = maxHeight
                    editPanel.layoutParams = panelParams
                    val contentParams = contentPanel.layoutParams as FrameLayout.LayoutParams
                    contentParams.width = width
                    contentParams.height = maxHeight
                    contentPanel.layoutParams = contentParams
                } else {
                    val panelParams = editPanel.layoutParams as FrameLayout.LayoutParams
                    panelParams.height = defaultHeight
                    editPanel.layoutParams = panelParams
                    val contentParams = contentPanel.layoutParams as FrameLayout.LayoutParams
                    contentParams.width = width
                    contentParams.height = defaultHeight
                    contentPanel.layoutParams = contentParams
                }
            } else if (angle == 90f || angle == 270f) {
                val panelParams = editPanel.layoutParams as FrameLayout.LayoutParams
                panelParams.height = maxHeight
                editPanel.layoutParams = panelParams
                val contentParams = contentPanel.layoutParams as FrameLayout.LayoutParams
                contentParams.width = width
                contentParams.height = maxHeight
                contentPanel.layoutParams = contentParams
            }
        } else {
            // Crop and filter modes: the image is fitted inside width by maxHeight, and both
            // panels take maxHeight.
            val angle = degrees % 360
            val size = if (angle == 0f || angle == 180f) {
                fitSize(maxHeight, width, model)
            } else if (angle == 90f || angle == 270f) {
                fitSize(width, maxHeight, model)
            } else {
                intArrayOf(0, 0)
            }
            val panelParams = editPanel.layoutParams
            panelParams.height = maxHeight
            editPanel.layoutParams = panelParams
            val contentParams = contentPanel.layoutParams as FrameLayout.LayoutParams
            contentParams.width = width
            contentParams.height = maxHeight
            contentPanel.layoutParams = contentParams
            val value = viewModel.publishComponents.value
            // With a list whose selectedPosition is false the new sizes are applied at once; with
            // no list value, or selectedPosition true, the change is animated. saveEditModel
            // passes its saveList argument as the first argument of the list copy.
            if (value != null && !value.selectedPosition) {
                val imageParams = mainImage.layoutParams as FrameLayout.LayoutParams
                imageParams.width = size[0]
                imageParams.height = size[1]
                mainImage.layoutParams = imageParams
                val overlayParams = overlayView.layoutParams as FrameLayout.LayoutParams
                overlayParams.width = size[0]
                overlayParams.height = size[1]
                overlayView.layoutParams = overlayParams
                // Only the height of notRotatePanel is set in this branch, taken from the turned
                // footprint.
                if (angle == 0f || angle == 180f) {
                    val params = notRotatePanel.layoutParams as FrameLayout.LayoutParams
                    params.height = size[1]
                    notRotatePanel.layoutParams = params
                } else if (angle == 90f || angle == 270f) {
                    val params = notRotatePanel.layoutParams as FrameLayout.LayoutParams
                    params.height = size[0]
                    notRotatePanel.layoutParams = params
                }
                mainImage.pivotX = mainImage.layoutParams.width / 2f
                mainImage.pivotY = mainImage.layoutParams.height / 2f
                mainImage.rotation = degrees
                overlayView.pivotX = overlayView.layoutParams.width / 2f
                overlayView.pivotY = overlayView.layoutParams.height / 2f
                overlayView.rotation = degrees
                overlayView.resetPoints()
            } else {
                var startWidth = 0
                var startHeight = 0
                // Animates from the current view rotation to degrees. Because rotation is never
                // wrapped, going from 270 to 360 turns forward by 90 rather than back by 270.
                val animator = ValueAnimator.ofFloat(mainImage.rotation, degrees)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.duration = 150L
                animator.addListener(
                    object : AnimatorListenerAdapter() {
                        // The start size is read when the animation starts, so the size change
                        // begins from whatever layout the image has at that moment.
                        override fun onAnimationStart(animation: Animator) {
                            startWidth = mainImage.layoutParams.width
                            startHeight = mainImage.layoutParams.height
                        }
                    },
                )
                animator.addUpdateListener { animation ->
                    val fraction = animation.animatedFraction
                    // Width and height move linearly with the interpolated fraction; from 1080 to
                    // 963 at fraction 0.5 the width is 1080 + (963 - 1080) * 0.5 = 1021.5,
                    // truncated to 1021.
                    val currentWidth = (startWidth + (size[0] - startWidth) * fraction).toInt()
                    val currentHeight = (startHeight + (size[1] - startHeight) * fraction).toInt()
                    val imageParams = mainImage.layoutParams as FrameLayout.LayoutParams
                    imageParams.width = currentWidth
                    imageParams.height = currentHeight
                    mainImage.layoutParams = imageParams
                    mainImage.pivotX = currentWidth / 2f
                    mainImage.pivotY = currentHeight / 2f
                    mainImage.rotation = animation.animatedValue as Float
                }
                animator.addListener(
                    object : AnimatorListenerAdapter() {
                        // The overlay is resized, turned and cleared only at the end, so it does
                        // not follow the image during the 150 ms animation.
                        override fun onAnimationEnd(animation: Animator) {
                            val overlayParams = overlayView.layoutParams as FrameLayout.LayoutParams
                            overlayParams.width = size[0]
                            overlayParams.height = size[1]
                            overlayView.layoutParams = overlayParams
                            overlayView.pivotX = size[0] / 2f
                            overlayView.pivotY = size[1] / 2f
                            overlayView.rotation = degrees
                            overlayView.resetPoints()
                        }
                    },
                )
                animator.start()
            }
        }
    }

    /**
     * Returns the entry's bitmap cropped by imageProcessor, or the same bitmap object untouched
     * when no crop has been reported. Returns null if the entry has no imageModel or bitmap.
     */
    fun renderBitmap(model: PublishEditModel): Bitmap? {
        val processor = imageProcessor
        if (processor == null) {
            return model.imageModel?.bitmap
        }

        // The pipeline works on a mutable RGB_565 copy, so the result has no alpha channel and the
        // entry's bitmap is not passed in.
        val bitmap: Bitmap? = model.imageModel?.bitmap?.copy(Bitmap.Config.RGB_565, true)
        return ImagePipeline2.newPipeline().run {
            setContext(this@ImageEditorActivity)
            setBitmap(bitmap)
            crop(processor)
            getResultBitmap()
        }
    }

    /**
     * Writes an RGB_565 copy of inputBitmap through ImagePipeline2 into the publish cache
     * directory, passing the entry's id, and returns what saveBitmapToFile returns.
     */
    suspend fun exportBitmapToFile(
        inputBitmap: Bitmap,
        originalModel: PublishEditModel,
        context: Context,
    ): File? {
        return ImagePipeline2.newPipeline().run {
            setContext(context)
            setBitmap(inputBitmap.copy(Bitmap.Config.RGB_565, true))
            saveBitmapToFile(originalModel.id, ImagePipeline2.getPublishCacheDir(context))
        }
    }

    // Returns {width, height} of the image scaled to fit maxHeight x maxWidth.
    private fun fitSize(
        maxHeight: Int,
        maxWidth: Int,
        sourceBitmapModel: PublishEditImageModel,
    ): IntArray {
        // With r = height / width, a portrait image is first fitted to maxHeight and narrowed to
        // maxWidth only if too wide. For a 2000 by 4000 image in a 1080 wide, 1200 high box, r = 2
        // and 1200 / 2 = 600 fits, so {600, 1200}.
        return if (sourceBitmapModel.height > sourceBitmapModel.width) {
            if ((
                    maxHeight.toFloat() / (
                        sourceBitmapModel.height
                            .toFloat() / sourceBitmapModel.width
                        )
                    ).toInt() > maxWidth
            ) {
                intArrayOf(
                    maxWidth,
                    (
                        maxWidth * (
                            sourceBitmapModel.height
                                .toFloat() / sourceBitmapModel.width
                            )
                        ).toInt(),
                )
            } else {
                intArrayOf(
                    (
                        maxHeight.toFloat() / (
                            sourceBitmapModel.height
                                .toFloat() / sourceBitmapModel.width
                            )
                        ).toInt(),
                    maxHeight,
                )
            }
        } else if ((
                sourceBitmapModel.height.toFloat() / sourceBitmapModel.width *
                    maxWidth.toFloat()
                ).toInt() > maxHeight
        ) {
            // A landscape or square image too tall at full width gets maxHeight and a scaled
            // width: a 4000 by 2000 image in a 1080 by 400 box gives 0.5 * 1080 = 540 > 400, so
            // {800, 400}.
            intArrayOf(
                (
                    maxHeight / (
                        sourceBitmapModel.height
                            .toFloat() / sourceBitmapModel.width
                        )
                    ).toInt(),
                maxHeight,
            )
        } else {
            // Otherwise the full width is used: a 4000 by 3000 image in a 1080 by 1284 box gives
            // 0.75 * 1080 = 810, so {1080, 810}.
            intArrayOf(
                maxWidth,
                (
                    maxWidth.toFloat() *
                        (sourceBitmapModel.height.toFloat() / sourceBitmapModel.width)
                    ).toInt(),
            )
        }
    }

    // Like fitSize, but keeps the full width and defaultHeight when maxHeight does not exceed it.
    private fun fitSizeInBounds(
        maxHeight: Int,
        defaultHeight: Int,
        maxWidth: Int,
        sourceBitmapModel: PublishEditImageModel,
    ): IntArray {
        // Only a maxHeight above defaultHeight fits to the image's shape, by the same steps as
        // fitSize(maxHeight, maxWidth).
        if (maxHeight > defaultHeight) {
            if (sourceBitmapModel.height > sourceBitmapModel.width) {
                return if ((
                        maxHeight.toFloat() / (
                            sourceBitmapModel.height
                                .toFloat() / sourceBitmapModel.width
                            )
                        ).toInt() > maxWidth
                ) {
                    intArrayOf(
                        maxWidth,
                        (
                            maxWidth * (
                                sourceBitmapModel.height
                                    .toFloat() / sourceBitmapModel.width
                                )
                            ).toInt(),
                    )
                } else {
                    intArrayOf(
                        (
                            maxHeight.toFloat() / (
                                sourceBitmapModel.height
                                    .toFloat() / sourceBitmapModel.width
                                )
                            ).toInt(),
                        maxHeight,
                    )
                }
            }
            return if ((
                    sourceBitmapModel.height.toFloat() / sourceBitmapModel.width *
                        maxWidth.toFloat()
                    ).toInt() > maxHeight
            ) {
                intArrayOf(
                    (
                        maxHeight / (
                            sourceBitmapModel.height
                                .toFloat() / sourceBitmapModel.width
                            )
                        ).toInt(),
                    maxHeight,
                )
            } else {
                intArrayOf(
                    maxWidth,
                    (
                        maxWidth.toFloat() * (
                            sourceBitmapModel.height
                                .toFloat() / sourceBitmapModel.width
                            )
                        ).toInt(),
                )
            }
        }
        // Otherwise the full box is returned whatever the image's shape: maxHeight 1000,
        // defaultHeight 1200 and width 1080 give {1080, 1200}.
        return intArrayOf(maxWidth, defaultHeight)
    }

    /**
     * Stores the confirmed caption in the entry's imageModel and saves without the saveList flag;
     * if imageModel is null it stays null.
     */
    fun updateText(title: String) {
        val model = viewModel.getEditModel(epoxyId)?.let { model ->
            model.copy(
                imageModel = model.imageModel?.copy(text = title),
            )
        }
        saveEditModel(model, false)
    }

    /**
     * Replaces the entry whose id equals epoxyId with updatedModel in a fresh list and publishes
     * it. A null model, a missing list or an id not found in the list leaves everything unchanged.
     */
    fun saveEditModel(
        updatedModel: PublishEditModel?,
        saveList: Boolean,
    ) {
        if (updatedModel != null) {
            // A new list is built from the current one, so the value already held by
            // publishComponents is not modified in place.
            val list = mutableListOf<PublishEditModel>()
            viewModel.publishComponents.value?.list?.let {
                list.addAll(it)
            }
            list.indexOfFirst { it.id == epoxyId }.takeIf { it != -1 }?.let { index ->
                list[index] = updatedModel
                // Tracks the stored model's id, so later getEditModel(epoxyId) calls find it even
                // if its id differs from the old one.
                epoxyId = updatedModel.id
                // Assigning value notifies the publishComponents observers right away and must
                // happen on the main thread.
                viewModel.publishComponents.value =
                    viewModel.publishComponents.value?.copy(saveList, false, list)
            }
        }
    }
}
