// Stand-in for Huawei Mobile Services' connection result (its error code).
package com.huawei.hms.api;

public class ConnectionResult {
    /** Huawei Mobile Services is not installed on the device. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
