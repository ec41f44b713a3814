/*
 * Runs the two-page new-user guide. onCreate builds the pages in code, then hooks the view model's
 * LiveData to observers that refresh the button text and page state. It also wires the guide
 * button, back arrow and skip link. Gender buttons and the date dialog write into the view model;
 * the avatar comes back from the album through onActivityResult. requestPermissions holds the
 * granted and denied callbacks until the permission result arrives, and onRequestPermissionsResult
 * clears them.
 */
package com.zensarel.hlg.ui.guide

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import belretro.AvatarPickClickListener
import belretro.AvatarStateObserver
import belretro.GuideButtonClickListener
import belretro.LoginTypeObserver
import belretro.NextStepClickListener
import belretro.NicknameTextWatcher
import belretro.PageOneStateObserver
import belretro.PageTwoStateObserver
import belretro.PermissionResultHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.velbeno.gifshow.models.QMedia
import com.zensarel.hlg.R
import java.util.Calendar
import java.util.Locale

/**
 * New-user guide. Page one asks for gender and birthday, page two for avatar and nickname; the
 * guide button moves on or submits (see [GuideButtonClickListener]). The login type picks the
 * button text (see [LoginTypeObserver]).
 */
@Route(path = "/app/guide/belreTro")
class BelreTroActivity : AppCompatActivity() {
    /**
     * Shared with the belretro listeners and observers, which all receive this activity.
     */
    val viewModel: BelreTroViewModel by viewModels()
    /**
     * Callbacks of the one pending permission request; stored only when a request is shown and
     * cleared once its result is handled.
     */
    private var onGranted: ((Boolean) -> Unit)? = null
    private var onDenied: (() -> Unit)? = null
    /**
     * The wheel picker form of the birthday picker (its own buttons: belretro's Finish/SkipGuideClickListener); this
     * page shows the platform date dialog ([initTimePicker]), so nothing sets it.
     */
    lateinit var pvCustomTime: com.bigkoo.pickerview.view.TimePickerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content exists before the observers are added, so views they look up by id are
        // there.
        setContentView(createContent())
        // Observers are registered before loginType is set below. The launch value reaches
        // LoginTypeObserver once the activity is started.
        viewModel.loginType.observe(this, LoginTypeObserver(this))
        // Gender and birthday share the page-one observer type, so a change to either refreshes
        // page one.
        viewModel.gender.observe(this, PageOneStateObserver(this))
        viewModel.birthday.observe(this, PageOneStateObserver(this))
        viewModel.avatar.observe(this, AvatarStateObserver(this))
        viewModel.nickname.observe(this, PageTwoStateObserver(this))
        // A missing extra sets null, and the observer still receives it.
        viewModel.loginType.value = intent.getStringExtra("loginType")
        findViewById<AppCompatButton>(R.id.informationGuideButton).setOnClickListener(GuideButtonClickListener(this))
        // Back returns from page two to page one and hides the arrow itself.
        findViewById<AppCompatImageView>(R.id.informationGuideBack).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.newGuidePageTwo).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.newGuidePageOne).visibility = View.VISIBLE
            it.visibility = View.GONE
            // Page one gets its button text and selected state back.
            LoginTypeObserver(this).onChanged(viewModel.loginType.value)
            PageOneStateObserver(this).onChanged(viewModel.gender.value)
        }
        // Skip closes the guide without any submit.
        findViewById<TextView>(R.id.informationGuideJump).setOnClickListener { finish() }
    }

    /** Builds both pages with the view ids and types the guide listeners look up. */
    private fun createContent(): View {
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val top = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        top.addView(AppCompatImageView(this).apply {
            id = R.id.informationGuideBack; setImageResource(R.drawable.ic_back); visibility = View.GONE
        })
        // Weighted spacer that pushes Skip to the far end of the top bar.
        top.addView(View(this), LinearLayout.LayoutParams(0, 1, 1f))
        top.addView(TextView(this).apply { id = R.id.informationGuideJump; text = "Skip"; setPadding(24, 24, 24, 24) })
        root.addView(top)

        val pageOne = page(R.id.newGuidePageOne, View.VISIBLE)
        val genders = LinearLayout(this)
        // Each button stores its own label text as the gender, so the view model holds the
        // localized string. BelreTroViewModel maps it back to M or F by comparing against the same
        // resources.
        listOf(R.string.hlg_male, R.string.hlg_female).forEach { res ->
            genders.addView(AppCompatButton(this).apply {
                setText(res)
                choiceColours()
                setOnClickListener { viewModel.gender.value = getString(res) }
                // The button whose label equals the stored gender is selected, the other is not;
                // with no gender, neither is.
                viewModel.gender.observe(this@BelreTroActivity) { isSelected = it == getString(res) }
            })
        }
        pageOne.content.addView(genders)
        pageOne.content.addView(AppCompatTextView(this).apply {
            id = R.id.guideTvBirth
            setText(R.string.user_guide_choose_birth)
            setOnClickListener(NextStepClickListener(this@BelreTroActivity))
            // The prompt text stays until a non-empty birthday arrives.
            viewModel.birthday.observe(this@BelreTroActivity) { if (!it.isNullOrEmpty()) text = it }
        })
        root.addView(pageOne.layout)

        val pageTwo = page(R.id.newGuidePageTwo, View.GONE)
        pageTwo.content.addView(AppCompatTextView(this).apply {
            id = R.id.guideIvPhoto
            setText(R.string.user_guide_choose_head_portrait)
            setOnClickListener(AvatarPickClickListener(this@BelreTroActivity))
        })
        pageTwo.content.addView(AppCompatImageView(this).apply {
            id = R.id.guideIvPhotoSelected; setImageResource(R.drawable.icon_select); visibility = View.GONE
        })
        pageTwo.content.addView(EditText(this).apply {
            id = R.id.guideEtName
            setHint(R.string.user_guide_choose_nick_name)
            addTextChangedListener(NicknameTextWatcher(this@BelreTroActivity))
        })
        pageTwo.content.addView(AppCompatTextView(this).apply {
            id = R.id.guideTipText; setText(R.string.user_guide_over_world_limit); visibility = View.GONE
        })
        root.addView(pageTwo.layout)

        // The one guide button sits below both pages, so it stays in place whichever page is
        // shown.
        root.addView(AppCompatButton(this).apply { id = R.id.informationGuideButton; choiceColours() })
        return root
    }

    /** Blue with white text when selected (the chosen gender; the guide button once the page is complete), else grey. */
    private fun AppCompatButton.choiceColours() {
        setBackgroundResource(R.drawable.screens_account_guide_button)
        setTextColor(ContextCompat.getColorStateList(context, R.color.screens_account_guide_button_text))
    }

    /**
     * layout is the part shown or hidden by its page id; content holds the page's views.
     */
    private class Page(val layout: ConstraintLayout, val content: LinearLayout)

    private fun page(pageId: Int, shown: Int): Page {
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val layout = ConstraintLayout(this).apply { id = pageId; visibility = shown }
        layout.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Page(layout, content)
    }

    /** Shows the birthday picker; the picked day goes to the view model as yyyy-MM-dd. */
    fun initTimePicker() {
        val now = Calendar.getInstance()
        // The dialog opens on January 1st eighteen years back, and maxDate stops future days.
        // month is 0-based, so a pick of year Y, month 2, day 5 stores Y-03-05. Locale.ROOT keeps
        // the digits ASCII.
        DatePickerDialog(this, { _, year, month, day ->
            viewModel.birthday.value = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day)
        }, now.get(Calendar.YEAR) - 18, 0, 1).apply { datePicker.maxDate = now.timeInMillis }.show()
    }

    /**
     * Asks for read access to the pictures; [granted] runs when all were given, [denied] otherwise
     * (after the toast of [PermissionResultHandler]).
     */
    fun requestPermissions(fragmentManager: FragmentManager, activity: FragmentActivity, granted: (Boolean) -> Unit, denied: () -> Unit) {
        // One permission: READ_MEDIA_IMAGES from API 33 on, READ_EXTERNAL_STORAGE below it.
        val permissions = arrayOf(
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // When already granted, granted runs at once with false and no callback is stored.
        if (permissions.all { ActivityCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            granted(false)
            return
        }
        onGranted = granted
        onDenied = denied
        // REQUEST_PERMISSION lets onRequestPermissionsResult tell this request apart from others.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other codes, or with no pending callback, are ignored.
        if (requestCode != REQUEST_PERMISSION) return
        val granted = onGranted ?: return
        PermissionResultHandler(this, granted, this).invoke(permissions, grantResults, false, arrayListOf())
        // An empty result, as from a cancelled dialog, holds no refusal, so denied does not run.
        if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) onDenied?.invoke()
        // Cleared in every case so a later result can't reuse them.
        onGranted = null
        onDenied = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful album pick changes the avatar. A cancelled pick or an empty list keeps
        // the previous one.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album (AlbumLaunchCallback) returns the picked media as its data list.
            (data?.getSerializableExtra("album_data_list") as? List<*>)?.firstOrNull()
                ?.let { (it as QMedia).path }?.let { viewModel.avatar.value = it }
        }
    }

    companion object {
        /** The album request code, as the album launcher uses it. */
        const val REQUEST_ALBUM = 188
        /**
         * Kept apart from REQUEST_ALBUM so permission and album results are not mixed.
         */
        private const val REQUEST_PERMISSION = 189

        /** Opens the guide through its route. */
        fun show() {
            // Navigates without a context.
            ARouter.getInstance().build("/app/guide/belreTro").navigation()
        }
    }
}
