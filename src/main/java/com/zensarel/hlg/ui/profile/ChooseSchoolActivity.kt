/*
 * Connects the school picker screen to ChooseSchoolViewModel in both directions. User actions go
 * to the view model: typing through ChooseSchoolTextWatcher, pull-to-refresh, retry on the error
 * view, row taps and the no-select text. The view model's LiveData comes back through the observer
 * classes, each handed this activity, and drives the Epoxy controller, the refresh spinner and the
 * loading dialog. Every save opens the loading dialog first. hideLoading is public, so code that
 * holds this activity can close the dialog.
 */
package com.zensarel.hlg.ui.profile

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.profile.edit.ChooseSchoolDataObserver
import app.profile.edit.ChooseSchoolErrorObserver
import app.profile.edit.ChooseSchoolHasMoreObserver
import app.profile.edit.ChooseSchoolRefreshListener
import app.profile.edit.ChooseSchoolSaveObserver
import app.profile.edit.ChooseSchoolSearchObserver
import app.profile.edit.ChooseSchoolSelectionObserver
import app.profile.edit.ChooseSchoolStateObserver
import app.profile.edit.ChooseSchoolTextWatcher
import app.profile.edit.ChooseSchoolToastObserver
import app.profile.edit.ChooseSchoolViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

/**
 * 选择学校: searches schools by name as the user types; a tap on a school (or on "no school")
 * saves it to the profile and closes the page.
 */
@Route(path = "/app/profile/chooseSchool")
class ChooseSchoolActivity : FragmentActivity() {
    /**
     * The first access builds the view model through ViewModelProvider with this activity as
     * owner, so the same instance outlives a configuration change.
     */
    val viewModel: ChooseSchoolViewModel by lazy {
        ViewModelProvider(this).get(ChooseSchoolViewModel::class.java)
    }

    /**
     * The controller is built with the activity. Its click lambda runs only after onCreate, when
     * saveSchool's lazy dialog and view model can be created.
     */
    val controller = ChooseSchoolController { saveSchool(it) }

    /**
     * Lazy because getString and the dialog need the activity's context, which is not ready while
     * fields are initialised.
     */
    private val loadingDialog: HlgLoadingDialog by lazy {
        HlgLoadingDialog(this, getString(R.string.edit_profile_progress), false)
    }

    /** Still on screen: results that arrive after the page is closed are dropped. */
    val isActive: Boolean get() = !isFinishing && !isDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_school)
        findViewById<AppCompatImageView>(R.id.chooseSchoolBack).setOnClickListener { finish() }
        // The no-select text calls saveSchool like a row tap does, so it also shows the loading
        // dialog before the save.
        findViewById<AppCompatTextView>(R.id.temporaryNoSelect).setOnClickListener { saveSchool("") }
        findViewById<EpoxyRecyclerView>(R.id.chooseSchoolRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@ChooseSchoolActivity)
            setController(controller)
        }
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener(ChooseSchoolRefreshListener(this))
        // Retry searches again from index 0 with the trimmed current search text. A null value is
        // searched as no text.
        findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain { viewModel.search(0, viewModel.searchText.value.orEmpty().trim()) }

        viewModel.schools.observe(this, ChooseSchoolDataObserver(this))
        viewModel.hasMore.observe(this, ChooseSchoolHasMoreObserver(this))
        viewModel.state.observe(this, ChooseSchoolStateObserver(this))
        viewModel.error.observe(this, ChooseSchoolErrorObserver(this))
        viewModel.toast.observe(this, ChooseSchoolToastObserver(this))
        viewModel.saveSuccess.observe(this, ChooseSchoolSaveObserver(this))
        viewModel.noSelection.observe(this, ChooseSchoolSelectionObserver(this))
        // Only a true value keeps the spinner going; false or null stops it.
        viewModel.refreshing.observe(this) { refreshLayout.isRefreshing = it == true }
        viewModel.searchText.observe(this, ChooseSchoolSearchObserver(this))

        val name = findViewById<AppCompatEditText>(R.id.chooseSchoolEtName)
        name.addTextChangedListener(ChooseSchoolTextWatcher(this))
        // Gives searchText the field's current text, or no text when that is null, so it holds a
        // value before the first keystroke.
        viewModel.searchText.value = name.text?.toString().orEmpty()
    }

    /**
     * The dialog is shown before the save request and stays up until hideLoading dismisses it.
     */
    private fun saveSchool(school: String) {
        loadingDialog.show()
        viewModel.save(school)
    }

    /**
     * The isShowing check makes a call with no dialog on screen do nothing.
     */
    fun hideLoading() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }
}
