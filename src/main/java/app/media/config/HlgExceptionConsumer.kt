/*
 * Checks each emitted value and turns a failed server Response into a thrown error. Only a
 * Response whose error code is not 1 is rejected. Any other value, including anything that is not
 * a Response, passes through untouched.
 */
package app.media.config

import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.velbeno.retrofit.model.KwaiException
import com.velbeno.retrofit.model.Response
import io.reactivex.functions.Consumer

class HlgExceptionConsumer : Consumer<Any> {

    companion object {
        private const val ERROR_CODE_VIDEO_DESCRIPTION_CONTAINS_SENSITIVE_WORD = 100110094
        private const val ERROR_CODE_VIDEO_DESCRIPTION_WORD_LIMIT = 100110063
    }

    override fun accept(o: Any) {
        if (o is Response<*>
            && o.errorCode() != 1
        ) {
            // The two description codes become plain Throwables carrying a localized message, and
            // every other failing code raises a KwaiException that wraps the response.
            when (o.errorCode()) {
                ERROR_CODE_VIDEO_DESCRIPTION_CONTAINS_SENSITIVE_WORD -> throw Throwable(
                    MainAppLike.getAppContext().getString(R.string.record_video_description_contains_sensitive_word)
                )
                ERROR_CODE_VIDEO_DESCRIPTION_WORD_LIMIT -> throw Throwable(
                    MainAppLike.getAppContext().getString(R.string.record_video_description_word_limit)
                )
                else -> throw KwaiException(o)
            }
        }
    }
}
