package app.api

import com.google.gson.Gson
import com.zensarel.hlg.model.profile.ProfileExtra
import com.velbeno.passport.PassportManager
import kotlin.coroutines.suspendCoroutine

// 编辑资料
suspend fun editProfile(
    uploadToken: String,
    nickname : String,
    gender : String,
    constellation : String,
    signature : String,
    birth : String,
    locale : String,
    intro : String,
    hlgID : String,
    social : String
) = suspendCoroutine { continuation ->
    PassportManager.getInstance().passportApiService.updateUserProfile(
        uploadToken,
        nickname,
        gender,
        constellation,
        signature,
        birth,
        locale,
        intro,
        hlgID,
        Gson().toJson(ProfileExtra(
            social
        )).toString(),
        UserProfileCallback(continuation)
    )
}
