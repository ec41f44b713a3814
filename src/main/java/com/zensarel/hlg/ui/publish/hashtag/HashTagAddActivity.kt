/*
 * Presents a hashtag picker opened through an ARouter route. onCreate first injects hashTag,
 * creationId and workType from intent extras. It then copies the incoming tag into the view model,
 * wires the search field, cancel and clear controls, and stacks a recommend fragment and a search
 * fragment in one container. The view model's pageRoute and selectedTagLiveData are observed by
 * SearchFragmentObserver and SelectedTagObserver. onResume sends a tracking event carrying
 * workType and creationId.
 */
package com.zensarel.hlg.ui.publish.hashtag

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTag
import app.event.EventTracker
import app.publish.hashtag.add.BackClickListener
import app.publish.hashtag.add.ClearSearchClickListener
import app.publish.hashtag.add.EnterKeyListener
import app.publish.hashtag.add.HashTagAddViewModel
import app.publish.hashtag.add.SearchFragmentObserver
import app.publish.hashtag.add.SearchTextWatcher
import app.publish.hashtag.add.SelectedTagObserver
import app.publish.hashtag.add.recommend.RecommendFragment2
import app.publish.hashtag.add.search.HashTagAddSearchFragment

@Route(path = "/app/publish/hash_tag_add")
class HashTagAddActivity : FragmentActivity() {

    /**
     * Set by ARouter injection from the CURRENT_HASH_TAG extra; stays null when no serialization
     * service is available.
     */
    @Autowired(name = "CURRENT_HASH_TAG")
    @JvmField
    var hashTag: HashTag? = null

    /**
     * viewModels() scopes the model to this activity, so it outlives configuration changes.
     */
    val viewModel: HashTagAddViewModel by viewModels()

    /**
     * Keeps "" when the creation_id extra is absent, since injection falls back to the field's
     * current value.
     */
    @JvmField
    @Autowired(name = "creation_id")
    var creationId = ""

    /**
     * Likewise keeps 1 when the work_type extra is missing.
     */
    @JvmField
    @Autowired(name = "work_type")
    var workType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initSearchViews, which reads hashTag into the view model.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_hash_tag_add)
        initSearchViews()
        initFragments()
    }

    fun initSearchViews() {
        viewModel.selectedTag = hashTag
        findViewById<AppCompatEditText>(R.id.hashTagSearchEditText).setOnKeyListener(
            EnterKeyListener.instance
        )
        findViewById<AppCompatEditText>(R.id.hashTagSearchEditText).addTextChangedListener(
            SearchTextWatcher(this)
        )
        findViewById<AppCompatTextView>(R.id.hashTagCancel).setOnClickListener(
            BackClickListener(this)
        )
        viewModel.selectedTagLiveData.observe(this, SelectedTagObserver(this))
    }

    fun initFragments() {
        // After recreation the fragment manager restores both fragments, so this check, keyed on
        // the recommend tag only, stops a second pair being added.
        if (supportFragmentManager.findFragmentByTag("/app/publish/hash_tag_add/recommend") == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainerView,
                    RecommendFragment2::class.java,
                    null,
                    "/app/publish/hash_tag_add/recommend"
                )
                .add(
                    R.id.fragmentContainerView,
                    HashTagAddSearchFragment::class.java,
                    null,
                    "/app/publish/hash_tag_add/search"
                )
                .commit()
        }
        // Reset to the recommend route on every onCreate, before the observer is attached, so the
        // observer's first delivered value is this route.
        viewModel.pageRoute.value = "/app/publish/hash_tag_add/recommend"
        viewModel.pageRoute.observe(this, SearchFragmentObserver(this))
        findViewById<AppCompatImageView>(R.id.deleteButton).setOnClickListener(
            ClearSearchClickListener(this)
        )
    }

    companion object {}

    /**
     * The fields are re-injected from the new intent, but initSearchViews is not rerun, so
     * viewModel.selectedTag keeps its earlier value.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        ARouter.getInstance().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from other screens, not only the first open.
        EventTracker.trackClick(
            "RELEASE_SEARCH_TOPIC",
            "2066364",
            Bundle().apply {
                putInt("work_type", workType)
                putString("task_id", creationId)
            }
        )
    }
}
