/*
 * Shared keys, error codes, messages and mode values for the authorization modules. The error
 * codes are grouped by range: -2001 for an unsupported platform, -300x for an empty token or code
 * or a failed activity start, and -400x for platform and carrier one-key login failures.
 */
package com.kwai.middleware.authcore.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonConstants {
  public static final String ERROR_CODE = "errCode";
  public static final String ERROR_MESSAGE = "errMsg";
  public static final String QQ_OPENID = "openid";
  /**
   * Request code that both callback fragments pass to startActivityForResult; their
   * onActivityResult forwards results without comparing it.
   */
  public static final int CODE_START_ACTIVIYT_REQUESTCODE = 367;
  public static final int CODE_CT_AUTH_FAILED = -4006; // 电信一键登录授权失败
  public static final int CODE_CT_PREFETCH_FAILED = -4007; // 电信一键登录预取号失败
  public static final int CODE_CU_AUTH_FAILED = -4008; // 联通一键登录授权失败
  public static final int CODE_CU_PREFETCH_FAILED = -4009; // 联通一键登录预取号失败
  public static final int CODE_APP_NOT_REGISTER = -4002; // 没在微信开放平台注册
  public static final int CODE_ACCESS_TOKEN_IS_EMPTY = -3001; // accessToken为空
  public static final int CODE_AUTH_CODE_IS_EMPTY = -3002; // authCode为空
  public static final int CODE_START_ACTIVITY_FAILED = -3003; // startActivity 失败
  public static final int CODE_CM_AUTH_FAILED = -4004; // 移动一键登录授权失败
  public static final int CODE_CM_PREFETCH_FAILED = -4005; // 移动一键登录预取号失败
  /**
   * Paired with MESSAGE_NOT_SUPPORT_PLATFORM, which tells the caller to add the platform's
   * dependency package.
   */
  public static final int CODE_FAIL_NOT_SUPPORT_PLATFORM = -2001;
  public static final int CODE_WEIBO_AUTH_FAILED = -4003; // 微博登录授权失败
  public static final int CODE_WECHAT_NOT_INSTALL = -4001; // 没有安装微信
  public static final int RESULT_FAILED = -2;
  public static final String MESSAGE_APP_NOT_REGISTER = "app not register in WeChat";
  public static final String MESSAGE_WECHAT_NOT_INSTALL = "not install WeChat";
  public static final String MESSAGE_ACCESS_TOKEN_IS_EMPTY = "accessToken is null";
  public static final String MESSAGE_AUTH_CODE_IS_EMPTY = "authCode is empty";
  public static final String MESSAGE_NOT_SUPPORT_PLATFORM =
      "不支持的授权平台，需要加入相应平台的依赖包";
  public static final String MESSAGE_START_ACTIVITY_FAILED = "startActivity failed";
  public static final String AUTH_CODE = "auth_code";
  public static final String ACCESS_TOKEN = "access_token";
  public static final String SCOPE = "scope";
  public static final String ACCESS_PHONE_NUMBER = "access_phone_number";
  public static final String MOBILE_TIMEOUT = "mobile_timeout";
  public static final String MOBILE_MODE = "mobile_mode";

  /**
   * Retained at runtime, but used here only as a holder of int constants: 1 for app login and 2
   * for H5.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public @interface LoginType {
    int APP = 1;
    int H5 = 2;
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface AuthMode {
    /**
     * The values are the strings "code" and "token", the response types of the authorization-code
     * and implicit grants.
     */
    String AUTHORIZATION = "code";
    String IMPLICIT = "token";
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface MobileMode {
    /**
     * Names the two carrier one-key login steps, matching the prefetch and auth failure codes
     * above.
     */
    String PREFETCH = "prefetch";
    String OAUTH = "oauth";
  }
}
