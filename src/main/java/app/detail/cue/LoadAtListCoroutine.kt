/*
 * Fetches 40 entries for the current user from the stored source, which ApplyListResultCoroutine
 * replaces after each response.
 */
package app.detail.cue

import app.api.AtApi
import com.zensarel.hlg.model.AtFriendsListModel
import com.zensarel.hlg.base.UserManager
import retrofit2.Response as E

suspend fun FollowViewModel.LoadAtListCoroutine(  ): E<AtFriendsListModel> =
    AtApi.instance.fetchAtFriends(UserManager.getUserId(), source, 40)
