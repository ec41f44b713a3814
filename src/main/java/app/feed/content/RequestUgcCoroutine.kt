/*
 * Fetches UGC publish information from PublishMsgApi and returns it untyped to the caller.
 */
package app.feed.content

import app.api.PublishMsgApi
import java.util.HashMap

//请求Ugc发布信息
internal class RequestUgcCoroutine {
    suspend operator fun invoke(params: HashMap<String, Any>): Any? {
        return PublishMsgApi.getApi().getPublishMsg()
    }
}
