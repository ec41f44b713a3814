/*
 * Shows the hashtag row on the video publish screen and opens the hashtag picker. Assigning
 * hashTag redraws the row: a tag shows its name and the delete icon, while null restores the
 * default title, description and arrow. initView inflates the layout first and then assigns null,
 * so the row starts in the empty state. Taps on the row and on the delete icon go to listener
 * objects that receive this view. showHashTagRequest hands the selection and result callback to
 * one picker fragment kept under a fixed tag.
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
import com.zensarel.hlg.model.hashtag.HashTag

import app.publish.hashtag.add.button.HashTagPickerFragment
import app.publish.video.attach.HashTagClearClickListener
import app.publish.video.attach.HashTagPickerClickListener

class PublishVideoGroupLayout : LinearLayout {

    var hashTag: HashTag? = null
        set(value) {
            field = value
            // The setter looks up views in the inflated layout each time. In the tag branch only
            // the delete icon stays visible, so the row offers removal instead of the picker
            // arrow.
            if (value != null) {
                val tv = findViewById<AppCompatTextView>(R.id.groupTitle)
                tv.text = value.name

                val desView = findViewById<AppCompatTextView>(R.id.groupDes)
                desView.visibility = View.GONE

                val moreView = findViewById<AppCompatImageView>(R.id.groupMore)
                moreView.visibility = View.GONE

                val deleteView = findViewById<AppCompatImageView>(R.id.groupDelete)
                deleteView.visibility = View.VISIBLE
            } else {
                val tv = findViewById<AppCompatTextView>(R.id.groupTitle)
                tv.text = context.getString(R.string.hlg_publish_tag_picker_title)

                val desView = findViewById<AppCompatTextView>(R.id.groupDes)
                desView.visibility = View.VISIBLE

                val moreView = findViewById<AppCompatImageView>(R.id.groupMore)
                moreView.visibility = View.VISIBLE

                val deleteView = findViewById<AppCompatImageView>(R.id.groupDelete)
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

    lateinit var changeCallBack: ((HashTag?) -> Unit)

    fun showHashTagRequest(
        selectedTag: HashTag?,
        context: Context,
        creationId: String,
        workType: Int,
        onResultCallback: (HashTag?) -> Unit
    ) {
        // The fragment manager comes from the hosting FragmentActivity. If the context chain holds
        // none, the call does nothing and onResultCallback is never passed on.
        findActivity(context)?.supportFragmentManager?.let {
            val requestKey = "HASH_TAG_REQUEST"
            val existing = it.findFragmentByTag(requestKey)
            // A picker already added under the same tag is reused rather than stacked. Its four
            // fields are overwritten with this request's values before launchPicker runs.
            if (existing is HashTagPickerFragment) {
                existing.selectedTag = selectedTag
                existing.callback = onResultCallback
                existing.creationId = creationId
                existing.workType = workType
                existing.launchPicker()
            } else {
                // With no existing picker, a new fragment is configured and added with only a tag
                // and no container view. A later call therefore finds it through
                // findFragmentByTag.
                HashTagPickerFragment().apply {
                    this.selectedTag = selectedTag
                    this.callback = onResultCallback
                    this.creationId = creationId
                    this.workType = workType
                }.also { fragment ->
                    it.beginTransaction()
                        .add(fragment, requestKey)
                        .commit()
                }

            }
        }

    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.hlg_publish_video_group_layout, this)
        // Assigning null runs the setter, which puts the freshly inflated row into its empty
        // state.
        hashTag = null
        val deleteView = findViewById<AppCompatImageView>(R.id.groupDelete)
        deleteView.setOnClickListener(HashTagClearClickListener(this))
        setOnClickListener(
            HashTagPickerClickListener(
                this, context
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
