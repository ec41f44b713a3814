// Stand-in for the carrier-login SDK's base auth answer (subclassed per carrier in the app).
package com.kwai.middleware.openapi.auth;

import java.io.Serializable;

public class BaseAuthResponse implements Serializable {
    /** The carrier's login token. */
    public String token;
}
