package app.splash

import android.content.Context
import app.json.MoshiHolder
import app.media.GlobalMmkvHolder
import app.media.ImagePipeline
import com.pelnovik.splash.Splash
import com.pelnovik.splash.SplashConfig
import com.pelnovik.splash.SplashResp
import com.squareup.moshi.Types
import retrofit2.Response as E

fun SplashSaveCoroutine(context: Context, response: E<SplashResp>) {
    // A null body writes nothing, so the previously stored config and splashes stay.
    val resp = response.a() ?: return
    GlobalMmkvHolder.mmkv.putString(
        "splash_config",
        MoshiHolder.moshi.adapter(SplashConfig::class.java).toJson(resp.config)
    )
    // Each material is saved to a file path derived from its url.
    resp.splashes.forEach { splash ->
        splash.materials.forEach { material ->
            ImagePipeline.saveBitmapToFile(
                material.url,
                context,
                SplashRepository.instance.getMaterialFile(material.url, context)
            )
        }
    }
    GlobalMmkvHolder.mmkv.putString(
        "splash_local_data",
        MoshiHolder.moshi.adapter<List<Splash>>(
            Types.newParameterizedType(List::class.java, Splash::class.java)
        ).toJson(resp.splashes)
    )
}
