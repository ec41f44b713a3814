/*
 * A pill-shaped horizontal button that shows either an add-hashtag prompt or the chosen hashtag
 * with a delete control, and opens a hashtag picker through a headless fragment. The constructor
 * reads the video attribute, inflates the child layout, then assigns hashTag so its setter draws
 * the empty state. That setter is the one place that swaps the icon, text, colour and delete
 * visibility. Clicks on the body and on the delete control go to listener objects that receive
 * this button, and showHashTagPicker finds the hosting FragmentActivity to reuse or add the picker
 * fragment.
 */
package com.zensarel.hlg.ui.publish.hashtag.button

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.R
import app.media.DisplayUtils
import app.publish.hashtag.add.button.HashTagButtonClickListener
import app.publish.hashtag.add.button.HashTagClearClickListener
import app.publish.hashtag.add.button.HashTagPickerFragment
import com.zensarel.hlg.model.hashtag.HashTag
import com.velbeno.gifshow.base.dip2px

class HashTagButton : LinearLayout {
    lateinit var changeCallBack: (HashTag?) -> Unit
    var customOnClickListener: (() -> Unit)? = null
    lateinit var creationId: String
    /**
     * Setting a tag shows the hashtag icon, its name in color_a55 and the delete control (0 is
     * VISIBLE). Setting null restores the add icon and the add_hashtag text in app_color_25A55,
     * and hides delete (8 is GONE).
     */
    var hashTag: HashTag? = null
        set(value) {
            field = value
            if (value != null) {
                findViewById<AppCompatImageView>(R.id.hashTagIcon).setImageResource(R.drawable.ic_creation_hashtag)
                findViewById<AppCompatTextView>(R.id.hashTagName).setText(value.name)
                findViewById<AppCompatTextView>(R.id.hashTagName).setTextColor(ContextCompat.getColor(context, R.color.color_a55))
                findViewById<FrameLayout>(R.id.deleteButton).setVisibility(0)
                return
            }
            findViewById<AppCompatImageView>(R.id.hashTagIcon).setImageResource(R.drawable.ic_hashtag_add)
            findViewById<AppCompatTextView>(R.id.hashTagName).setText(context.getString(R.string.add_hashtag))
            findViewById<AppCompatTextView>(R.id.hashTagName).setTextColor(ContextCompat.getColor(context, R.color.app_color_25A55))
            findViewById<FrameLayout>(R.id.deleteButton).setVisibility(8)
        }
    var video: Boolean = false
    var workType: Int = 1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, i: Int) : super(context, attrs, i) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.HashTagButton, 0, 0)
        // Index 0 is the first attribute of the HashTagButton styleable; when it is missing the
        // value is false.
        video = typedArray.getBoolean(0, false)
        typedArray.recycle()
        View.inflate(context, R.layout.button_hash_tag, this)
        setupLayout()
        // The property initializer stores null without running the setter, so this assignment is
        // what draws the empty state. It must follow the inflate because the setter looks up child
        // views.
        hashTag = null
        findViewById<FrameLayout>(R.id.deleteButton).setOnClickListener(HashTagClearClickListener(this))
        setOnClickListener(HashTagButtonClickListener(this, context))
        // Caps the name width at half the screen minus a margin, and video uses the smaller
        // margin. On a 1080-pixel-wide screen where dip2px returns 210 for 70, the cap is 540 -
        // 210 = 330 pixels.
        if (video) {
            findViewById<AppCompatTextView>(R.id.hashTagName).setMaxWidth(DisplayUtils.getScreenWidth(context) / 2 - dip2px(context, 70.0f).toInt())
        } else {
            findViewById<AppCompatTextView>(R.id.hashTagName).setMaxWidth(DisplayUtils.getScreenWidth(context) / 2 - dip2px(context, 90.0f).toInt())
        }
    }

    fun setupLayout() {
        // 16 is center-vertical gravity and orientation 0 is horizontal.
        setGravity(16)
        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_2xcircle))
        setOrientation(0)
    }

    fun showHashTagPicker(hashTag: HashTag?, context: Context, creationId: String, i: Int, callback: (HashTag?) -> Unit) {
        val findFragmentActivity = findFragmentActivity(context)
        if (findFragmentActivity != null) {
            // A fragment already under this tag is reused: it gets the new selection, callback, id
            // and work type and is asked to launch directly. Otherwise a new fragment is
            // configured the same way and added without a container view. If no FragmentActivity
            // is found, nothing happens.
            val findFragmentByTag = findFragmentActivity.supportFragmentManager.findFragmentByTag("HASH_TAG_REQUEST")
            if (findFragmentByTag is HashTagPickerFragment) {
                val hashTagPickerFragment = findFragmentByTag
                hashTagPickerFragment.selectedTag = hashTag
                hashTagPickerFragment.callback = callback
                hashTagPickerFragment.creationId = creationId
                hashTagPickerFragment.workType = i
                hashTagPickerFragment.launchPicker()
                return
            }
            val hashTagPickerFragment2 = HashTagPickerFragment()
            hashTagPickerFragment2.selectedTag = hashTag
            hashTagPickerFragment2.callback = callback
            hashTagPickerFragment2.creationId = creationId
            hashTagPickerFragment2.workType = i
            val beginTransaction = findFragmentActivity.supportFragmentManager.beginTransaction()
            beginTransaction.add(hashTagPickerFragment2, "HASH_TAG_REQUEST")
            beginTransaction.commit()
        }
    }

    fun findFragmentActivity(context: Context?): FragmentActivity? {
        // FragmentActivity is itself a ContextWrapper, so it is checked first; otherwise the walk
        // would unwrap past it. The walk follows baseContext until it reaches an activity, a null
        // or a non-wrapper context, and the last two give null.
        if (context is FragmentActivity) {
            return context
        }
        if (context is ContextWrapper) {
            val baseContext = context.baseContext
            return findFragmentActivity(baseContext)
        }
        return null
    }
}
