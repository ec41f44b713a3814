/*
 * Checks a user-typed tag against a weighted length limit and, if it fits, asks the server to
 * create it, then passes the returned sticker to the navigator and the tracker. createTag calls
 * weightedLength first and stops before any request on failure. The request is launched on the
 * main dispatcher through BaseApi.requestApi. A non-zero response code and a failed request both
 * show the same toast.
 */
package app.tagsearch.ui

import app.tagsearch.TagSearchNavigator

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.account.BaseApi
import app.api.TagSearchApi
import app.media.TagStickerTracker
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.tagsearch.CreateTagReqBody
import com.zensarel.hlg.model.tagsearch.UgcTagResp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CreateTagUtil {
    // Chinese characters count as two, everything else as one
    fun weightedLength(query: String): Int {
        var len = 0
        // The regex is rebuilt on every call and tested against one character at a time; for
        // example "ab" plus one Chinese character weighs 1 + 1 + 2 = 4.
        val regex = Regex("[\u4e00-\u9fa5]")
        for (c in query) {
            if (regex.matches(c.toString())) len += 2 else len += 1
        }
        return len
    }

    fun createTag(context: Context, activity: Activity, content: String) {
        // The limit is 28 weighted units: 14 Chinese characters (28) pass, 15 (30) are rejected,
        // as are 29 Latin letters.
        if (weightedLength(content) > 28) {
            Toast.makeText(context, context.getString(2131821390), Toast.LENGTH_SHORT).show()
            return
        }
        MainScope().launch {
            BaseApi.requestApi<UgcTagResp>(
                block = {
                    TagSearchApi.getApi().addDiyTag(
                        CreateTagReqBody(content, UserManager.getUserId())
                    )
                },
                context = context,
                success = {
                    if (it.body()?.code == 0) {
                        // The sticker may be null here, since it is read through the nullable
                        // body; it is passed on as is.
                        TagSearchNavigator.setResultSticker(activity, it.body()?.sticker)
                        TagStickerTracker.record(it.body()?.sticker)
                    } else Toast.makeText(context, 2131820923, Toast.LENGTH_SHORT).show()
                },
                failure = {
                    Toast.makeText(context, 2131820923, Toast.LENGTH_SHORT).show()
                })
        }
    }
}
