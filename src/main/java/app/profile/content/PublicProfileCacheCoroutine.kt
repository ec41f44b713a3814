package app.profile.content

import app.media.GlobalMmkvHolder
import com.zensarel.hlg.model.main.feed.PublicProfileResp

suspend fun publicProfileCacheCoroutine(apiResponse: retrofit2.Response<PublicProfileResp>) {
        val resp = apiResponse.a()
        val profile = resp?.profile
        val uid = profile?.uid
        val avatar = profile?.icons?.getOrNull(0)?.url
        // The first icon URL is cached under the uid, and this is skipped when either is null or
        // empty.
        if (!uid.isNullOrEmpty() && !avatar.isNullOrEmpty()) {
            GlobalMmkvHolder.KvStore.mmkv.putString(uid, avatar).commit()
        }
    }
