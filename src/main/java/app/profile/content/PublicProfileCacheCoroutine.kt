package app.profile.content

import app.media.GlobalMmkvHolder
import com.zensarel.hlg.model.main.feed.ProfileResp

suspend fun publicProfileCacheCoroutine(apiResponse: retrofit2.Response<ProfileResp>) {
        val resp = apiResponse.body()
        val profile = resp?.author
        val uid = profile?.userId
        val avatar = profile?.avatar?.url
        // The avatar URL is cached under the uid, and this is skipped when either is null or
        // empty.
        if (!uid.isNullOrEmpty() && !avatar.isNullOrEmpty()) {
            GlobalMmkvHolder.mmkv.putString(uid, avatar).commit()
        }
    }
