/*
 * Wraps a callback-based passport service as suspending functions for SMS codes, phone and
 * one-click login, phone and third-party account binding, profile editing and token refresh. Each
 * function switches to the IO dispatcher, fetches the service from the PassportManager singleton,
 * and suspends in suspendCoroutine while a callback object built around the continuation receives
 * the result. Nothing is stored between calls. Any call order comes from the server flows, such as
 * sending an SMS code before logging in or binding with it.
 */
package app.account

import com.google.gson.Gson
import app.api.BindNewPhoneCallback
import app.api.BindPhoneCallback
import app.api.BindSnsCodeCallback
import app.api.BindSnsTokenCallback
import app.api.LoginInfoCallback
import app.api.OneClickLoginCallback
import app.api.RefreshTokenCallback
import app.api.SendSmsCallback
import app.api.SendSmsCodeCallback
import app.api.SmsCodeCallback
import app.api.SnsBindListCallback
import app.api.UnbindSnsCallback
import app.api.UserProfileCallback
import app.api.VerifyOriginPhoneCallback
import com.kwai.middleware.login.model.BindListResponse
import com.kwai.middleware.login.model.BindResponse
import com.kwai.middleware.login.model.EmptyResponse
import com.kwai.middleware.login.model.UnBindResponse
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.model.profile.ProfileExtra
import com.velbeno.passport.PassportManager
import com.velbeno.passport.model.UserProfileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

/**
 * The object holds no state, and every function calls PassportManager.getInstance() again each
 * time it runs, so nothing is cached here.
 */
object AccountApi {

    /**
     * 无密登录短信验证码
     */
    suspend fun getSmsCode(phone: String) = withContext(Dispatchers.IO) {
        // The caller stays suspended until SmsCodeCallback resumes this continuation; resuming it
        // a second time would throw IllegalStateException.
        suspendCoroutine<Any?> {
            // Apart from the callback, only the fixed integer first argument differs from
            // sendSmsCode below; the phone is always paired with the "+86" string and the same
            // false flag.
            PassportManager.getInstance().passportApiService.sendSmsCode(
                656,
                "+86",
                phone,
                false,
                SmsCodeCallback(it)
            )
        }
    }

    /**
     * 账号安全手机限制增强安全流程目标手机号短信验证码
     */
    suspend fun sendSmsCode(phone: String) = withContext(Dispatchers.IO) {
        // The continuation is typed EmptyResponse?, so callers get a success marker or null rather
        // than any payload.
        suspendCoroutine<EmptyResponse?> {
            PassportManager.getInstance().passportApiService.sendSmsCode(
                959,
                "+86",
                phone,
                false,
                SendSmsCallback(it)
            )
        }
    }

    /**
     * 账号安全手机限制第二流程发送原手机验证码
     */
    suspend fun sendSmsCodeByUser() = withContext(Dispatchers.IO) {
        // Unlike the two sends above, this one takes no phone number and passes only the fixed
        // integer and flag.
        suspendCoroutine<EmptyResponse?> {
            PassportManager.getInstance().passportApiService.sendSmsCodeByUser(
                958,
                false,
                SendSmsCodeCallback(it)
            )
        }
    }

    /**
     * 无密登录
     */
    suspend fun loginByPhone(
        phone: String,
        sms: String
    ) = withContext(Dispatchers.IO) {
        // The continuation resumes as Any? and is then cast, so a non-null result that is not a
        // LoginInfo throws ClassCastException here instead of returning.
        suspendCoroutine<Any?> {
            PassportManager.getInstance().passportApiService.loginByPhone(
                "+86",
                phone,
                sms,
                "",
                LoginInfoCallback(it)
            )
        } as LoginInfo?
    }


    /**
     * 账号安全手机限制增强安全流程原手机号校验（sendSmsCodeByUser 的 smsCode参数）
     */
    suspend fun verifyOriginPhone(smsCode: String) = withContext(Dispatchers.IO) {
        suspendCoroutine<BindResponse?> {
            PassportManager.getInstance().passportApiService.verifyOriginPhone(smsCode, VerifyOriginPhoneCallback(it))
        }
    }

    /**
     * 编辑用户信息
     */
    suspend fun editProfile(
        uploadToken: String,
        nickname: String,
        gender: String,
        constellation: String,
        signature: String,
        birth: String,
        locale: String,
        intro: String,
        social: String,
        hlgID: String,
        school: String
    ) = withContext(Dispatchers.IO) {
        // This continuation is declared non-null, unlike most calls here, so the callback is
        // expected to resume with a response rather than null.
        suspendCoroutine<UserProfileResponse> {
            // social and school are not sent on their own. They are packed into a ProfileExtra,
            // serialised to one JSON string by a new Gson, and passed after hlgID, so the
            // service's argument order differs from this function's parameter order.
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
                Gson().toJson(ProfileExtra(social, school)).toString(),
                UserProfileCallback(it)
            )
        }
    }

    /**
     * 绑定手机号
     */
    suspend fun bindPhone(
        phone: String,
        smsCode: String
    ) = withContext(Dispatchers.IO) {
        suspendCoroutine<BindResponse?> {
            PassportManager.getInstance().passportApiService.bindPhone(
                "+86",
                phone,
                smsCode,
                BindPhoneCallback(it)
            )
        }
    }


    /**
     * 通过授权码绑定第三方账号
     */
    suspend fun bindSnsCode(appId: String, code: String) = withContext(Dispatchers.IO) {
        suspendCoroutine<BindResponse?> {
            // This call matches bindSnsToken below except that it passes an authorisation code
            // instead of a token.
            PassportManager.getInstance().passportApiService.bindSnsCode(
                appId,
                code,
                BindSnsCodeCallback(it)
            )
        }
    }

    /**
     * 通过token绑定第三方账号
     */
    suspend fun bindSnsToken(
        appId: String,
        token: String
    ) = withContext(Dispatchers.IO) {
        suspendCoroutine<BindResponse?> {
            PassportManager.getInstance().passportApiService.bindSnsToken(appId, token, BindSnsTokenCallback(it))
        }
    }

    /**
     * 一键登录
     */
    suspend fun oneClickLogin(
        appId: String,
        operatorType: Int,
        token: String,
        code: String
    ) = withContext(Dispatchers.IO) {
        // The continuation is already typed LoginInfo?, so no cast is needed, unlike loginByPhone.
        suspendCoroutine<LoginInfo?> {
            PassportManager.getInstance().passportApiService.mobileQuickLogin(
                appId,
                operatorType,
                token,
                code,
                OneClickLoginCallback(it)
            )
        }
    }

    /**
     * 获取第三方账号绑定列表
     */
    suspend fun getSnsBindList() = withContext(Dispatchers.IO) {
        // As in loginByPhone, the continuation resumes as Any? and is cast, so a non-null result
        // of another type throws ClassCastException.
        suspendCoroutine<Any?> {
            PassportManager.getInstance().passportApiService.getSnsBindList(SnsBindListCallback(it))
        } as BindListResponse?
    }

    /**
     * 刷新token
     */
    suspend fun refreshToken() = withContext(Dispatchers.IO) {
        suspendCoroutine<LoginInfo?> {
            // The call takes no arguments and yields the same LoginInfo? type as the login calls.
            PassportManager.getInstance().passportApiService.requestLoginToken(RefreshTokenCallback(it))
        }
    }

    /**
     * 解绑第三方账号
     */
    suspend fun unbindSns(
        snsType: String,
    ) = withContext(Dispatchers.IO) {
        suspendCoroutine<UnBindResponse?> {
            PassportManager.getInstance().passportApiService.unbindSns(snsType, UnbindSnsCallback(it))
        }
    }

    /**
     * 账号安全手机限制增强安全流程最后一步换绑手机
     */
    suspend fun bindNewPhone(
        phone: String,
        smsCode: String,
        originSmsCode: String
    ) = withContext(Dispatchers.IO) {
        suspendCoroutine<BindResponse> {
            // Both the new phone's smsCode and the originSmsCode are sent in one request, and the
            // result type is non-null BindResponse.
            PassportManager.getInstance().passportApiService.bindNewPhone(
                "+86",
                phone,
                smsCode,
                originSmsCode,
                BindNewPhoneCallback(it)
            )
        }
    }
}
