// Stand-in for the SSO SDK's auth request.
package com.kwai.middleware.authcore;

import android.app.Activity;

public class BaseRequest {
    public Activity curActivity;
    public String authMode;
    public int loginType;
    public String state;

    public static class Builder {
        private final BaseRequest r = new BaseRequest();

        public Builder setCurActivity(Activity v) { r.curActivity = v; return this; }
        public Builder setAuthMode(String v) { r.authMode = v; return this; }
        public Builder setLoginType(int v) { r.loginType = v; return this; }
        public Builder setState(String v) { r.state = v; return this; }
        public BaseRequest build() { return r; }
    }
}
