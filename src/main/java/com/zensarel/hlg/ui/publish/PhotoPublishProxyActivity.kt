/*
 * Turns an array of photo file paths into image publish models and routes them to "/app/publish"
 * with START_INDEX 0, a fresh UUID creation id and is_draft false. onCreate injects the route
 * fields, stops the benchmark config, logs a page view, makes the status bar transparent and reads
 * the paths. It parses hashTag and location with Moshi only when injection left them null, then
 * starts an IO coroutine. After navigating on the main thread, it posts a FinishAffinityRunnable.
 * A missing or empty path array means no navigation happens and the activity stays open.
 */
package com.zensarel.hlg.ui.publish

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.edit.PublishEditImageModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import app.publish.listeners.FinishAffinityRunnable
import app.event.EventTracker
import app.json.MoshiHolder
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/**
 * Transfers a photo path array into Route arguments for the publish page.
 */
@Route(path = "/app/publish/photoproxy")
class PhotoPublishProxyActivity : RxFragmentActivity() {

    @JvmField
    @Autowired(name = "model_hash_tag")
    var hashTag: HashTag? = null

    @JvmField
    @Autowired(name = "model_location")
    var location: LocationItem? = null

    /**
     * Not autowired; onCreate reads it from the KEY_P extra after injection.
     */
    @JvmField
    var photos: Array<String>? = null

    @JvmField
    @Autowired(name = "enter_source")
    var enterSource: String? = null

    companion object {
        /**
         * Intent extra key holding the photo path array.
         */
        private const val KEY_P = "PHOTOS"
    }

    /**
     * Builds the models on the caller's dispatcher (IO when called from onCreate) and switches to
     * Main only to navigate.
     */
    suspend fun publishPhotoFromShoot(photos: Array<String>) {
        ArrayList<Uri>().apply uris@{

            photos.forEach {
                add(Uri.fromFile(File(it)))
            }

            // With no paths, nothing is routed and the activity is not finished.
            if (size != 0) {
                val models = ArrayList<PublishEditModel>(size).apply {
                    this@uris.forEachIndexed { index, uri ->
                        add(
                            PublishEditModel(
                                type = 1,
                                imageModel = PublishEditImageModel(imageUri = uri)
                            )
                        )
                    }
                }
                withContext(Dispatchers.Main) {
                    ARouter.getInstance().build("/app/publish")
                        .withObject("model_list", models)
                        .withObject("model_location", location)
                        .withObject("model_hash_tag", hashTag)
                        .withInt("START_INDEX", 0)
                        .withString("creation_id", UUID.randomUUID().toString())
                        .withBoolean("is_draft", false)
                        .navigation(this@PhotoPublishProxyActivity)

                    // Posting to the main looper makes the runnable run only after this block,
                    // including the navigation call, has returned.
                    Handler(Looper.getMainLooper()).post(FinishAffinityRunnable(this@PhotoPublishProxyActivity))

                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so the Moshi fallbacks below only fill fields that the injector
        // left null.
        ARouter.getInstance().inject(this)

        BenchmarkConfigManager.getInstance().stop()
        photos = intent.getStringArrayExtra(KEY_P)

        EventTracker.trackPage("APP_GENERAL", "")

        ImmersionBar.with(this).apply {
            transparentStatusBar()
            init()
        }

        /**
         * 判断话题是否为null
         */
        intent.getStringExtra("model_hash_tag")?.let {
            // A hashTag already set by injection is kept, and the raw JSON is parsed again only
            // when that left it null.
            if (hashTag == null) {
                hashTag = MoshiHolder.getMoshi().adapter(HashTag::class.java).fromJson(it)
            }
        }

        /**
         * 判断地点是否为null
         */
        intent.getStringExtra("model_location")?.let {
            if (location == null) {
                location = MoshiHolder.getMoshi().adapter(LocationItem::class.java).fromJson(it)
            }
        }

        // A null or empty photos array ends the coroutine without routing.
        GlobalScope.launch(context = Dispatchers.IO) {
            photos?.let {
                if(it.isNotEmpty()) {
                    publishPhotoFromShoot(photos = it)
                }
            }
        }
    }
}
