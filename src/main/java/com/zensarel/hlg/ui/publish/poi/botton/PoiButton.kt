/*
 * Renders a compact location chip that shows either a chosen `LocationItem` or a gray placeholder
 * with a delete button. The constructor reads one styleable boolean into `video`, inflates the
 * child layout, and renders the empty state. It caps the text width by screen size and installs
 * click listeners for clearing and selecting. `showLocationPicker` finds the hosting
 * `FragmentActivity` by unwrapping context wrappers. It then either adds a view-less
 * `LocationPickerFragment` under the tag "LOCATION_REQUEST" or reconfigures the existing one and
 * calls its `launchLocationPicker`, so only one such fragment is created per activity.
 */
package com.zensarel.hlg.ui.publish.poi.botton

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.client.core.R
import app.media.DisplayUtils
import app.publish.poi.button.ClearLocationListener
import app.publish.poi.button.LocationPickerFragment
import app.publish.poi.button.SelectLocationListener
import com.zensarel.hlg.model.poi.LocationItem
import com.velbeno.gifshow.base.dip2px

class PoiButton : LinearLayout {
    var video:Boolean = false
    lateinit var creationId: String
    var location:LocationItem? = null
        set(value){
            field = value
            if( value != null){
                findViewById<AppCompatImageView>(R.id.locationIcon).setImageResource(R.drawable.location_icon_select)
                findViewById<AppCompatTextView>(R.id.locationText).text = value.name
                findViewById<AppCompatTextView>(R.id.locationText).setTextColor(ContextCompat.getColor(context,R.color.black))
                findViewById<FrameLayout>(R.id.deleteButton).visibility = View.VISIBLE
            }else{
                findViewById<AppCompatImageView>(R.id.locationIcon).setImageResource(R.drawable.location_icon)
                findViewById<AppCompatTextView>(R.id.locationText).text = context.getString(R.string.assign_location)
                findViewById<AppCompatTextView>(R.id.locationText).setTextColor(ContextCompat.getColor(context,R.color.gray))
                findViewById<FrameLayout>(R.id.deleteButton).visibility = View.GONE
            }
        }
    var customOnClickListener: (() -> Unit)? = null

    lateinit var changeCallBack:(item: LocationItem?) -> Unit


    var workType:Int = 1

    /**
     * Both shorter constructors delegate down to the three-argument one, so every creation path
     * inflates and wires the view.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // `getBoolean(0, …)` reads the first attribute of the `PoiButton` styleable, falling back
        // to false; the array is recycled straight after.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PoiButton, 0, 0)
        video = typedArray.getBoolean(0,false)
        typedArray.recycle()
        inflate(context, R.layout.poi_create_button_layout,this)
        setupView()
        location = null

        findViewById<FrameLayout>(R.id.deleteButton).setOnClickListener(ClearLocationListener(this))

        if(video){
            // The text may use half the screen width less a fixed allowance, 70 dp for video and
            // 90 dp otherwise. On a 1080 px screen that is 540 px minus the converted allowance.
            findViewById<AppCompatTextView>(R.id.locationText).maxWidth = DisplayUtils.getScreenWidth(context) /2 - dip2px(context,70f).toInt()
        }else{
            findViewById<AppCompatTextView>(R.id.locationText).maxWidth = DisplayUtils.getScreenWidth(context) / 2 - dip2px(context,90f).toInt()
        }

        // A tap anywhere on the chip outside the delete button goes to `SelectLocationListener`.
        this.setOnClickListener(SelectLocationListener(this,context))
    }


    fun setupView() {
        gravity = Gravity.CENTER_VERTICAL
        this.background = ContextCompat.getDrawable(context, R.drawable.poi_button_shape)
        orientation = HORIZONTAL
    }

    fun showLocationPicker(
        selectedLocation: LocationItem?,
        context: Context,
        keyword: String,
        pendingTabIndex: Int,
        resultCallback: (LocationItem?) -> Unit
    ) {
        // When no `FragmentActivity` is found in the wrapper chain, the call does nothing.
        val activity = findFragmentActivity(context)
        activity?.let {
            val fragment =
                activity.supportFragmentManager.findFragmentByTag("LOCATION_REQUEST") as? LocationPickerFragment
            // A new fragment gets its inputs before the commit and is added with no container; an
            // existing one has its fields overwritten, replacing any earlier callback, before
            // being relaunched.
            if (fragment == null) {
                val locationPickerFragment = LocationPickerFragment()
                locationPickerFragment.selectedLocation = selectedLocation
                locationPickerFragment.callback = resultCallback
                locationPickerFragment.keyword = keyword
                locationPickerFragment.pendingIndex = pendingTabIndex
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(locationPickerFragment, "LOCATION_REQUEST")
                    .commit()
            } else {
                fragment.selectedLocation = selectedLocation
                fragment.callback = resultCallback
                fragment.keyword = keyword
                fragment.pendingIndex = pendingTabIndex
                fragment.launchLocationPicker()
            }
        }
    }

    /**
     * Walks `baseContext` links until it reaches a `FragmentActivity`; for example a
     * `ContextThemeWrapper` around the activity resolves in one step, and an application context
     * yields null.
     */
    fun findFragmentActivity(context: Context): FragmentActivity? {
        return when (context) {
            is FragmentActivity -> context
            is ContextWrapper -> findFragmentActivity(context.baseContext)
            else -> null
        }
    }
}
