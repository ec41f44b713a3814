package app.feed.content

import com.zensarel.hlg.model.main.UgcPublish
import retrofit2.Response as E

//请求Ugc发布信息 返回处理
internal class RequestUgcResultCoroutine(
    private val viewModel: FeedViewModel
) {
    suspend operator fun invoke(response: E<UgcPublish>): Unit {
        // If the body is null, publishEvent keeps its previous value.
        if (response.body() != null) {
            viewModel.publishEvent.setValue(response.body())
        }
    }
}
