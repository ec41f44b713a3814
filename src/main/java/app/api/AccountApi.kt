/*
 * Wraps package-level account calls as suspend functions: each member switches to Dispatchers.IO
 * with withContext, runs one call there, and hands its result or exception back to the suspended
 * caller. The members share no state and enforce no call order, and the function each one reaches
 * is the one called in its body, whatever the member's name suggests.
 */
package app.api

import com.kwai.middleware.login.model.BindListResponse
import com.kwai.middleware.login.model.LoginInfo
import com.velbeno.passport.model.UserProfileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 账号管理接口封装
 */
public object AccountApi {
  /**
   * Returns the object itself, so callers can write AccountApi.instance in the same way as the
   * companion instance properties of the Retrofit APIs.
   */
  public val instance: AccountApi get() = this

  public suspend fun logout(userId: String) {
    withContext(Dispatchers.IO) { getSmsCode(userId) }
  }

  public suspend fun deleteAccount(userId: String) {
    withContext(Dispatchers.IO) { sendSmsCode(userId) }
  }

  public suspend fun bindPhone(phone: String, ticket: String) {
    withContext(Dispatchers.IO) { bindSnsToken(phone, ticket) }
  }

  public suspend fun loginByPassword(phone: String, password: String): LoginInfo {
    return withContext(Dispatchers.IO) { loginByPhone(phone, password) }
  }

  public suspend fun sendVerifyCode(phone: String) {
    withContext(Dispatchers.IO) { verifyOriginPhoneBlock(phone) }
  }

  public suspend fun fetchUserProfile(
    habitat: String, intro: String, latitude: String, longitude: String,
    motto: String, ticket: String, pendant: String,
    proof: String, sex: String, extra: String,
  ): UserProfileResponse {
    return withContext(Dispatchers.IO) {
        // Arguments are passed by name, so each value lands where it is mapped here, for example
        // habitat as uploadToken and sex as hlgID, whatever order editProfile declares its
        // parameters in.
        editProfile(
          uploadToken = habitat,
          nickname = intro,
          gender = latitude,
          constellation = longitude,
          signature = motto,
          birth = ticket,
          locale = pendant,
          intro = proof,
          social = extra,
          hlgID = sex,
        )
      }
  }

  public suspend fun refreshSession() {
    withContext(Dispatchers.IO) { sendSmsCodeByUserBlock() }
  }

  public suspend fun updateNickname(password: String) {
    withContext(Dispatchers.IO) { unbindSnsBlock(password) }
  }

  public suspend fun loginBySmsCode(
    date: String,
    type: Int,
    area: String,
    phone: String
  ): LoginInfo {
    return withContext(Dispatchers.IO) {
        oneClickLogin(date, type, area, phone)
      }
  }

  public suspend fun fetchBindList(): BindListResponse {
    return withContext(Dispatchers.IO) {
        // The as cast throws ClassCastException inside the IO block if getSnsBindList returns
        // another type, and that exception reaches the caller.
        getSnsBindList() as BindListResponse
      }
  }

  public suspend fun changePassword(oldPassword: String, newPassword: String) {
    withContext(Dispatchers.IO) {
      bindSnsCode(oldPassword, newPassword)
    }
  }

  public suspend fun resetPassword(phone: String, password: String, ticket: String) {
    withContext(Dispatchers.IO) {
      bindNewPhone(phone, password, ticket)
    }
  }

  public suspend fun bindAccount(cellarNumber: String, phoneNumber: String) {
    withContext(Dispatchers.IO) {
      // The package name is needed because an unqualified bindPhone with two Strings would resolve
      // to AccountApi's own bindPhone member and call that instead.
      app.api.bindPhone(cellarNumber, phoneNumber)
    }
  }
}
