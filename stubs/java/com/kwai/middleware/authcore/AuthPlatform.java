// Stand-in for the SSO SDK's platform names.
package com.kwai.middleware.authcore;

public enum AuthPlatform {
    KWAI, WECHAT, QQ, SINA
}
