package app.feed.content

import app.base.event.EventBus
import app.base.event.model.FollowTabEvent
import com.zensarel.hlg.model.main.feed.ShowDot
import retrofit2.Response as E

//关注小红点请求 返回处理
internal class FollowRedDotShowCoroutine {
    suspend operator fun invoke(
        response: E<ShowDot>
    ): Unit {
        // The event is sent only when the body is non-null; otherwise nothing happens.
        if (response.body() != null) {
            EventBus.get().post(FollowTabEvent(response.body()!!.show))
        }
    }
}
