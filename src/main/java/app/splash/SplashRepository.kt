/*
 * Chooses which cached splash screen to show and manages its downloaded material files. The splash
 * list, the config and the last-show time are read from MMKV; per-splash show counts sit under
 * keys that begin with the current date. Material files are stored flat in a cache subfolder,
 * named after their URL-encoded CDN URL. selectSplashToShow only returns a splash whose files are
 * all on disk, prefetchMaterials starts the network request, and cleanupStaleAssets deletes any
 * file that no cached splash refers to.
 */
package app.splash

import android.content.Context
import android.net.Uri
import app.account.BaseApi
import app.json.MoshiHolder
import app.media.GlobalMmkvHolder
import app.media.ImagePipeline2
import com.pelnovik.splash.Splash
import com.pelnovik.splash.SplashConfig
import com.pelnovik.splash.SplashResp
import com.squareup.moshi.Types
import java.io.File
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.MainScope
import retrofit2.Response

object SplashRepository {
    fun selectSplashToShow(context: Context): Splash? {
        // 检查启动间隔
        val lastShowTime = GlobalMmkvHolder.getMmkv().getLong("splash_last_show_time", 0)
        // The elapsed milliseconds are compared with duration; with duration 3600000 and a last
        // show ten minutes ago, this returns null. Without a config the limit is 0 and never
        // blocks.
        if (System.currentTimeMillis() - lastShowTime < (loadSplashConfig()?.duration ?: 0L)) {
            return null
        }

        // 筛选可用启动页
        val availableSplashes = mutableListOf<Splash>().apply {
            // Without a config the showCount limit is 0, so every splash fails this filter and
            // nothing is shown.
            loadLocalSplashes()?.filter { splash ->
                splash.onlineDate <= System.currentTimeMillis() &&
                        splash.offlineDate >= System.currentTimeMillis() &&
                        splash.status == 1 && // 必须是启用状态
                        GlobalMmkvHolder.getMmkv().getInt(buildShowCountKey(splash.id), 0) < (loadSplashConfig()?.showCount ?: 0)
            }?.let { addAll(it) }
        }

        // 选择优先级最高的
        availableSplashes
            .sortedByDescending { it.sort }
            .firstOrNull()
            ?.let { splash ->
                // 验证素材可用性
                if (splash.materialInfos.all { item ->
                        getMaterialFile(item.url, context).exists()
                }) {
                    // The time and the count are written only when every material file exists;
                    // otherwise the top splash is skipped and nothing else is tried.
                    GlobalMmkvHolder.getMmkv().putLong("splash_last_show_time", System.currentTimeMillis())

                    // 更新显示次数
                    val showCount = GlobalMmkvHolder.getMmkv().getInt(buildShowCountKey(splash.id), 0)
                    GlobalMmkvHolder.getMmkv().putInt(buildShowCountKey(splash.id), showCount + 1)
                    return splash
                }
            }
        return null
    }

    fun getMaterialFile(cdnUrl: String, context: Context): File {
        // Encoding turns slashes and colons into percent escapes, so each URL maps to one file
        // name directly inside the assets folder.
        return File(getAssetsDir(context), Uri.encode(cdnUrl))
    }

    fun buildShowCountKey(id: String): String {
        // The full date format follows the device locale, so counts start again each day and also
        // when the locale changes.
        val dateKey = DateFormat.getDateInstance(DateFormat.FULL).format(Calendar.getInstance().time)
        return "$dateKey-$id"
    }


    fun loadSplashConfig(): SplashConfig? {
        GlobalMmkvHolder.getMmkv().getString("splash_config", null)?.let {
            return MoshiHolder.getMoshi().adapter(SplashConfig::class.java).fromJson(it)
        }
        return null
    }

    fun getAssetsDir(context: Context): File {
        val dir = File(ImagePipeline2.getCacheDir(context), "splash_assets")
        if (!dir.exists()) dir.mkdir()
        return dir
    }

    fun loadLocalSplashes(): List<Splash>? {
        GlobalMmkvHolder.getMmkv().getString("splash_local_data", null)?.let {
            val type = Types.newParameterizedType(List::class.java, Splash::class.java)
            return MoshiHolder.getMoshi().adapter<List<Splash>>(type).fromJson(it)
        }
        return null
    }

    fun prefetchMaterials(context: Context) {
        val availableSize = try {
            // Free bytes are divided by 8 and then by 1024 twice, so the limit of 20 below needs
            // about 160 MiB free.
            getAssetsDir(context).freeSpace / 8 / 1024 / 1024
        } catch (e: SecurityException) {
            return
        }
        if (availableSize < 20) return
        // When no parameter map is passed, an empty map is used instead.
        BaseApi.requestApi(null, { SplashPrefetchCoroutine(context, it ?: hashMapOf<String, String>()) as Response<SplashResp> }, context, MainScope(), { SplashRequestCoroutine(context, it) })
    }

    fun cleanupStaleAssets(context: Context, splashes: List<Splash>? = loadLocalSplashes()) {
        val activeFiles = splashes?.flatMap {
            it.materialInfos.mapNotNull { item ->
                getMaterialFile(item.url, context).takeIf { file -> file.exists() }
            }
        } ?: emptyList()

        // Files are matched by path equality, and a null listing deletes nothing.
        getAssetsDir(context).listFiles()?.forEach { file ->
            if (file !in activeFiles) file.delete()
        }
    }
}
