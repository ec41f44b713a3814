/*
 * Schedules startup splash screens from data cached in an MMKV store named splash. requestSplash
 * gets a response through a caller-supplied API, saves its config and splash list as JSON, and
 * starts downloading each material into a private asset directory. nextSplash later picks the
 * highest-sort splash that is live, under its daily limit and fully downloaded, then records the
 * show. cleanupAssets deletes downloaded files that no stored splash uses.
 */
package app.splash2

import android.content.Context
import android.net.Uri
import com.pelnovik.splash.Splash
import com.pelnovik.splash.SplashConfig
import com.pelnovik.splash.SplashResp
import com.kwai.video.ksvodplayerkit.downloader.ExportVideoTask
import com.kwai.video.ksvodplayerkit.downloader.FileDownloadTask
import com.tencent.mmkv.MMKV
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.text.DateFormat
import java.util.Calendar

object SplashManager {

    val mmkvLazy = lazy {
        MMKV.mmkvWithID("splash")
    }

    val gsonLazy = lazy {
        Moshi.Builder().build()
    }

    val Storage: MMKV
        get() = mmkvLazy.value

    val gson: Moshi
        get() = gsonLazy.value

    /**
     * The key changes whenever the formatted date changes, so per-day counters start again at zero
     * each day. The full date style depends on the default locale.
     */
    fun dailyKey(url: String): String {
        val format = DateFormat.getDateInstance(DateFormat.FULL)
        val date = Calendar.getInstance().time
        return "${format.format(date)}-${url}"
    }

    fun assetDir(context: Context): File {
        val dir = File(context.filesDir, "splash_assets")
        if (!dir.exists()) dir.mkdir()
        return dir
    }

    /**
     * Uri.encode turns the whole URL into one escaped file name, so every material lands directly
     * in the asset directory, and the same URL always maps to the same file.
     */
    fun cacheFile(cdnUrl: String, context: Context) =
        File(
            assetDir(context),
            Uri.encode(cdnUrl)
        )

    fun loadPath(
        cdnUrl: String,
        context: Context
    ): String {
        return cacheFile(cdnUrl, context).absolutePath
    }

    fun nextSplash(context: Context): Splash? {
        val lastShow = System.currentTimeMillis() - Storage.getLong("splash_last_show_time", 0L)
        val config = getConfig()
        // Example: with a duration of 60000 and the last show 30000 ms ago, 30000 is below the
        // duration, so nothing is shown. Without a stored config the limit is 0, so this check
        // never blocks.
        if (lastShow < config?.duration
                ?: 0L) {
            return null
        }

        val spList = mutableListOf<Splash>()

        getLocalSplashes()?.forEach {
            if (it.onlineDate <= System.currentTimeMillis()
                && it.offlineDate >= System.currentTimeMillis()
                && it.status == 1
            ) {
                val dailyDisplayCount =
                    Storage.getInt(dailyKey(it.id), 0)
                // With no config the daily limit is 0, so no splash qualifies.
                if (dailyDisplayCount < (getConfig()?.showCount ?: 0)) {
                    spList.add(it)
                }
            }
        }

        if (spList.isEmpty()) return null


        // When several splashes share the highest sort, the first in stored order wins.
        val topSplash = spList.maxByOrNull { it.sort } ?: return null
        val canShow = topSplash.materialInfos.all { cacheFile(it.url, context).exists() }

        // The show time and the daily count are written only when a splash is actually returned.
        return if (canShow) {
            Storage.putLong("splash_last_show_time", System.currentTimeMillis())
            val k = dailyKey(topSplash.id)
            val dailyDisplayCount =
                Storage.getInt(k, 0)
            Storage.putInt(k, dailyDisplayCount + 1)
            topSplash
        } else {
            null
        }

    }

    /**
     * Returns null when nothing was saved. Malformed JSON makes Moshi throw, and the exception is
     * not caught here.
     */
    fun getLocalSplashes(): List<Splash>? {
        return Storage
            .getString("splash_local_data", null)
            ?.let {
                gson
                    .adapter<List<Splash>>(Types.newParameterizedType(List::class.java, Splash::class.java))
                    .fromJson(it)
            }
    }

    fun getConfig(): SplashConfig? {
        return Storage
            .getString("splash_config", null)
            ?.let {
                gson
                    .adapter(SplashConfig::class.java)
                    .fromJson(it)
            }
    }

    /**
     * The default list is read at call time. If it is null, every file in the asset directory is
     * deleted.
     */
    fun cleanupAssets(
        context: Context,
        data: List<Splash>? = getLocalSplashes()
    ) {
        val toKeep = mutableListOf<File>()
        data?.forEach { sp ->
            sp.materialInfos.forEach {
                val cache = cacheFile(it.url, context)
                if (cache.exists()) {
                    toKeep.add(cache)
                }
            }
        }
        assetDir(context)
            .listFiles()
            ?.forEach {
                if (it !in toKeep) {
                    it.delete()
                }
            }
    }

    fun requestSplash(
        context: Context,
        requestApi: (suspend (SplashResp) -> Unit) -> Unit
    ) {
        try {
            // Example: 160 MiB free is 167772160 bytes; dividing by 8 and then twice by 1024 gives
            // 20, which is not below 20, so the request proceeds.
            val cacheSize = assetDir(context).freeSpace /
                    8 /
                    1024 /
                    1024
            val requestMax = 20
            if (cacheSize < requestMax) return
        } catch (ignore: SecurityException) {
            // If the free space cannot be read, no request is made.
            return
        }

        @Suppress("RedundantLambdaArrow")
        requestApi {
            Storage.putString("splash_config", gson.adapter(SplashConfig::class.java).toJson(it.config))


            // 下载资源到磁盘
            it.data.forEach { sp ->
                downloadMaterials(sp, context)
            }

            // The list is saved after the downloads are started. Because nextSplash checks that
            // each file exists, a stored splash missing any of its files is skipped.
            Storage.putString(
                "splash_local_data",
                gson.adapter<List<Splash>>(Types.newParameterizedType(List::class.java, Splash::class.java))
                    .toJson(it.data)
            )
        }
    }

    fun downloadMaterials(
        sp: Splash,
        context: Context
    ) {
        sp.materialInfos.forEach {
            val splashType = sp.type
            // The splash's type decides the download route for every one of its materials.
            if (splashType == 2) {
                // 视频
                downloadVideo(it.url, context)
            } else {
                // 图片
                downloadImage(it.url, context)
            }
        }
    }

    /**
     * Both downloaders write to the path from loadPath, which is the same file that nextSplash and
     * cleanupAssets check.
     */
    fun downloadVideo(
        url: String,
        context: Context
    ) {
        // 下载源视频
        val srcTask = ExportVideoTask(
            url,
            emptyMap(),
            null,
            loadPath(url, context)
        )
        srcTask.start()
    }

    fun downloadImage(
        cdnUrl: String,
        context: Context
    ) {
        val task = FileDownloadTask(
            cdnUrl,
            emptyList(),
            null,
            emptyMap(),
            loadPath(cdnUrl, context),
            "IMAGE"
        )
        task.start()
    }
}
