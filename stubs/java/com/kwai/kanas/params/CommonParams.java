// Stand-in for the kanas log SDK's common parameters of a page: app, user, device and network.
package com.kwai.kanas.params;

public class CommonParams {
    private final String appId;
    private final String appVersion;
    private final String userId;
    private final String deviceId;
    private final String networkType;

    CommonParams(Builder b) {
        appId = b.appId;
        appVersion = b.appVersion;
        userId = b.userId;
        deviceId = b.deviceId;
        networkType = b.networkType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getAppId() { return appId; }

    public String getAppVersion() { return appVersion; }

    public String getUserId() { return userId; }

    public String getDeviceId() { return deviceId; }

    public String getNetworkType() { return networkType; }

    @Override
    public String toString() {
        return "CommonParams{appId=" + appId + ", appVersion=" + appVersion + ", userId=" + userId
                + ", deviceId=" + deviceId + ", networkType=" + networkType + "}";
    }

    public static class Builder {
        String appId;
        String appVersion;
        String userId;
        String deviceId;
        String networkType;

        public Builder setAppId(String appId) { this.appId = appId; return this; }

        public Builder setAppVersion(String appVersion) { this.appVersion = appVersion; return this; }

        public Builder setUserId(String userId) { this.userId = userId; return this; }

        public Builder setDeviceId(String deviceId) { this.deviceId = deviceId; return this; }

        public Builder setNetworkType(String networkType) { this.networkType = networkType; return this; }

        public CommonParams build() { return new CommonParams(this); }
    }
}
