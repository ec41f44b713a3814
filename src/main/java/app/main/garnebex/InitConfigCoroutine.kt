package app.main.garnebex

import com.kwai.sdk.switchconfig.ConfigPriority
import com.google.gson.JsonParser
import com.zensarel.hlg.MainAppLike
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Parses the config JSON and applies it with low priority; resumes with "success"
 * or with the exception thrown while parsing or applying.
 */
public suspend fun initConfig(config: String): String {
    // Work runs synchronously inside the block, so it resumes exactly once: with "success", or
    // with the exception.
    return suspendCoroutine { continuation ->
        try {
            // A top level that is not a JSON object throws here and reaches the caller.
            val jsonConfig = JsonParser().parse(config).asJsonObject
            MainAppLike.getConfigManager().updateConfig(jsonConfig.toString(), ConfigPriority.LOW)
            continuation.resume("success")
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}
