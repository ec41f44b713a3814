/*
 * Holds the settings a host app hands to the Yoda web bridge: the application, debug level, device
 * name, title-bar icon resource ids, and many feature flags plus cookie and JS-bridge lists. A
 * Builder gathers the values, fills in defaults for the debug level and icons, and checks
 * JS-bridge maps as they are set; build() then copies every field into a new config. Most flags
 * and lists are held as Supplier objects, so each getter asks the supplier again and reflects its
 * current answer. Getters turn an unset supplier or collection into false, -1, 0, an empty set or
 * map, or a no-op consumer; getRenderUrlBlackList instead returns null.
 */
package com.kwai.yoda;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.yoda.tool.Consumer;
import com.kwai.yoda.util.DebugUtil;
import com.kwai.yoda.util.Supplier;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

@Keep
public class BridgeInitConfig {

  /**
   * One shared no-op consumer with a raw type, so a single instance serves every element type; the
   * cookie processor getters return it when nothing was set.
   */
  public static final Consumer EMPTY_CONSUMER = (Consumer<Object>) o -> {};

  /**
   * Hands out EMPTY_CONSUMER under any type parameter through an unchecked conversion, which holds
   * up only because the consumer ignores its argument.
   */
  public static <T> Consumer<T> getEmptyConsumer() {
    return EMPTY_CONSUMER;
  }

  public int mDebugLevel;

  public String mDeviceName;

  public Supplier<Integer> mNetworkScoreSupplier;

  public Supplier<Long> mRequestConfigTimeIntervalSupplier;

  public Application mApplication;

  public int mShareButtonDrawable;

  public int mBackButtonDrawable;

  public int mCloseButtonDrawable;

  public int mCustomButtonDrawable;

  public OkHttpClient.Builder mWebProxyHttpClient;

  public Supplier<Boolean> mWebViewProxyPreloadEnable;

  public Supplier<Boolean> mWebViewProxyRequestEnable;

  public List<String> mWebViewProxyHostList;

  public Supplier<Collection<String>> mGlobalCookieHosts;

  public Supplier<Map<String, List<String>>> mGlobalJsBridgeApiMap;

  public Collection<String> mDegradeCookieHosts;

  public Map<String, List<String>> mDegradeJsBridgeApiMap;

  public Supplier<Boolean> mErrorReportJsEnable;

  public Consumer<Map<String, String>> mDocumentCookieProcessor;

  public Consumer<Map<String, String>> mHttpOnlyCookieProcessor;

  public Supplier<Boolean> mCookiesInjectForAllEnable;

  public Supplier<Boolean> mCleanSubDomainCookiesEnable;

  public Supplier<Boolean> mSyncCookieEnable;

  public Supplier<Boolean> mWebViewBlankCheckEnable;

  public Supplier<Map<String, List<Map<String, String>>>> mRenderUrlBlackList;

  /**
   * Leaves every field at zero or null, so each getter yields its fallback value and the drawable
   * ids are 0 rather than the Builder defaults.
   */
  public BridgeInitConfig() {}

  public Application getApplication() {
    return mApplication;
  }

  public int getDebugLevel() {
    return mDebugLevel;
  }

  public String getDeviceName() {
    return mDeviceName;
  }

  /**
   * Returns -1 when no supplier was set; otherwise it returns whatever the supplier gives, which
   * may itself be null since the result is a boxed Integer.
   */
  public Integer getNetworkScore() {
    if (mNetworkScoreSupplier != null) {
      return mNetworkScoreSupplier.get();
    }
    return -1;
  }

  /**
   * Calls the supplier up to twice, once for the null check and once for the value, so it should
   * give the same answer on back-to-back calls; a missing supplier or a null answer gives 0.
   */
  public long getRequestConfigTimeInterval() {
    return mRequestConfigTimeIntervalSupplier != null && mRequestConfigTimeIntervalSupplier.get() != null
            ? mRequestConfigTimeIntervalSupplier.get() : 0L;
  }

  public int getShareButtonDrawable() {
    return mShareButtonDrawable;
  }

  public int getBackButtonDrawable() {
    return mBackButtonDrawable;
  }

  public int getCloseButtonDrawable() {
    return mCloseButtonDrawable;
  }

  public int getCustomButtonDrawable() {
    return mCustomButtonDrawable;
  }

  public OkHttpClient.Builder getWebProxyHttpClient() {
    return mWebProxyHttpClient;
  }

  /**
   * Short-circuits to false when no supplier is set; a set supplier must return a non-null Boolean
   * because the result is unboxed. The other boolean getters below follow the same rule.
   */
  public boolean isWebViewProxyPreloadEnable() {
    return mWebViewProxyPreloadEnable != null && mWebViewProxyPreloadEnable.get();
  }

  public boolean isWebViewProxyRequestEnable() {
    return mWebViewProxyRequestEnable != null && mWebViewProxyRequestEnable.get();
  }

  public List<String> getWebViewProxyHostList() {
    return mWebViewProxyHostList;
  }

  /**
   * Falls back to a supplier of an empty set rather than null, so callers can call get() on the
   * result without a check.
   */
  @NonNull
  public Supplier<Collection<String>> getGlobalCookieHosts() {
    return mGlobalCookieHosts != null ? mGlobalCookieHosts : Collections::emptySet;
  }

  @NonNull
  public Supplier<Map<String, List<String>>> getGlobalJsBridgeApiMap() {
    return mGlobalJsBridgeApiMap != null ? mGlobalJsBridgeApiMap : Collections::emptyMap;
  }

  /**
   * The degrade host list and API map are plain collections rather than suppliers, returned as
   * stored, with an immutable empty collection as the fallback.
   */
  @NonNull
  public Collection<String> getDegradeCookieHosts() {
    return mDegradeCookieHosts != null ? mDegradeCookieHosts : Collections.emptySet();
  }

  @NonNull
  public Map<String, List<String>> getDegradeJsBridgeApiMap() {
    return mDegradeJsBridgeApiMap != null ? mDegradeJsBridgeApiMap : Collections.emptyMap();
  }

  @NonNull
  public Consumer<Map<String, String>> getDocumentCookieProcessor() {
    return mDocumentCookieProcessor != null ? mDocumentCookieProcessor : getEmptyConsumer();
  }

  @NonNull
  public Consumer<Map<String, String>> getHttpOnlyCookieProcessor() {
    return mHttpOnlyCookieProcessor != null ? mHttpOnlyCookieProcessor : getEmptyConsumer();
  }

  public boolean isCookiesInjectForAllEnable() {
    return mCookiesInjectForAllEnable != null && mCookiesInjectForAllEnable.get();
  }

  public boolean getCleanSubDomainCookiesEnable() {
    return mCleanSubDomainCookiesEnable != null && mCleanSubDomainCookiesEnable.get();
  }

  public boolean isSyncCookieEnable() {
    return mSyncCookieEnable != null && mSyncCookieEnable.get();
  }

  public boolean isErrorReportJsEnable() {
    return mErrorReportJsEnable != null && mErrorReportJsEnable.get();
  }
  
  public boolean isWebViewBlankCheckEnable() {
    return mWebViewBlankCheckEnable != null && mWebViewBlankCheckEnable.get();
  }

  /**
   * The one getter with no empty fallback: it returns null when no supplier is set, so callers
   * must check before using the map.
   */
  public Map<String, List<Map<String, String>>> getRenderUrlBlackList() {
    return mRenderUrlBlackList == null ? null : mRenderUrlBlackList.get();
  }

  /**
   * Copies each Builder field by reference, so suppliers and collections are shared with the
   * builder, not duplicated; a null builder leaves the object as the no-arg constructor would.
   */
  public BridgeInitConfig(Builder builder) {
    if (builder == null) {
      return;
    }

    mApplication = builder.mApplication;
    mDebugLevel = builder.mLevel;
    mDeviceName = builder.mDeviceName;
    mRequestConfigTimeIntervalSupplier = builder.mRequestConfigTimeIntervalSupplier;
    mNetworkScoreSupplier = builder.mNetworkScoreSupplier;
    mShareButtonDrawable = builder.mShareButtonDrawable;
    mBackButtonDrawable = builder.mBackButtonDrawable;
    mCloseButtonDrawable = builder.mCloseButtonDrawable;
    mCustomButtonDrawable = builder.mCustomButtonDrawable;
    mWebViewProxyPreloadEnable = builder.mWebViewProxyPreloadEnable;
    mWebViewProxyRequestEnable = builder.mWebViewProxyRequestEnable;
    mWebViewProxyHostList = builder.mWebViewProxyHostList;
    mGlobalCookieHosts = builder.mGlobalCookieHostList;
    mGlobalJsBridgeApiMap = builder.mGlobalJsBridgeApiMap;
    mDegradeCookieHosts = builder.mDegradeCookieHostList;
    mDegradeJsBridgeApiMap = builder.mDegradeJsBridgeApiMap;
    mErrorReportJsEnable = builder.mErrorReportJsEnable;
    mDocumentCookieProcessor = builder.mDocumentCookieProcessor;
    mHttpOnlyCookieProcessor = builder.mHttpOnlyCookieProcessor;
    mCookiesInjectForAllEnable = builder.mCookiesInjectForAllEnable;
    mCleanSubDomainCookiesEnable = builder.mCleanSubDomainCookiesEnable;
    mSyncCookieEnable = builder.mSyncCookieEnable;
    mWebViewBlankCheckEnable = builder.mWebViewBlankCheckEnable;
    mRenderUrlBlackList = builder.mRenderUrlBlackList;
  }

  /**
   * Mutable setter chain in which every setter returns the same builder. Only the two JS-bridge
   * map setters validate their input, and no setter rejects null explicitly.
   */
  public static class Builder {

    public Application mApplication;

    public int mLevel;

    public int mShareButtonDrawable;

    public int mBackButtonDrawable;

    public int mCloseButtonDrawable;

    public int mCustomButtonDrawable;

    public String mDeviceName;

    public Supplier<Long> mRequestConfigTimeIntervalSupplier;

    public Supplier<Boolean> mWebViewProxyPreloadEnable;

    public Supplier<Boolean> mWebViewProxyRequestEnable;

    public List<String> mWebViewProxyHostList;

    public Supplier<Collection<String>> mGlobalCookieHostList;

    public Supplier<Map<String, List<String>>> mGlobalJsBridgeApiMap;

    public Collection<String> mDegradeCookieHostList;

    public Map<String, List<String>> mDegradeJsBridgeApiMap;

    public Supplier<Boolean> mErrorReportJsEnable;

    public Consumer<Map<String, String>> mDocumentCookieProcessor;

    public Consumer<Map<String, String>> mHttpOnlyCookieProcessor;

    public Supplier<Boolean> mCookiesInjectForAllEnable;

    public Supplier<Boolean> mCleanSubDomainCookiesEnable;

    public Supplier<Boolean> mSyncCookieEnable;

    public Supplier<Boolean> mWebViewBlankCheckEnable;

    public Supplier<Map<String, List<Map<String, String>>>> mRenderUrlBlackList;

    public Supplier<Integer> mNetworkScoreSupplier;

    public Builder(Application application) {
      mApplication = application;
      // Picks Log.VERBOSE when the Azeroth common params report debug mode and Log.WARN otherwise,
      // so Azeroth.get().getCommonParams() has to be usable when a Builder is created.
      mLevel = Azeroth.get().getCommonParams().isDebugMode() ? Log.VERBOSE : Log.WARN;
      mShareButtonDrawable = R.drawable.nav_btn_share_button;
      mBackButtonDrawable = R.drawable.nav_btn_back_button;
      mCloseButtonDrawable = R.drawable.nav_btn_close_black;
      // The custom button defaults to the same back-arrow drawable as the back button until
      // setCustomButtonDrawable replaces it.
      mCustomButtonDrawable = R.drawable.nav_btn_back_button;
    }

    public Builder setDebugLevel(int level) {
      mLevel = level;
      return this;
    }

    public Builder setDeviceName(String deviceName) {
      mDeviceName = deviceName;
      return this;
    }

    public Builder setShareButtonDrawable(int shareButtonDrawable) {
      mShareButtonDrawable = shareButtonDrawable;
      return this;
    }

    public Builder setBackButtonDrawable(int backButtonDrawable) {
      mBackButtonDrawable = backButtonDrawable;
      return this;
    }

    public Builder setCloseButtonDrawable(int closeButtonDrawable) {
      mCloseButtonDrawable = closeButtonDrawable;
      return this;
    }

    public Builder setCustomButtonDrawable(int customButtonDrawable) {
      mCustomButtonDrawable = customButtonDrawable;
      return this;
    }

    public Builder setRequestConfigTimeInterval(Supplier<Long> timeInterval) {
      mRequestConfigTimeIntervalSupplier = timeInterval;
      return this;
    }

    public Builder setWebViewProxyPreloadEnableSupplier(Supplier<Boolean> enableSupplier) {
      mWebViewProxyPreloadEnable = enableSupplier;
      return this;
    }

    public Builder setWebViewProxyRequestEnableSupplier(Supplier<Boolean> enableSupplier) {
      mWebViewProxyRequestEnable = enableSupplier;
      return this;
    }

    public Builder setWebViewProxyHostList(List<String> webViewProxyHostList) {
      mWebViewProxyHostList = webViewProxyHostList;
      return this;
    }

    public Builder setGlobalCookieHostList(@NonNull Supplier<Collection<String>> globalHostList) {
      mGlobalCookieHostList = globalHostList;
      return this;
    }

    public Builder setGlobalJsBridgeApiMap(@NonNull Supplier<Map<String, List<String>>> globalJsBridgeApiMap) {
      // Only the map the supplier returns at this moment is checked; maps it returns on later
      // calls reach getGlobalJsBridgeApiMap unchecked. The supplier and this first result must be
      // non-null, because get() and values() are called on them.
      checkBridgeRegex(globalJsBridgeApiMap.get());
      mGlobalJsBridgeApiMap = globalJsBridgeApiMap;
      return this;
    }

    public Builder setDegradeCookieHostList(@NonNull Collection<String> degradeHostList) {
      mDegradeCookieHostList = degradeHostList;
      return this;
    }

    public Builder setDegradeJsBridgeApiMap(@NonNull Map<String, List<String>> degradeJsBridgeApiMap) {
      // The map is stored once checkBridgeRegex returns; whether a bad map stops this call depends
      // on DebugUtil.tryThrowWithMsg.
      checkBridgeRegex(degradeJsBridgeApiMap);
      mDegradeJsBridgeApiMap = degradeJsBridgeApiMap;
      return this;
    }

    /**
     * Walks every value list of the map. A null or empty list is reported, otherwise each pattern
     * string in it is checked; the map keys are not inspected. For example, {"a": ["x", ""]}
     * passes the list test but reports on the empty second pattern.
     */
    private void checkBridgeRegex(Map<String, List<String>> jsBridgeApiMap) {
      for (List<String> apis : jsBridgeApiMap.values()) {
        if (apis == null || apis.size() <= 0) {
          DebugUtil.tryThrowWithMsg("bridge whitelist cannot be empty!");
        } else {
          for (String api : apis) {
            checkBridgeRegex(api);
          }
        }
      }
    }

    /**
     * Only emptiness is tested; the string is not compiled as a regular expression, so a malformed
     * pattern passes here.
     */
    private void checkBridgeRegex(String regexString) {
      if (TextUtils.isEmpty(regexString)) {
        DebugUtil.tryThrowWithMsg("bridge whitelist REGEX cannot be empty!");
      }
    }

    public Builder setDocumentCookieProcessor(Consumer<Map<String, String>> consumer) {
      mDocumentCookieProcessor = consumer;
      return this;
    }

    public Builder setHttpOnlyCookieProcessor(Consumer<Map<String, String>> consumer) {
      mHttpOnlyCookieProcessor = consumer;
      return this;
    }

    public Builder setErrorReportJsEnable(Supplier<Boolean> isErrorReportJsEnable) {
      mErrorReportJsEnable = isErrorReportJsEnable;
      return this;
    }

    public Builder setCookiesInjectForAllEnable(Supplier<Boolean> isEnable) {
      mCookiesInjectForAllEnable = isEnable;
      return this;
    }

    public Builder setCleanSubDomainCookiesEnable(Supplier<Boolean> isEnable) {
      mCleanSubDomainCookiesEnable = isEnable;
      return this;
    }

    public Builder setSyncCookieEnable(Supplier<Boolean> isEnable) {
      mSyncCookieEnable = isEnable;
      return this;
    }

    public Builder setNetworkScoreSupplier(@NonNull Supplier<Integer> networkScoreSupplier) {
      mNetworkScoreSupplier = networkScoreSupplier;
      return this;
    }
    
    public Builder setWebViewBlankCheckEnableSupplier(Supplier<Boolean> enableSupplier) {
      mWebViewBlankCheckEnable = enableSupplier;
      return this;
    }

    public Builder setRenderUrlBlackListSupplier(Supplier<Map<String, List<Map<String, String>>>> blackListSupplier) {
      mRenderUrlBlackList = blackListSupplier;
      return this;
    }

    /**
     * Each call creates a new config from the builder's current fields, so one builder can produce
     * several configs that share the same supplier and collection objects.
     */
    public BridgeInitConfig build() {
      return new BridgeInitConfig(this);
    }
  }
}
