/*
 * Persists a splash response. It first stores the config as JSON, then downloads each material
 * image into its per-URL cache file. Last, it stores the splash list as JSON.
 */
package app.splash

import android.content.Context
import app.json.MoshiHolder
import app.media.GlobalMmkvHolder
import app.media.ImagePipeline2
import app.splash2.SplashManager
import com.pelnovik.splash.Splash
import com.pelnovik.splash.SplashConfig
import com.pelnovik.splash.SplashResp
import com.squareup.moshi.Types
import retrofit2.Response as E

fun SplashSaveCoroutine(context: Context, response: E<SplashResp>) {
    // A null body returns before any write, so the previously stored config and list stay.
    val resp = response.body() ?: return
    GlobalMmkvHolder.mmkv.putString(
        "splash_config",
        MoshiHolder.getMoshi().adapter(SplashConfig::class.java).toJson(resp.config)
    )
    // Each material URL maps to its own cache file from SplashManager.cacheFile.
    resp.data.forEach { splash ->
        splash.materialInfos.forEach { material ->
            ImagePipeline2.downloadToFile(
                material.url,
                context,
                SplashManager.cacheFile(material.url, context)
            )
        }
    }
    // Types.newParameterizedType builds List<Splash> at runtime, since the generic element type is
    // erased.
    GlobalMmkvHolder.mmkv.putString(
        "splash_local_data",
        MoshiHolder.getMoshi().adapter<List<Splash>>(
            Types.newParameterizedType(List::class.java, Splash::class.java)
        ).toJson(resp.data)
    )
}
