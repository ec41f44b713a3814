/*
 * Fetches home data from FeedApi's getBtvHome endpoint and returns the raw Retrofit response.
 */
package app.feed.list

import app.api.FeedApi
import com.zensarel.hlg.model.feedback.GarneBexHomeResp

internal suspend fun FeedListViewModel.requestBeforeTvHomeData(param: HashMap<String, String>):
        retrofit2.Response<GarneBexHomeResp> {
    return FeedApi.provider.getApi().getBtvHome()
}
