/*
 * Builds statistics events about web view loads, JS bridge invoke and emit calls, offline package
 * loads, prefetch, preload downloads and method durations, and sends them through the Azeroth2
 * logger under the category "Yoda". There are two shapes of event: flat parameter objects sent
 * under their own event key, and "radar_log" RadarEvents. A RadarEvent wraps RadarData entries
 * (key, value, dimension), and resolveRadar fills in its project id, URL package, refer-URL
 * package and user agent from a web view. Most report methods build the payload on the caller's
 * thread, then performLogEvent or performModelLogEvent hand serialization and sending to Async.
 * The radar variants of the bridge events are posted to the UI thread, because buildReferPackage
 * can only read the web view's history on the main thread. Timing data is turned from a web view's
 * time record maps into offsets from a start timestamp. The only shared mutable state is the
 * static sWebViewInfoProvider.
 */
package com.kwai.yoda.logger;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.async.Async;
import com.kwai.middleware.azeroth.logger.IKwaiLogger;
import com.kwai.middleware.skywalker.utils.TextUtils;
import com.kwai.middleware.skywalker.utils.Utils;
import com.kwai.yoda.BridgeInitConfig;
import com.kwai.yoda.Yoda;
import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.constants.Constant;
import com.kwai.yoda.cookie.CookieInjectManager;
import com.kwai.yoda.cookie.CookieParamsHelper;
import com.kwai.yoda.hybrid.SecurityPolicyChecker;
import com.kwai.yoda.hybrid.db.PreloadFileItemDB;
import com.kwai.yoda.offline.log.OfflineMatchDimension;
import com.kwai.yoda.offline.log.OfflinePackageLoadParams;
import com.kwai.yoda.offline.log.OfflinePackageLoadRecord;
import com.kwai.yoda.util.GsonUtil;
import com.kwai.yoda.util.UrlUtil;
import com.kwai.yoda.util.YodaLogUtil;

import io.reactivex.Observable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YodaLogger {

    private static final String TAG = "YodaLogger";
    private static final String KEY_EVENT = "event";
    private static final String KEY_WEBVIEW_LOAD = "webview_load";
    private static final String KEY_BRIDGE = "bridge";

    /**
     * Stays null until initWebViewInfoProvider is called; useKsWebView reads it and returns false
     * while it is unset.
     */
    public static WebViewInfoProvider sWebViewInfoProvider;

    public static void initWebViewInfoProvider(@NonNull WebViewInfoProvider provider) {
        sWebViewInfoProvider = provider;
    }

    /**
     * Runs on the UI thread so that resolveRadar can copy the back-forward list for the refer
     * package; off the main thread buildReferPackage would return without filling it. A null event
     * is dropped before anything is posted.
     */
    public static void reportRadarEvent(final YodaBaseWebView webView, final RadarEvent event) {
        if (event == null) {
            return;
        }
        Utils.runOnUiThread(() -> {
            resolveRadar(webView, event);
            performLogEvent("radar_log", event);
        });
    }

    /**
     * Bare event for reports that have no web view: it holds the product-based default project id
     * and an empty mutable dataList, and leaves the URL and refer packages unset.
     */
    @NonNull
    public static RadarEvent resolveRadar() {
        RadarEvent radarEvent = new RadarEvent();
        radarEvent.projectId = getDefaultProjectId();
        radarEvent.dataList = new ArrayList<>();
        return radarEvent;
    }

    /**
     * Only the "webview_load" key (compared case-insensitively) reuses the load logger's pending
     * radar web event, so data gathered during that load ends up in the same event. Any other key,
     * or a logger that has no event yet, gets a fresh RadarEvent. The kernel flag is copied before
     * the remaining fields are filled.
     */
    @NonNull
    public static RadarEvent resolveRadar(YodaBaseWebView webView, String key) {
        if (webView == null) {
            return resolveRadar();
        }
        RadarEvent radarEvent = null;
        if (KEY_WEBVIEW_LOAD.equalsIgnoreCase(key)) {
            radarEvent = webView.getLoadEventLogger().getRadarWebEvent();
        }
        if (radarEvent == null) {
            radarEvent = new RadarEvent();
        }
        radarEvent.mUseKsWebView=webView.isUseKsWebView();
        return resolveRadar(webView, radarEvent);
    }

    /**
     * Fills only fields that are still missing, so a project id, package or list the caller
     * already set is kept. Because the refer package comes from buildReferPackage, it stays null
     * when this runs off the main thread.
     */
    @NonNull
    public static RadarEvent resolveRadar(@NonNull YodaBaseWebView webView, @NonNull RadarEvent radarEvent) {
        //projectId 使用 LaunchModel 提供的值
        if (TextUtils.isEmpty(radarEvent.projectId)) {
            radarEvent.projectId = getDefaultProjectId(webView);
        }
        //补充 url package
        if (radarEvent.urlPackage == null) {
            buildUrlPackage(radarEvent, webView);
        }
        //补充 refer_url package
        if (radarEvent.referUrlPackage == null) {
            buildReferPackage(radarEvent, webView);
        }
        //补充 dataList
        if (radarEvent.dataList == null) {
            radarEvent.dataList = new ArrayList<>();
        }
        //补充 userAgent
        try {
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                radarEvent.clientExtra.userAgent = settings.getUserAgentString();
            }
        } catch (Exception e) {
            YodaLogUtil.w(TAG, Log.getStackTraceString(e));
        }
        return radarEvent;
    }

    public static void reportWebViewLoadEvent(
            YodaBaseWebView webView, String resultType, int status, String errorMessage) {
        // getAndSet(true) makes this a once-per-logger report. The first call flips the flag and
        // goes on, and every later call sees true and returns. A null web view returns before the
        // flag is touched.
        if (webView == null || webView.getLoadEventLogger().hasReported().getAndSet(true)) {
            return;
        }
        WebViewLoadParams data = new WebViewLoadParams();
        data.mVersion = "2.1.2";
        data.mResultType = resultType;
        data.mStatus = status;
        // Falls back to false when Yoda has no config yet.
        data.mPreInitSpringYoda = Yoda.get().getConfig() != null ?
                Yoda.get().getConfig().isPreInitSpringYoda() : false;
        if (!TextUtils.isEmpty(errorMessage)) {
            data.mErrorMessage = errorMessage;
        }
        data.mFirstLoad = webView.getLoadEventLogger().isFirstLoad();
        data.mBizId = webView.getLaunchModel().getBizId();
        data.mUrl = TextUtils.emptyIfNull(webView.getCurrentUrl());
        // Keys are left unprefixed here, unlike the radar variant, which passes true.
        data.mTimeDataList = buildTimeData(webView, false);
        // The set is copied into a list; its order follows HashSet iteration and is not defined.
        data.mMatchedHyIdList = new ArrayList<>(buildMatchedHyIds(webView));
        data.mMatchedMemoryCache = false;
        data.mWebViewType = "WebView";
        data.mStartTimestamp = webView.getPageStartTime();
        data.mReused = webView.getLoadEventLogger().mReused;
        data.mCached = webView.getLoadEventLogger().mCached;
        data.mEnabled = webView.getLoadEventLogger().mEnabled;
        data.mColdStart = webView.isColdStart();
        data.mInjectedJs = webView.getLoadEventLogger().isErrorReportJsInjected();
        data.mUseKsWebView=webView.isUseKsWebView();
        performLogEvent("yoda_webview_load_event", data);
        // Load state is recorded after the event is queued. Serialization happens later on the
        // Async task, from the data object built above.
        webView.getLoadEventLogger().updateLoadState(resultType, status, errorMessage);
    }

    public static void reportOfflinePackageLoadEvent(OfflinePackageLoadRecord record) {
        if (record != null) {
            List<OfflinePackageLoadRecord> records = new ArrayList<>();
            records.add(record);
            reportOfflinePackageLoadEvent(records);
        }
    }

    /**
     * Adds up size over the non-null records only, for example sizes 100 and 250 give totalSize
     * 350. Null entries still stay in params.list. The same list is then reported again as a radar
     * event.
     */
    public static void reportOfflinePackageLoadEvent(List<OfflinePackageLoadRecord> records) {
        long totalSize = 0;
        for (OfflinePackageLoadRecord record : records) {
            if (record != null) {
                totalSize += record.size;
            }
        }
        OfflinePackageLoadParams params = new OfflinePackageLoadParams();
        params.list = records;
        params.version = "2.1.2";
        params.totalSize = totalSize;
        // Uses performModelLogEvent, which accepts any Object rather than a Serializable.
        performModelLogEvent("yoda_hybrid_load_event", params);
        reportHybridLoadEventV2(records);
    }

    /**
     * Builds one RadarEvent with no web view and adds one "hybrid" RadarData per non-null record,
     * then sends it once. An empty list still sends an event whose dataList is empty.
     */
    public static void reportHybridLoadEventV2(List<OfflinePackageLoadRecord> records) {
        RadarEvent radarEvent = resolveRadar();
        for (OfflinePackageLoadRecord item : records) {
            if (item == null) {
                continue;
            }
            HybridLoadValue value = new HybridLoadValue();
            value.size = item.size;
            value.updateTime = item.updateTime;
            value.startUpTime = item.startupToUpdate;
            value.downloadCost = item.costTime;

            HybridLoadDimension dimension = new HybridLoadDimension();
            dimension.hyId = item.hyId;
            dimension.isPatch = item.isPatch;
            // The numeric version is sent as text, for example 12 becomes "12".
            dimension.hyVersion = String.valueOf(item.hyVersion);
            dimension.yodaVersion = "2.1.2";
            dimension.errorMessage = item.message;
            dimension.resultType = item.resultType;

            RadarData data = new RadarData();
            data.key = "hybrid";
            data.value = value;
            data.dimension = dimension;

            radarEvent.dataList.add(data);
        }

        performLogEvent("radar_log", radarEvent);
    }

    /**
     * Flat event; hybridUrl is stored in the content field.
     */
    public static void performPrefetchLoadEvent(String url, String hybridUrl, String hyId, int version, int state) {
        PrefetchEventParams data = new PrefetchEventParams();
        data.mUrl = url;
        data.mContent = hybridUrl;
        data.mHyId = hyId;
        data.mVersion = version;
        data.mState = state;
        performLogEvent("yoda_prefetch_load_event", data);
    }

    public static void reportPreloadFileDownloadEvent(
            PreloadFileItemDB item, String resultType, String message) {
        CommonEventDimension dimension = new CommonEventDimension();
        dimension.name = "preload_file_download_event";
        dimension.category = "yoda_inject_js";
        dimension.resultType = resultType;
        dimension.message = message;
        dimension.yodaVersion = "2.1.2";
        // Builds a JSON object as text, for example md5 "ab" and name "x.js" give {"md5":"ab",
        // "name":"x.js"}.
        dimension.extraInfo = "{" + "\"md5\":\"" + item.md5 + "\"" + ", " + "\"name\":\"" + item.name + "\"" + "}";

        // No web view is given, so the event gets the default project id and no URL packages; a
        // plain Object stands in as the value.
        performRadarEvent(null, KEY_EVENT, new Object(), dimension);
    }

    /**
     * startTime must come from SystemClock.elapsedRealtime, because the duration is measured
     * against that clock: a start of 5000 and a current time of 5320 give 320 ms. The params
     * argument is not written into this flat event.
     */
    public static void reportBridgeInvokeEvent(YodaBaseWebView webView,
                                               long startTime,
                                               String nameSpace,
                                               String command,
                                               String params,
                                               int resultType,
                                               String errorMsg) {
        InvokeEventParams data = new InvokeEventParams();
        data.mVersion = "2.1.2";
        data.mResultType = resultType;
        data.mDuration = SystemClock.elapsedRealtime() - startTime;
        if (!TextUtils.isEmpty(errorMsg)) {
            data.mErrorMsg = errorMsg;
        }
        // Without a web view, the biz id, URL and kernel flag stay at their defaults. The URL is
        // first passed through UrlUtil.truncateDomain.
        if (webView != null) {
            if (webView.getLaunchModel() != null) {
                data.mBizId = TextUtils.emptyIfNull(webView.getLaunchModel().getBizId());
            }
            data.mUrl = TextUtils.emptyIfNull(UrlUtil.truncateDomain(webView.getCurrentUrl()));
            data.mUseKsWebView = webView.isUseKsWebView();
        }
        if (!TextUtils.isEmpty(nameSpace)) {
            data.mNameSpace = nameSpace;
        }
        if (!TextUtils.isEmpty(command)) {
            data.mCommand = command;
        }
        performLogEvent("yoda_js_bridge_invoke_event", data);

        // The radar variant is posted to the UI thread and measures its own total there, so its
        // duration also includes the time spent waiting for the post.
        Utils.runOnUiThread(() -> reportBridgeInvokeEventV2(
                webView, startTime, nameSpace, command, params, resultType, errorMsg));
    }

    /**
     * Uses the "bridge" key, so resolveRadar builds a fresh event rather than reusing the
     * page-load event. The result code is sent as a string.
     */
    public static void reportBridgeInvokeEventV2(YodaBaseWebView webView,
                                                 long startTime, String nameSpace, String command,
                                                 String params, int resultType, String errorMsg) {
        InvokeEventValue value = new InvokeEventValue();
        value.total = SystemClock.elapsedRealtime() - startTime;

        InvokeEventDimension dimension = new InvokeEventDimension();
        dimension.namespace = nameSpace;
        dimension.api = command;
        dimension.resultType = String.valueOf(resultType);
        dimension.errorMsg = errorMsg;
        if (webView != null) {
            dimension.bizId = webView.getLaunchModel().getBizId();
            dimension.hyId = webView.getLaunchModel().getHyId();
        }
        dimension.yodaVersion = "2.1.2";
        performRadarEvent(webView, KEY_BRIDGE, value, dimension);
    }

    /**
     * Null type and params become empty strings. As with invoke events, the radar variant follows
     * on the UI thread.
     */
    public static void reportBridgeEmitEvent(YodaBaseWebView webView, String type,  int resultType,String params, String errorMsg) {
        EmitEventParams data = new EmitEventParams();
        data.mVersion = "2.1.2";
        data.mResultType = resultType;
        data.mType = TextUtils.emptyIfNull(type);
        data.mParams = TextUtils.emptyIfNull(params);
        if (!TextUtils.isEmpty(errorMsg)) {
            data.mErrorMsg = errorMsg;
        }
        if (webView != null) {
            if (webView.getLaunchModel() != null) {
                data.mBizId = TextUtils.emptyIfNull(webView.getLaunchModel().getBizId());
            }
            data.mUrl = TextUtils.emptyIfNull(UrlUtil.truncateDomain(webView.getCurrentUrl()));
            data.mUseKsWebView = webView.isUseKsWebView();
        }
        performLogEvent("yoda_js_bridge_emit_event", data);
        Utils.runOnUiThread(() -> reportBridgeEmitEventV2(webView, type, resultType, params, errorMsg));
    }

    /**
     * Reuses the invoke value and dimension types. The emitted type goes into the event field
     * instead of namespace and api, and the value carries no measured total.
     */
    public static void reportBridgeEmitEventV2(YodaBaseWebView webView, String type,  int resultType,String params, String errorMsg) {
        InvokeEventValue value = new InvokeEventValue();
        InvokeEventDimension dimension = new InvokeEventDimension();
        dimension.event = type;
        dimension.resultType = String.valueOf(resultType);
        dimension.errorMsg = errorMsg;
        if (webView != null) {
            dimension.bizId = webView.getLaunchModel().getBizId();
            dimension.hyId = webView.getLaunchModel().getHyId();
        }
        dimension.yodaVersion = "2.1.2";
        performRadarEvent(webView, KEY_BRIDGE, value, dimension);
    }

    /**
     * Sent as a "event" radar entry without a web view, with a plain Object as the value.
     */
    public static void reportYodaCommonEvent(CommonEventDimension dimension) {
        performRadarEvent(null, KEY_EVENT, new Object(), dimension);
    }

    public static void reportMethodDuration(@NonNull String key, long startTimestamp) {
        reportMethodDuration(key, startTimestamp, SystemClock.elapsedRealtime());
    }

    /**
     * Negative spans are reported as -1: a start of 100 and end of 180 give 80, while a start of
     * 100 and end of 80 give -1. The key is used directly as the event name.
     */
    public static void reportMethodDuration(@NonNull String key, long startTimestamp, long endTimestamp) {
        MethodDurationParams params = new MethodDurationParams();
        params.setDuration(endTimestamp >= startTimestamp ? endTimestamp - startTimestamp : -1);
        performLogEvent(key, params);
    }

    public static void reportPreCacheFunnelState(PreCacheStateFunnelParams params) {
        performLogEvent("yoda_prefetch_funnel_event", params);
    }

    /**
     * The origin is user_start when it is positive, otherwise page_start; if neither is positive,
     * nothing is added. Each CONTAINER_TIME event with a positive timestamp becomes an offset
     * clamped at zero. For example, with user_start 1000 and page_start 1200, an event at 1500
     * gives 500 and one at 900 gives 0.
     */
    public static void buildContainerTime(
            Map<String, Long> timeMap, Map<String, Long> resultMap, boolean addWebViewPrefix) {
        Long userClickTimestamp = timeMap.get("user_start");
        Long pageStartTimestamp = timeMap.get("page_start");

        long sourceTimestamp = 0L;
        if (userClickTimestamp != null && userClickTimestamp > 0) {
            sourceTimestamp = userClickTimestamp;
        } else if (pageStartTimestamp != null && pageStartTimestamp > 0){
            sourceTimestamp = pageStartTimestamp;
        }

        if (sourceTimestamp > 0) {
            for (String event : Constant.CONTAINER_TIME) {
                Long timestamp = timeMap.get(event);
                if (timestamp != null && timestamp > 0) {
                    resultMap.put(buildKey(event, addWebViewPrefix), Math.max(timestamp - sourceTimestamp, 0));
                }
            }
        }
    }

    /**
     * Same scheme as buildContainerTime, but the only origin is beforeViewConstructorBeCalled, and
     * the events come from WEBVIEW_TIME. Without that entry, no webview times are added.
     */
    public static void buildWebviewTime(
            Map<String, Long> timeMap, Map<String, Long> resultMap, boolean addWebViewPrefix) {
        Long webViewStart = timeMap.get("beforeViewConstructorBeCalled");

        long sourceTimestamp = webViewStart != null ? webViewStart : 0;
        if (sourceTimestamp > 0) {
            for (String event : Constant.WEBVIEW_TIME) {
                Long timestamp = timeMap.get(event);
                if (timestamp != null && timestamp > 0) {
                    resultMap.put(buildKey(event, addWebViewPrefix), Math.max(timestamp - sourceTimestamp, 0));
                }
            }
        }
    }

    /**
     * With the prefix, "first_paint" becomes "webview_first_paint"; without it the name is
     * unchanged.
     */
    public static String buildKey(String source, boolean addWebViewPrefix) {
        if (addWebViewPrefix) {
            return "webview_" + source;
        }
        return source;
    }

    /**
     * A key that is present with a null value returns null instead of the default; the default is
     * used only when the key is absent.
     */
    public static <V> V getOrDefault(Map<?, V> map, Object key, V defaultValue) {
        V value = map.get(key);
        return value != null || map.containsKey(key) ? value : defaultValue;
    }

    /**
     * resolveRadar runs on the calling thread, so the refer package is only filled when the caller
     * is on the main thread. Only the send is deferred to Async.
     */
    public static void performRadarEvent(
            YodaBaseWebView webView, String key, Object value, Object dimension) {
        RadarData data = new RadarData();
        data.key = key;
        data.value = value;
        data.dimension = dimension;
        RadarEvent radarEvent = resolveRadar(webView, key);
        radarEvent.dataList.add(data);
        performLogEvent("radar_log", radarEvent);
    }

    /**
     * Sends synchronously on the current thread into an event the caller already resolved. This
     * lets work that is already running in the background add its entry without a second hop.
     */
    public static void executeRadarEvent(
            RadarEvent radarEvent, String key, Object value, Object dimension) {
        RadarData data = new RadarData();
        data.key = key;
        data.value = value;
        data.dimension = dimension;
        radarEvent.dataList.add(data);
        executeLogEvent("radar_log", radarEvent);
    }

    /**
     * Both serialization and the send run inside the Async task, so the JSON reflects data as it
     * is when the task runs. When the logger is null, the event is dropped without logging.
     */
    public static void performModelLogEvent(@NonNull String key, @NonNull Object data) {
        Async.submit(() -> {
            IKwaiLogger statisticsLogger = Azeroth2.INSTANCE.getLogger();
            if (statisticsLogger != null) {
                String message = GsonUtil.toJson(data);
                YodaLogUtil.d(TAG, TextUtils.emptyIfNull(message));
                statisticsLogger.addCustomStatEvent(
                        "Yoda", key, TextUtils.emptyIfNull(message));
            }
        });
    }

    /**
     * The data is serialized on the Async thread and not at call time.
     */
    public static void performLogEvent(@NonNull String key, Serializable data) {
        Async.submit(() -> executeLogEvent(key, data));
    }

    /**
     * A null payload or a missing logger skips the event. Otherwise the JSON is also written to
     * the debug log before it is added under category "Yoda" with key as the event name.
     */
    public static void executeLogEvent(@NonNull String key, Serializable data) {
        IKwaiLogger statisticsLogger = Azeroth2.INSTANCE.getLogger();
        if (data != null && statisticsLogger != null) {
            String message = GsonUtil.toJson(data);
            YodaLogUtil.d(TAG, TextUtils.emptyIfNull(message));
            statisticsLogger.addCustomStatEvent(
                    "Yoda", key, TextUtils.emptyIfNull(message));
        }
    }

    /**
     * Exposes the page-load resolution path for tests.
     */
    public static RadarEvent resolveRadarForTest(YodaBaseWebView webView) {
        return resolveRadar(webView, KEY_WEBVIEW_LOAD);
    }

    /**
     * Prefixes the product name from the param extractor, so a product name "demo" gives
     * "yoda_kpn_demo".
     */
    public static String getDefaultProjectId() {
        return String.format(
                "yoda_kpn_%s",
                Azeroth2.INSTANCE.getParamExtractor().getProductName());
    }

    public static String getDefaultProjectIdForTest() {
        return getDefaultProjectId();
    }

    /**
     * projectId is assigned inside the condition, only after the web view and launch model pass
     * their null checks. The launch model's id wins only when it is non-empty.
     */
    public static String getDefaultProjectId(YodaBaseWebView webView) {
        String projectId;
        if (webView != null
                && webView.getLaunchModel() != null
                && !TextUtils.isEmpty(
                projectId = webView.getLaunchModel().getProjectId())) {
            return projectId;
        }
        return getDefaultProjectId();
    }

    /**
     * Collects distinct, non-empty hy ids from the matched resource map values. The web view must
     * be non-null.
     */
    @NonNull
    public static Set<String> buildMatchedHyIds(YodaBaseWebView webView) {
        Map<String, WebViewLoadParams.ResourceFileInfo> infoMap = webView.getMatchedResourceFileInfoMap();
        Set<String> set = new HashSet<>();
        for (WebViewLoadParams.ResourceFileInfo info : infoMap.values()) {
            if (info != null && !TextUtils.isEmpty(info.mHyId)) {
                set.add(info.mHyId);
            }
        }
        return set;
    }

    /**
     * The set is a HashSet, so when several ids matched, which one comes back is not defined. An
     * empty string is returned when none matched.
     */
    @NonNull
    public static String buildFirstMatchedHyId(YodaBaseWebView webView) {
        Set<String> hyIds = buildMatchedHyIds(webView);
        if (!hyIds.isEmpty()) {
            return hyIds.iterator().next();
        }
        return "";
    }

    /**
     * Needs a positive creation time, taken from beforeViewConstructorBeCalled or else from
     * created; otherwise it returns an empty, unmodifiable map. When only created exists, it
     * passes this check, but buildWebviewTime still adds nothing because its origin is missing.
     */
    public static Map<String, Long> buildTimeData(YodaBaseWebView webView, boolean addWebViewPrefix) {
        Map<String, Long> timeRecord = webView.getTimeDataRecordMap();
        Long webViewCreated = timeRecord.get("beforeViewConstructorBeCalled");
        if (webViewCreated == null) {
            webViewCreated = timeRecord.get("created");
        }
        if (timeRecord.size() == 0 || webViewCreated == null || webViewCreated <= 0) {
            return Collections.emptyMap();
        }

        ArrayList<Map.Entry<String, Long>> list = new ArrayList<>(timeRecord.entrySet());
        // Sorts entries by timestamp ascending, treating null as 0, so the LinkedHashMap below
        // keeps the custom_ entries in time order.
        Collections.sort(list, new Comparator<Map.Entry<String, Long>>() {
            @Override
            public int compare(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
                long v1 = o1.getValue() != null ? o1.getValue() : 0;
                long v2 = o2.getValue() != null ? o2.getValue() : 0;
                return Long.compare(v1, v2);
            }
        });

        Map<String, Long> timeData = new LinkedHashMap<>();
        for (Map.Entry<String, Long> timeEntry : list) {
            long timestamp = timeEntry.getValue() != null ? timeEntry.getValue() : 0;
            // Only custom_ marks are copied here, as absolute timestamps clamped at zero and not
            // as offsets. Container and webview offsets are appended after them.
            if (TextUtils.emptyIfNull(timeEntry.getKey()).startsWith("custom_")) {
                timestamp = Math.max(timestamp, 0);
                timeData.put(timeEntry.getKey(), timestamp);
            }
        }
        buildContainerTime(timeRecord, timeData, addWebViewPrefix);
        buildWebviewTime(timeRecord, timeData, addWebViewPrefix);
        YodaLogUtil.i(TAG, "time_record: " + GsonUtil.toJson(timeRecord));
        YodaLogUtil.i(TAG, "time_data: " + GsonUtil.toJson(timeData));
        return timeData;
    }

    /**
     * A null or empty current URL leaves urlPackage null, because buildFromUrl returns null for
     * it.
     */
    public static void buildUrlPackage(RadarEvent data, YodaBaseWebView webView) {
        if (webView == null) {
            YodaLogUtil.e(TAG, new NullPointerException("WebView is null"));
            return;
        }
        RadarEvent.UrlPackage urlPackage = buildFromUrl(webView.getCurrentUrl());
        data.urlPackage = urlPackage;
    }

    /**
     * The refer page is the history entry just before the current one: with history [a, b, c] and
     * current index 2, it is b. At index 0 there is no refer page, and referUrlPackage stays null.
     * Errors only log a warning.
     */
    public static void buildReferPackage(RadarEvent data, YodaBaseWebView webView) {
        // 必须在主线程执行
        if (!Utils.isOnMainThread()) {
            YodaLogUtil.w(TAG, "buildRadarCommon on Non-Main Thread cannot get history.");
            return;
        }
        if (webView == null) {
            YodaLogUtil.e(TAG, new NullPointerException("WebView is null"));
            return;
        }
        try {
            WebBackForwardList list = webView.copyBackForwardList();
            if (list.getCurrentIndex() > 0) {
                WebHistoryItem referItem = list.getItemAtIndex(list.getCurrentIndex() - 1);
                RadarEvent.UrlPackage urlPackage = buildFromUrl(referItem.getUrl());
                data.referUrlPackage = urlPackage;
            }
        } catch (Exception e) {
            YodaLogUtil.w(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Returns null for an empty URL. Non-hierarchical URIs such as "mailto:x" get a package with
     * pageType and identity but no page or params. For repeated query names, getQueryParameter
     * keeps only the first value, so "?a=1&a=2" gives params {"a":"1"}.
     */
    public static RadarEvent.UrlPackage buildFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        RadarEvent.UrlPackage urlPackage = new RadarEvent.UrlPackage();
        urlPackage.pageType = 2;
        urlPackage.identity = Azeroth2.INSTANCE.getParamExtractor().getDeviceId();
        try {
            Uri uri = Uri.parse(url);
            if (!uri.isHierarchical()) {
                return urlPackage;
            }
            urlPackage.page = TextUtils.emptyIfNull(url);
            Map<String, String> queryParameters = new HashMap<>();
            for (String queryName : uri.getQueryParameterNames()) {
                String queryValue = uri.getQueryParameter(queryName);
                if (queryValue != null) {
                    queryParameters.put(queryName, queryValue);
                }
            }
            urlPackage.params = GsonUtil.toJson(queryParameters);
        } catch (Exception e) {
            YodaLogUtil.e(TAG, e);
            // 解析出错时至少返回 url
            urlPackage.page = TextUtils.emptyIfNull(url);
        }

        return urlPackage;
    }

    /**
     * Returns the first name in Constant.WEBVIEW_KEY_EVENT order that the record map contains, so
     * that constant's ordering decides the reported stage. It returns null when none is present or
     * the map is null.
     */
    public static String getCancelStage(YodaBaseWebView webView) {
        Map<String, Long> timeDataRecordMap = webView.getTimeDataRecordMap();
        if (timeDataRecordMap == null) return null;
        for (String item : Constant.WEBVIEW_KEY_EVENT) {
            if (timeDataRecordMap.containsKey(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * False until a provider is set, and otherwise whatever the provider reports.
     */
    public static boolean useKsWebView() {
        return sWebViewInfoProvider != null && sWebViewInfoProvider.useKsWebViewKernel();
    }

    /**
     * The dimension is built on the calling thread. The web view, launch model and load logger
     * must all be non-null, since they are dereferenced without checks.
     */
    public static void reportWebViewLoadEventV2(YodaBaseWebView webView, String resultType, int status, String errorMessage) {
        WebViewLoadDimension dimension = new WebViewLoadDimension();
        dimension.mStatus = status;
        dimension.mVersion = "2.1.2";
        dimension.mResultType = resultType;
        dimension.mBizId = webView.getLaunchModel().getBizId();
        dimension.mFirstLoad = webView.getLoadEventLogger().isFirstLoad();
        dimension.mInjectedJs = webView.getLoadEventLogger().isErrorReportJsInjected();
        dimension.mIsColdStart = webView.isColdStart();
        dimension.mCancelStage = getCancelStage(webView);
        dimension.mPreInitSpringYoda = Yoda.get().getConfig() != null ?
                Yoda.get().getConfig().isPreInitSpringYoda() : false;

        // The first id in the launch model's set fills the main dimension, and each further id
        // becomes its own OfflineMatchDimension. Which id counts as first follows the set's
        // iteration order. mMultiOfflinePacks stays null when there are zero or one ids.
        Set<String> hyIdSet = webView.getLaunchModel().getHyIdSet();
        boolean isFirst = true;
        for (String hyId : hyIdSet) {
            if (isFirst) {
                // 第一个离线包的信息直接写入主维度
                buildOfflineMatchDimension(webView, hyId, dimension);

                isFirst = false;
                continue;
            }
            if (dimension.mMultiOfflinePacks == null) {
                dimension.mMultiOfflinePacks = new HashSet<>();
            }
            OfflineMatchDimension dim = new OfflineMatchDimension();
            buildOfflineMatchDimension(webView, hyId, dim);
            dimension.mMultiOfflinePacks.add(dim);
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            dimension.mErrorMessage = errorMessage;
        }
        // Offset times use the "webview_" prefix. buildWebViewLoadTime then merges absolute
        // timestamps into the same map.
        Map<String, Long> timeData = buildTimeData(webView, true);
        buildWebViewLoadTime(webView, timeData);
        // 首屏耗时数据
        if (dimension.mFirstLoad) {
            webView.getLoadEventLogger().saveFirstLoadTimeData(timeData);
        }

        // When a first-paint offset is known, the blank flags are recomputed from it, writing into
        // the web view's own array if it has one. Slot i is true when first paint came after (i+1)
        // seconds: 1500 ms gives [true, false, false]. The flags are copied only from an array of
        // length 3.
        Boolean[] blankCheckResult = webView.getBlankCheckResult();
        if (timeData != null && timeData.containsKey("webview_first_paint")) {
            blankCheckResult = blankCheckResult != null ? blankCheckResult : new Boolean[3];
            long firstPaint = (long) timeData.get("webview_first_paint");
            for (int i = 0; i < blankCheckResult.length; i++) {
                blankCheckResult[i] = (i + 1) * 1000 >= firstPaint ? false : true;
            }
        }
        if (blankCheckResult != null && blankCheckResult.length == 3) {
            dimension.mBlank1s = blankCheckResult[0];
            dimension.mBlank2s = blankCheckResult[1];
            dimension.mBlank3s = blankCheckResult[2];
        }

        // The URL, checker and radar event are taken here on the calling thread; resolveRadar
        // needs the main thread to read history. The cookie work runs later in the task.
        String url = webView.getCurrentUrl();
        SecurityPolicyChecker securityPolicyChecker = webView.getSecurityPolicyChecker();
        RadarEvent radarEvent = resolveRadar(webView, KEY_WEBVIEW_LOAD);
        Async.execute(() -> {
            BridgeInitConfig config = YodaBridge.get().getConfig();
            if (config != null) {
                dimension.mNetworkScore = config.getNetworkScore();
            }
            dimension.mCookieSecure = securityPolicyChecker.checkCookie(url);
            List<Pair<String, String>> cookie = CookieInjectManager.getCookie(url);
            // Starts from every important key and removes each name that the web view sends, so
            // what remains is missing. A name that appears again with a different value is a gap
            // key: [(a,1),(a,2)] gives {a}, and [(a,1),(a,1)] gives none. Later values are
            // compared with the first one kept.
            dimension.mMissedImportantCookies = new ArrayList<>(CookieParamsHelper.IMPORTANT_KEYS);
            dimension.mGapKeys = new HashSet<>();
            Map<String, String> temp = new HashMap<>();
            for (Pair<String, String> item : cookie) {
                dimension.mMissedImportantCookies.remove(item.first);
                if (temp.containsKey(item.first) && !TextUtils.equals(item.second, temp.get(item.first))) {
                    dimension.mGapKeys.add(item.first);
                } else {
                    temp.put(item.first, item.second);
                }
            }
            // Sent synchronously inside the task, after the network score and cookie fields are
            // set, so the queued event carries them.
            executeRadarEvent(radarEvent, KEY_WEBVIEW_LOAD, timeData, dimension);
            if (dimension.mCookieSecure) {
                logCookieMissed(dimension.mMissedImportantCookies, cookie);
            }
        });
    }

    /**
     * Returns at once when no important cookie is missing. Otherwise it logs three name lists: web
     * view cookies, missed keys, and cookies from the client's http-only processor.
     * blockingIterable runs each Observable synchronously on this thread.
     */
    public static void logCookieMissed(List<String> missedKeys, List<Pair<String, String>> webViewCookies) {
        if (missedKeys == null || missedKeys.isEmpty()) return;
        if (webViewCookies != null) {
            YodaLogUtil.i("LogCookieMissed[webview]", android.text.TextUtils.join(",", Observable.fromIterable(webViewCookies).map(new io.reactivex.functions.Function<Pair<String, String>, String>() {
                @Override
                public String apply(Pair<String, String> stringStringPair) throws Exception {
                    return stringStringPair.first;
                }
            }).blockingIterable()));
        }
        YodaLogUtil.i("LogCookieMissed[missed]", android.text.TextUtils.join(",", missedKeys));
        Map<String, String> clientCookies = new HashMap<>();
        // A missing config or a failing processor is logged, and the client list is then logged as
        // empty.
        try {
            BridgeInitConfig config = Yoda.get().getConfig();
            if (config != null) {
                config.getHttpOnlyCookieProcessor().accept(clientCookies);
            } else {
                YodaLogUtil.e("LogCookieMissed", "Yoda NOT init yet!");
            }
        } catch (Exception e) {
            YodaLogUtil.e("LogCookieMissed", e);
        }
        // 只记录 cookie 名称，不记录值
        YodaLogUtil.i("LogCookieMissed[client]", android.text.TextUtils.join(",", Observable.fromIterable(clientCookies.entrySet()).map(new io.reactivex.functions.Function<Map.Entry<String, String>, String>() {
            @Override
            public String apply(Map.Entry<String, String> stringStringEntry) throws Exception {
                return stringStringEntry.getKey();
            }
        }).blockingIterable()));
    }

    /**
     * Fills the given dimension and returns it. An empty hy id leaves the package flags as they
     * were, so counts and versions are skipped. mHasHyConfig always mirrors mHasHyPackage.
     */
    public static OfflineMatchDimension buildOfflineMatchDimension(YodaBaseWebView webView, String hyId, OfflineMatchDimension dimension) {
        dimension.mHyId = hyId;
        if (!TextUtils.isEmpty(dimension.mHyId)) {
            dimension.mHasHyPackage = webView.getLoadEventLogger().hasHyPackage(hyId);
            dimension.mHasHyConfig = dimension.mHasHyPackage;
        }
        if (dimension.mHasHyPackage) {
            dimension.mHyCount = buildMatchedCount(webView, hyId);
            dimension.mHyVersion = String.valueOf(webView.getLoadEventLogger().getHyVersion(hyId));
            dimension.mHyLoadType = String.valueOf(webView.getLoadEventLogger().getHyLoadType(hyId));
        }
        return dimension;
    }

    /**
     * Counts matched resources with this hy id, skipping those whose source is 0. For example,
     * three matches for "x" with sources 1, 0 and 2 count 2.
     */
    public static int buildMatchedCount(YodaBaseWebView webView, String hyId) {
        int matchCount = 0;
        for (WebViewLoadParams.ResourceFileInfo info : webView.getMatchedResourceFileInfoMap().values()) {
            if (info.mSource == 0) continue;
            if (TextUtils.equals(hyId, info.mHyId)) matchCount++;
        }
        return matchCount;
    }

    /**
     * Reads absolute timestamps from the timestamp record map; missing names stay null. The params
     * object is turned into JSON and parsed back as a Map<String, Long>, so its fields merge into
     * time under their Gson names. A failure or an empty result leaves time as it was.
     */
    public static void buildWebViewLoadTime(YodaBaseWebView webView, Map<String, Long> time) {
        Map<String, Long> map = webView.getTimeStampRecordMap();
        WebViewLoadTimeParams params = new WebViewLoadTimeParams();
        params.mUserClickTimeStamp = getOrDefault(map, "user_start", null);
        params.mPageStartTimeStamp = getOrDefault(map, "page_start", null);
        params.mPageShown = getOrDefault(map, "page_show", null);
        params.mLoadingShown = getOrDefault(map, "loading_shown", null);
        params.mPreCreate = getOrDefault(map, "pre_create", null);
        params.mCreated = getOrDefault(map, "created", null);
        params.mStartLoad = getOrDefault(map, "start_load", null);
        params.mStartCookieInject = getOrDefault(map, "start_cookie_inject", null);
        params.mCookieInjected = getOrDefault(map, "cookie_injected", null);
        params.mDidStartLoad = getOrDefault(map, "did_start_load", null);
        params.mProgressShown = getOrDefault(map, "progress_shown", null);
        params.mStartInjectBridge = getOrDefault(map, "start_inject_bridge", null);
        params.mBridgeInjected = getOrDefault(map, "bridge_injected", null);
        params.mStartInjectLocalJs = getOrDefault(map, "start_inject_local_js", null);
        params.mLocalJsInjected = getOrDefault(map, "local_js_injected", null);
        params.mBridgeReady = getOrDefault(map, "bridge_ready", null);
        params.mDidEndLoad = getOrDefault(map, "did_end_load", null);
        params.mFirstPaint = getOrDefault(map, "first_paint", null);
        params.mFirstContentPaint = getOrDefault(map, "first_content_paint", null);
        params.mFirstNonEmptyPaint = getOrDefault(map, "first_non_empty_paint", null);
        params.mDestroy = getOrDefault(map, "destroy", null);
        try {
            String content = GsonUtil.toJson(params);
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            Map<String, Long> objectMap = (Map<String, Long>) GsonUtil.fromJson(content, type);
            if (objectMap == null || objectMap.size() == 0) return;
            time.putAll(objectMap);
        } catch (Exception ignored) {
        }
    }

    /**
     * Supplies the web view kernel version and whether the alternative kernel is in use; it is
     * registered through initWebViewInfoProvider.
     */
    public interface WebViewInfoProvider {
        @NonNull
        String getWebViewVersion();

        boolean useKsWebViewKernel();
    }

}
