/*
 * Holds the settings for starting the web container: plain feature switches, Supplier-backed
 * flags, a supplier of the local app-config stream and a list of bundled offline packages, on top
 * of the settings inherited from BridgeInitConfig. Callers fill in the nested Builder through
 * chained setters, then call build(), which hands the builder to the private constructor; that
 * constructor runs the parent constructor first and then copies the fields declared here.
 * Supplier-backed flags are evaluated on every query, so their answers can change after build,
 * while the plain booleans keep the values they had when built.
 */
package com.kwai.yoda;

import android.app.Application;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;

import com.kwai.yoda.offline.model.LocalOfflinePackageInfo;
import com.kwai.yoda.tool.Consumer;
import com.kwai.yoda.util.Supplier;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class and its
 * members.
 */
@Keep
public class YodaInitConfig extends BridgeInitConfig {

    /**
     * Read only through getHybridRequestEnable, where a null supplier counts as enabled.
     */
    public Supplier<Boolean> mHybridRequestEnableSupplier;
    public boolean mOfflinePackageEnable;
    public boolean mPreloadWebViewEnable;
    public Supplier<InputStream> mLocalAppConfigSupplier;
    public boolean mPreInitSpringYoda;
    /**
     * This is the very list object the Builder filled, not a copy, so later
     * addLocalOfflinePackageInfo calls on that Builder also show up here.
     */
    public List<LocalOfflinePackageInfo> mLocalOfflinePackageInfoList;
    /**
     * A null supplier is read as enabled by isUpdateOfflineByBridgeEnable.
     */
    public Supplier<Boolean> mUpdateOfflineByBridgeEnable;

    /**
     * Returns the stored list itself. It is empty rather than null when built through Builder
     * without packages, but null after the public no-arg constructor.
     */
    public List<LocalOfflinePackageInfo> getLocalOfflinePackageInfoList() {
        return mLocalOfflinePackageInfoList;
    }

    /**
     * May be null. The supplier is only returned here, so the caller decides when to call get()
     * and open the stream.
     */
    public Supplier<InputStream> getLocalAppConfigSupplier() {
        return mLocalAppConfigSupplier;
    }

    public boolean isOfflinePackageEnable() {
        return mOfflinePackageEnable;
    }

    /**
     * Changes the flag on an already built config. The Builder that produced it is left untouched.
     */
    public void setOfflinePackageEnable(boolean offlinePackageEnable) {
        mOfflinePackageEnable = offlinePackageEnable;
    }

    public boolean isPreloadWebViewEnable() {
        return mPreloadWebViewEnable;
    }

    public void setPreloadWebViewEnable(boolean preloadWebViewEnable) {
        mPreloadWebViewEnable = preloadWebViewEnable;
    }

    // Enabled unless the supplier is set and yields a value
    public boolean getHybridRequestEnable() {
        // The supplier is invoked twice, once for the null check and once for the result.
        // Examples: no supplier gives true, a supplier yielding null gives true, and a supplier
        // yielding Boolean.FALSE gives false.
        if (mHybridRequestEnableSupplier != null && mHybridRequestEnableSupplier.get() != null) {
            return mHybridRequestEnableSupplier.get();
        }
        return true;
    }

    public boolean isPreInitSpringYoda() {
        return mPreInitSpringYoda;
    }

    public boolean isUpdateOfflineByBridgeEnable() {
        // Unlike getHybridRequestEnable, only a missing supplier falls back to true. Otherwise the
        // supplier's Boolean is returned directly on each call.
        return mUpdateOfflineByBridgeEnable == null ? true : mUpdateOfflineByBridgeEnable.get();
    }

    /**
     * super(builder) must run first in Java. After it, each value declared by this class is copied
     * from the builder.
     */
    private YodaInitConfig(Builder builder) {
        super(builder);
        // Stores the OkHttpClient.Builder itself, not a built client.
        mWebProxyHttpClient = builder.mWebProxyHttpClient;
        mHybridRequestEnableSupplier = builder.mHybridRequestEnableSupplier;
        mOfflinePackageEnable = builder.mOfflinePackageEnable;
        mLocalOfflinePackageInfoList = builder.mLocalOfflinePackageInfoList;
        mPreInitSpringYoda = builder.mPreInitSpringYoda;
        mLocalAppConfigSupplier = builder.mLocalAppConfigSupplier;
        mPreloadWebViewEnable = builder.mPreloadWebViewEnable;
        mUpdateOfflineByBridgeEnable = builder.mUpdateOfflineByBridgeEnable;
    }

    /**
     * Leaves every field here at its Java default: flags false, suppliers and list null. So
     * offline packages start disabled on this path, whereas the Builder defaults them to true.
     */
    public YodaInitConfig() {
    }

    /**
     * Each overriding setter narrows its return type to this Builder. A chain can then mix
     * inherited setters with the ones declared here, such as setOfflinePackageEnable, and still
     * end in a build() that yields YodaInitConfig.
     */
    public static class Builder extends BridgeInitConfig.Builder {

        public Supplier<Boolean> mHybridRequestEnableSupplier;
        /**
         * Offline packages are on unless setOfflinePackageEnable(false) is called.
         */
        public boolean mOfflinePackageEnable = true;
        public boolean mPreloadWebViewEnable;
        public Supplier<InputStream> mLocalAppConfigSupplier;
        public boolean mPreInitSpringYoda;
        /**
         * Starts empty so every built config gets a non-null list.
         */
        public List<LocalOfflinePackageInfo> mLocalOfflinePackageInfoList = new ArrayList<>();
        public Supplier<Boolean> mUpdateOfflineByBridgeEnable;
        public OkHttpClient.Builder mWebProxyHttpClient;

        /**
         * The Application is passed straight to the parent Builder.
         */
        public Builder(Application application) {
            super(application);
        }

        @Deprecated
        public Builder setDownloadHttpClient(OkHttpClient downloadHttpClient) {
            // The client is ignored
            return this;
        }

        public Builder addLocalOfflinePackageInfo(LocalOfflinePackageInfo LocalOfflinePackageInfo) {
            // Duplicates are detected with LocalOfflinePackageInfo.equals through List.contains,
            // so a second equal entry is dropped and the first insertion order is kept. A null
            // argument is added at most once as well.
            if (!mLocalOfflinePackageInfoList.contains(LocalOfflinePackageInfo)) {
                mLocalOfflinePackageInfoList.add(LocalOfflinePackageInfo);
            }
            return this;
        }

        @Override
        public Builder setCleanSubDomainCookiesEnable(Supplier<Boolean> cleanSubDomainCookiesEnableSupplier) {
            // Delegates storage to the parent Builder and only returns this with the narrower
            // type.
            super.setCleanSubDomainCookiesEnable(cleanSubDomainCookiesEnableSupplier);
            return this;
        }

        @Override
        public Builder setCookiesInjectForAllEnable(Supplier<Boolean> cookiesInjectForAllEnable) {
            super.setCookiesInjectForAllEnable(cookiesInjectForAllEnable);
            return this;
        }

        @Override
        public Builder setSyncCookieEnable(Supplier<Boolean> syncCookieEnableSupplier) {
            super.setSyncCookieEnable(syncCookieEnableSupplier);
            return this;
        }

        public Builder setHybridRequestEnableSupplier(Supplier<Boolean> hybridRequestEnableSupplier) {
            mHybridRequestEnableSupplier = hybridRequestEnableSupplier;
            return this;
        }

        @Override
        public Builder setGlobalJsBridgeApiMap(@NonNull Supplier<Map<String, List<String>>> globalJsBridgeApiMapSupplier) {
            super.setGlobalJsBridgeApiMap(globalJsBridgeApiMapSupplier);
            return this;
        }

        @Override
        public Builder setGlobalCookieHostList(@NonNull Supplier<Collection<String>> globalCookieHostSupplier) {
            super.setGlobalCookieHostList(globalCookieHostSupplier);
            return this;
        }

        @Override
        public Builder setDegradeCookieHostList(@NonNull Collection<String> degradeCookieHostList) {
            super.setDegradeCookieHostList(degradeCookieHostList);
            return this;
        }

        @Override
        public Builder setDegradeJsBridgeApiMap(@NonNull Map<String, List<String>> degradeJsBridgeApiMap) {
            super.setDegradeJsBridgeApiMap(degradeJsBridgeApiMap);
            return this;
        }

        @Override
        public Builder setNetworkScoreSupplier(@NonNull Supplier<Integer> networkScoreSupplier) {
            super.setNetworkScoreSupplier(networkScoreSupplier);
            return this;
        }

        @Override
        public Builder setCloseButtonDrawable(int closeButtonDrawable) {
            // Writes the inherited field directly instead of delegating to the parent setter.
            this.mCloseButtonDrawable = closeButtonDrawable;
            return this;
        }

        @Override
        public Builder setBackButtonDrawable(int backButtonDrawable) {
            this.mBackButtonDrawable = backButtonDrawable;
            return this;
        }

        @Override
        public Builder setCustomButtonDrawable(int customButtonDrawable) {
            this.mCustomButtonDrawable = customButtonDrawable;
            return this;
        }

        @Override
        public Builder setShareButtonDrawable(int shareButtonDrawable) {
            this.mShareButtonDrawable = shareButtonDrawable;
            return this;
        }

        @Override
        public Builder setDebugLevel(int level) {
            // Stored in the inherited mLevel field. This Builder does not check the value's range.
            this.mLevel = level;
            return this;
        }

        @Override
        public Builder setDeviceName(String deviceName) {
            this.mDeviceName = deviceName;
            return this;
        }

        @Override
        public Builder setDocumentCookieProcessor(Consumer<Map<String, String>> cookieConsumer) {
            super.setDocumentCookieProcessor(cookieConsumer);
            return this;
        }

        public Builder setOfflinePackageEnable(boolean offlinePackageEnable) {
            // Read once by the constructor at build time, so a later change affects only configs
            // built afterwards.
            mOfflinePackageEnable = offlinePackageEnable;
            return this;
        }

        public Builder setPreloadWebViewEnable(boolean preloadWebViewEnable) {
            mPreloadWebViewEnable = preloadWebViewEnable;
            return this;
        }

        /**
         * The supplier is stored as is. It is not invoked while building, so no stream is opened
         * here.
         */
        public Builder setLocalAppConfigSupplier(Supplier<InputStream> localAppConfigSupplier) {
            mLocalAppConfigSupplier = localAppConfigSupplier;
            return this;
        }

        /**
         * Copied into a plain boolean, which the built config exposes through isPreInitSpringYoda.
         */
        public Builder setPreInitSpringYoda(boolean preInitSpringYoda) {
            mPreInitSpringYoda = preInitSpringYoda;
            return this;
        }

        @Override
        public Builder setErrorReportJsEnable(Supplier<Boolean> errorReportJsEnableSupplier) {
            super.setErrorReportJsEnable(errorReportJsEnableSupplier);
            return this;
        }

        @Override
        public Builder setRenderUrlBlackListSupplier(Supplier<Map<String, List<Map<String, String>>>> renderUrlBlackListSupplier) {
            super.setRenderUrlBlackListSupplier(renderUrlBlackListSupplier);
            return this;
        }

        @Override
        public Builder setHttpOnlyCookieProcessor(Consumer<Map<String, String>> cookieConsumer) {
            super.setHttpOnlyCookieProcessor(cookieConsumer);
            return this;
        }

        @Override
        public Builder setWebViewProxyHostList(List proxyHostList) {
            super.setWebViewProxyHostList(proxyHostList);
            return this;
        }

        @Override
        public Builder setWebViewProxyRequestEnableSupplier(Supplier<Boolean> webViewProxyRequestEnableSupplier) {
            super.setWebViewProxyRequestEnableSupplier(webViewProxyRequestEnableSupplier);
            return this;
        }

        @Override
        public Builder setWebViewProxyPreloadEnableSupplier(Supplier<Boolean> webViewProxyPreloadEnableSupplier) {
            super.setWebViewProxyPreloadEnableSupplier(webViewProxyPreloadEnableSupplier);
            return this;
        }

        @Override
        public Builder setWebViewBlankCheckEnableSupplier(Supplier<Boolean> webViewBlankCheckEnableSupplier) {
            super.setWebViewBlankCheckEnableSupplier(webViewBlankCheckEnableSupplier);
            return this;
        }

        public Builder setWebProxyHttpClient(OkHttpClient.Builder webProxyHttpClient) {
            // Copied into the config by the private constructor. This Builder has no default for
            // it, so it stays null unless set.
            mWebProxyHttpClient = webProxyHttpClient;
            return this;
        }

        @Override
        public Builder setRequestConfigTimeInterval(Supplier<Long> requestConfigTimeIntervalSupplier) {
            // Assigns the inherited field directly rather than calling the parent setter.
            this.mRequestConfigTimeIntervalSupplier = requestConfigTimeIntervalSupplier;
            return this;
        }

        public Builder setUpdateOfflineByBridgeEnable(Supplier<Boolean> updateOfflineByBridgeEnable) {
            // Leaving this unset makes isUpdateOfflineByBridgeEnable return true.
            mUpdateOfflineByBridgeEnable = updateOfflineByBridgeEnable;
            return this;
        }

        @Override
        public YodaInitConfig build() {
            return new YodaInitConfig(this);
        }
    }
}
