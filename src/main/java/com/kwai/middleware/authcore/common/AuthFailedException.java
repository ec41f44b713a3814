/*
 * Checked exception that carries a platform name, a numeric error code and a message for a failed
 * authorization.
 */
package com.kwai.middleware.authcore.common;

public class AuthFailedException extends Exception {
  public final int mErrCode;
  public final String mErrMsg;
  public final String mPlatform;

  public AuthFailedException(int errCode, String errMsg, String platform) {
    mErrCode = errCode;
    mErrMsg = errMsg;
    mPlatform = platform;
  }

  @Override
  public String toString() {
    // Appends the code, message and platform to the default class-name-and-message text.
    return super.toString()
        + ":erroce = "
        + mErrCode
        + " :message ="
        + mErrMsg
        + " :platform = "
        + mPlatform;
  }
}
