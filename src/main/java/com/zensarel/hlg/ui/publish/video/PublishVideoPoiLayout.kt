/*
 * Shows the location row on the video publish screen and opens the location picker. Assigning
 * location redraws the row: a place shows its name and the delete icon, while null restores the
 * default title, description and arrow. initView inflates the layout first and then assigns null,
 * so the row starts empty. Taps on the row and on the delete icon go to listener objects that
 * receive this view. showLocationRequest passes the selection and result callback to one picker
 * fragment kept under a fixed tag.
 */
package com.zensarel.hlg.ui.publish.video

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import com.zensarel.hlg.R
import com.zensarel.hlg.model.poi.LocationItem

import app.publish.poi.button.LocationPickerFragment
import app.publish.video.attach.LocationClearClickListener
import app.publish.video.attach.LocationPickerClickListener

class PublishVideoPoiLayout : LinearLayout {

    var location: LocationItem? = null
        set(value) {
            field = value
            // The setter looks up views in the inflated layout each time. With a place set, only
            // the delete icon stays visible, so the row offers removal instead of the picker
            // arrow.
            if (value != null) {
                val tv = findViewById<AppCompatTextView>(R.id.poiTitle)
                tv.text = value.name

                val desView = findViewById<AppCompatTextView>(R.id.poiDes)
                desView.visibility = View.GONE

                val moreView = findViewById<AppCompatImageView>(R.id.poiMore)
                moreView.visibility = View.GONE

                val deleteView = findViewById<AppCompatImageView>(R.id.poiDelete)
                deleteView.visibility = View.VISIBLE
            } else {
                val tv = findViewById<AppCompatTextView>(R.id.poiTitle)
                tv.text = context.getString(R.string.hlg_publish_poi_picker_title)

                val desView = findViewById<AppCompatTextView>(R.id.poiDes)
                desView.visibility = View.VISIBLE

                val moreView = findViewById<AppCompatImageView>(R.id.poiMore)
                moreView.visibility = View.VISIBLE

                val deleteView = findViewById<AppCompatImageView>(R.id.poiDelete)
                deleteView.visibility = View.GONE
            }
        }

    var creationId: String? = null
    var workType: Int = 1
    var customOnClickListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    lateinit var changeCallBack: ((LocationItem?) -> Unit)

    fun showLocationRequest(
        selectedPoi: LocationItem?,
        context: Context,
        creationId: String,
        workType: Int,
        onResultCallback: (LocationItem?) -> Unit
    ) {
        // The fragment manager comes from the hosting FragmentActivity. If the context chain holds
        // none, nothing happens and onResultCallback is never handed on.
        findActivity(context)?.supportFragmentManager?.let {
            val requestKey = "LOCATION_REQUEST"
            val existing = it.findFragmentByTag(requestKey)
            // A picker already added under this tag is reused rather than stacked. Its fields take
            // this request's values before launchLocationPicker runs.
            if (existing is LocationPickerFragment) {
                existing.selectedLocation = selectedPoi
                existing.callback = onResultCallback
                // The picker receives creationId in its keyword field and workType in
                // pendingIndex.
                existing.keyword = creationId
                existing.pendingIndex = workType
                existing.launchLocationPicker()
            } else {
                // With no existing picker, a new fragment is configured and added with a tag but
                // no container view. A later call can therefore find it by that tag.
                LocationPickerFragment().apply {
                    selectedLocation = selectedPoi
                    callback = onResultCallback
                    keyword = creationId
                    pendingIndex = workType
                }.also { fragment ->
                    it.beginTransaction()
                        .add(fragment, requestKey)
                        .commit()
                }

            }
        }

    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.hlg_publish_video_poi_layout, this)
        // Assigning null runs the setter, which puts the freshly inflated row into its empty
        // state.
        location = null
        val deleteView = findViewById<AppCompatImageView>(R.id.poiDelete)
        deleteView.setOnClickListener(LocationClearClickListener(this))
        setOnClickListener(
            LocationPickerClickListener(
                this,
                context
            )
        )
    }

    /** Walks the context wrappers until a [FragmentActivity] is found. */
    private fun findActivity(context: Context): FragmentActivity? {
        if (context is FragmentActivity) {
            return context
        }
        return if (context is ContextWrapper) {
            // Recurses through baseContext until it finds an activity or reaches a context that
            // wraps nothing, which yields null.
            findActivity(context.baseContext)
        } else {
            null
        }
    }
}
