package app.base.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The app's one Moshi instance. Classes with generated adapters use them; other Kotlin classes
 * fall back to reflection.
 */
object JsonCodec {
    private val moshi: Moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    @JvmStatic
    fun getInstance(): Moshi = moshi
}
