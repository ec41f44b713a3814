// Stand-in for the security SDK's exception.
package com.kuaishou.android.security.ku;

public class KSException extends Exception {
    public KSException(String message) {
        super(message);
    }
}
