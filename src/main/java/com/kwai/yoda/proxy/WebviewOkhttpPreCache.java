/*
 * Prefetches HTTP responses for web pages through OkHttp and keeps them in a synchronized
 * in-memory map keyed by a request key built from url, method and body. Each response is also
 * persisted through H5PreCacheStore. preloadWithYodaPrefetchInfo drops older-version stored items,
 * seeds memory from the store, then runs one async request per PrefetchInfo, marking its key in
 * mProcessingPreResponseSet while it is in flight; getResponseforRequestKey waits on that set
 * before checking memory and then the store. The two update methods re-fetch a request off-thread,
 * store it, and, when the body differs from the in-memory copy, replace it and dispatch a
 * data-fetch-change event to the web view. initPreCacheStore must run first with a non-null
 * context, because getPreResponse reads mWebViewHttpProxy, which is set there.
 */
package com.kwai.yoda.proxy;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kwai.middleware.azeroth.async.Async;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.db.H5PreCacheStore;
import com.kwai.yoda.db.PreCacheItem;
import com.kwai.yoda.event.WebViewEventCommunication;
import com.kwai.yoda.hybrid.PrefetchInfoManager;
import com.kwai.yoda.hybrid.UsedPrefetchInfo;
import com.kwai.yoda.model.PrefetchInfo;
import com.kwai.yoda.util.GsonUtil;
import com.kwai.yoda.util.RequestKeyUtil;
import com.kwai.yoda.util.YodaLogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewOkhttpPreCache {
  /**
   * Volatile, so the double-checked lazy creation in getInstance publishes a fully constructed
   * instance to other threads.
   */
  public static volatile WebviewOkhttpPreCache sInstance;
  /**
   * In-memory cache keyed by request key; it is a synchronized map because the async prefetch
   * tasks and the lookup path write it concurrently.
   */
  public Map<String, PrefetchResponseWrapper> mPreResponse = Collections.synchronizedMap(new HashMap<>());
  /**
   * Request keys whose prefetch is in flight; getResponseforRequestKey polls this set before
   * reading the cache.
   */
  public Set<String> mProcessingPreResponseSet = Collections.synchronizedSet(new HashSet<>());
  public boolean mInit;

  /**
   * Assigned only in initPreCacheStore; getPreResponse takes its user agent and OkHttp client from
   * it.
   */
  public WebViewHttpProxy mWebViewHttpProxy;

  /**
   * Event type sent to the web view when an updated response body differs from the cached one.
   */
  public static final String TYPE = "data-fetch-change";

  public static WebviewOkhttpPreCache getInstance() {
    if (sInstance == null) {
      synchronized (WebviewOkhttpPreCache.class) {
        if (sInstance == null) {
          sInstance = new WebviewOkhttpPreCache();
        }
      }
    }
    return sInstance;
  }

  public WebviewOkhttpPreCache() {
  }

  /**
   * Content types accepted when the request Accept is empty or asks for application/json; textStrs
   * is used for any other Accept value.
   */
  public String[] jsonStrs = new String[]{"application/json", "text/json", "application/javascript",
      "text/javascript", "text/html", "text/plain"};
  public String[] textStrs = new String[]{"text/html", "text/plain", "text/css", "text/javascript"};

  /**
   * Returns true for null headers; otherwise looks up lowercase "accept", then "Accept". Example:
   * Accept "text/html" with response type "application/json" goes to the textStrs check, matches
   * nothing and returns false, so the response is not stored.
   */
  private boolean checkHeaders(Map<String, String> headers, String contenttype) {
    if (headers == null) {
      return true;
    }
    String accept = headers.get("accept");
    if (TextUtils.isEmpty(accept)) {
      accept = headers.get("Accept");
    }
    if (TextUtils.isEmpty(accept) || accept.contains("application/json")) {
      return isContains(contenttype, jsonStrs);
    }
    return isContains(contenttype, textStrs);
  }

  /**
   * Substring match against each candidate. An empty contenttype matches nothing and returns
   * false.
   */
  private boolean isContains(String contenttype, String[] strings) {
    for (String candidate : strings) {
      if (contenttype.contains(candidate)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reports load state 0 for the item and logs a failed store with the given message.
   */
  private void doFail(PrefetchInfo currentPrefetchInfo, String msg) {
    PrefetchInfoManager.getInstance().notifyPrefetchItemLoadState(currentPrefetchInfo, 0);
    PreCacheStateLogger.precacheStoredToDB(currentPrefetchInfo.mHyId, currentPrefetchInfo.mUrl, false, msg);
  }

  /**
   * Stores with version -1 and an empty hyid, so stroeResponseInfoInternal keeps the stored item's
   * version and hyid; the expiry comes from the store's value for this key.
   */
  private void updateLocalPreCacheInfoInternal(String url, String method, String eventKey, String requestIdKey,
      String requestBody, Map<String, String> requestHeader, YodaBaseWebView webView, Response response) {
    storeResponseInfo(-1, "", url, method, requestBody,
        H5PreCacheStore.getInstance().getExpireTimeForResquestKey(requestIdKey), requestHeader, response, eventKey);
    PreCacheStateLogger.h5UpdateResponseStoredInDB(requestIdKey, url);
    // Expects an entry for requestIdKey to be in memory already, as put by a prefetch or by
    // getResponseforRequestKey.
    Response preResponse = mPreResponse.get(requestIdKey).getResponse();
    //校验内容是否有变化
    try {
      // peekBody copies the body without consuming it, so the cached Response stays readable for
      // the web view later.
      ResponseBody oldResponseBody = preResponse.peekBody(Long.MAX_VALUE);
      String oldResponseBodyStr = oldResponseBody.string();
      ResponseBody newResponseBody = response.peekBody(Long.MAX_VALUE);
      String newResponseBodyStr = newResponseBody.string();
      // Only a changed body replaces the memory entry and leads to an H5 notification; an equal or
      // unreadable body closes the new response and stops here.
      if (!TextUtils.equals(oldResponseBodyStr, newResponseBodyStr)) {
        mPreResponse.put(requestIdKey, new PrefetchResponseWrapper(eventKey, newResponseBodyStr, response));
        PreCacheStateLogger.h5UpdateResponseDiffed(requestIdKey, url);
      } else {
        //内容无变化
        response.close();
        return;
      }
    } catch (IOException e) {
      YodaLogUtil.e("WebviewOkhttpPreCache", "IOException = " + e.getMessage());
      //出现异常
      response.close();
      return;
    }
    //通知h5更新
    if (webView != null) {
      // The payload carries result 1 and the url path as well as the full url, serialized to JSON
      // for the event.
      Map<String, Object> eventInfo = new HashMap<>();
      eventInfo.put("url", url);
      eventInfo.put("result", 1);
      eventInfo.put("requestId", requestIdKey);
      eventInfo.put("urlPath", Uri.parse(url).getPath());
      WebViewEventCommunication.getInstance().dispatchEventListener(webView, TYPE, GsonUtil.toJson(eventInfo));
      PreCacheStateLogger.h5UpdateResponseDiffNotifyH5(requestIdKey, url);
    }
  }

  /**
   * if prefetch type then header include "yoda-pre-fetch": true
   * and key "yoda-prefetch-event": "eventname"
   */
  public Response getPreResponse(String eventKey, String url, Map<String, String> headers, String method,
      String contenttype, String content, int appType) {
    // Builds and synchronously executes the request. It returns null for image, video or audio
    // Accept values, for a missing client, or on any exception, so callers run it through Async.
    Request.Builder build = new Request.Builder();
    build.url(url);
    Map<String, String> finalHeaders;
    if (headers == null) {
      finalHeaders = new HashMap<>();
    } else {
      finalHeaders = headers;
    }
    // When the caller passes a map, these markers are written into it; Headers.of snapshots the
    // map before the default accept is added, so the default is also set through build.header.
    finalHeaders.put("yoda-pre-fetch", "true");
    finalHeaders.put("yoda-prefetch-event", eventKey);
    Headers finalHeadersStruct = Headers.of(finalHeaders);
    build.headers(finalHeadersStruct);
    //限制只能是text和json
    if (!finalHeaders.containsKey("accept") && !finalHeaders.containsKey("Accept")) {
      finalHeaders.put("accept", "application/json,text/plain");
      build.header("accept", "application/json,text/plain");
    } else {
      String acceptValue = finalHeaders.get("accept");
      if (TextUtils.isEmpty(acceptValue)) {
        acceptValue = finalHeaders.get("Accept");
      }
      if (TextUtils.isEmpty(acceptValue)) {
        acceptValue = "application/json,text/plain";
      }
      if (acceptValue.contains("image") || acceptValue.contains("video") || acceptValue.contains("audio")) {
        return null;
      }
    }
    // Any caller User-Agent is replaced with the proxy's.
    build.removeHeader("User-Agent");
    build.header("User-Agent", mWebViewHttpProxy.getUserAgent());
    if ("POST".equals(method)) {
      // A form POST expects content to be a JSON object of string pairs; if parsing throws, params
      // stays empty and an empty form is sent. Other POSTs send content raw with the given type,
      // or application/json when none is given.
      if (!TextUtils.isEmpty(contenttype) && contenttype.contains("application/x-www-form-urlencoded") && !TextUtils.isEmpty(content)) {
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        try {
          params = GsonUtil.fromJson(content, type);
        } catch (Exception e) {
        }
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
          for (Map.Entry<String, String> entry : params.entrySet()) {
            bodyBuilder.add(entry.getKey(), entry.getValue());
          }
        }
        RequestBody body = bodyBuilder.build();
        build.post(body);
      } else {
        RequestBody body = RequestBody.create(MediaType.parse(TextUtils.isEmpty(contenttype) ? "application/json" : contenttype), content);
        build.post(body);
      }
    } else if ("OPTIONS".equals(method)) {
      // OPTIONS is sent with an empty body.
      build.method("OPTIONS", RequestBody.create(null, ""));
    } else if ("GET".equals(method)) {
      // GET turns the JSON pairs in content into query parameters. Methods other than POST,
      // OPTIONS and GET keep OkHttp's default GET and drop the content.
      HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
      if (!TextUtils.isEmpty(content)) {
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        try {
          params = GsonUtil.fromJson(content, type);
        } catch (Exception e) {
        }
        if (params != null && !params.isEmpty()) {
          for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
          }
        }
      }
      build.url(urlBuilder.build());
    }
    Request request = build.build();
    // appType selects which client the proxy returns.
    OkHttpClient client = mWebViewHttpProxy.getOkHttpClient(appType);
    if (client != null) {
      try {
        return client.newCall(request).execute();
      } catch (Throwable throwable) {
        YodaLogUtil.e("prefetch", throwable);
        return null;
      }
    }
    return null;
  }

  /**
   * Fills the item's encoding, MIME type, status, headers, expiry, key and version, then writes it
   * to the store. It returns false without storing when the content type does not fit the request
   * Accept.
   */
  private boolean stroeResponseInfoInternal(int version, String hyid, String url, String method, String requestBody, long expireTime, Map<String, String> requestHeader, Response response, String eventKey, PreCacheItem preCacheItem, ResponseBody body) {
    MediaType mediaType = body.contentType();
    String encoding = "";
    if (mediaType != null && mediaType.charset() != null) {
      encoding = mediaType.charset().toString();
    }
    // Any charset name containing "UTF-8" is normalized to exactly "UTF-8".
    if (encoding.contains("UTF-8")) {
      encoding = "UTF-8";
    }
    preCacheItem.encoding = encoding;
    String contenttype = "";
    // Keeps only type and subtype. For example, "application/json; charset=utf-8" becomes
    // "application/json".
    if (mediaType != null && mediaType.type() != null) {
      contenttype = mediaType.type() + (mediaType.subtype() == null ? "" : ("/" + mediaType.subtype()));
    }
    //检查header和内容类型是否匹配，比如json和image肯定不匹配
    if (!checkHeaders(requestHeader, contenttype)) {
      return false;
    }
    preCacheItem.mimeType = contenttype;

    int statusCode = response.code();
    String statusMsg = response.message();
    // An empty status message becomes "OK" for 200, or "Default msg: http code is 404" for a 404.
    if (TextUtils.isEmpty(statusMsg) && statusCode == 200) {
      statusMsg = "OK";
    } else if (TextUtils.isEmpty(statusMsg) && statusCode != 200) {
      statusMsg = "Default msg: http code is " + statusCode;
    }
    preCacheItem.code = statusCode;
    preCacheItem.msg = statusMsg;
    // Headers become one JSON object, so only one value per header name is kept.
    if (response.headers() != null) {
      Set<String> namesHeaders = response.headers().names();
      JSONObject headerJson = new JSONObject();
      for (String name : namesHeaders) {
        try {
          if (response.headers().get(name) != null) {
            headerJson.put(name, response.headers().get(name));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      String headerString = headerJson.toString();
      preCacheItem.headerString = headerString;
    }
    // The default expiry is 3 days (259,200,000 ms); timestamp is the absolute time of expiry.
    preCacheItem.expireTime = expireTime > 0 ? expireTime : 3 * 24 * 60 * 60 * 1000l;
    preCacheItem.timestamp = System.currentTimeMillis() + preCacheItem.expireTime;
    // The same key formula used by lookups, so a stored item is found by url, method and body.
    String key = RequestKeyUtil.generateDefaultRequestKey(url, method, requestBody);
    preCacheItem.requestKey = key;
    preCacheItem.eventKey = eventKey;
    // A negative version marks the update path: an existing stored item's version and hyid are
    // reused; otherwise -1 and the given hyid are kept.
    if (version < 0) {
      PreCacheItem oldData = H5PreCacheStore.getInstance().getOriginPreCacheItemForRequestKey(key);
      preCacheItem.version = oldData == null ? version : oldData.version;
      preCacheItem.hyid = oldData == null ? hyid : oldData.hyid;
    } else {
      preCacheItem.version = version;
      preCacheItem.hyid = hyid;
    }
    H5PreCacheStore.getInstance().addPreCacheItem(preCacheItem);
    return true;
  }

  //使用原始数据
  private boolean storeResponseInfo(int version, String hyid, String url, String method, String requestBody, long expireTime, Map<String, String> requestHeader, Response response, String eventKey) {
    // Reads the body with peekBody so the Response passed in stays unconsumed; an IOException
    // returns false without storing.
    PreCacheItem preCacheItem = new PreCacheItem();
    preCacheItem.url = url;
    preCacheItem.method = method;
    String responseBody = "";
    ResponseBody body;
    try {
      body = response.peekBody(Long.MAX_VALUE);
      responseBody = body.string();
      preCacheItem.bodyString = responseBody;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    if (stroeResponseInfoInternal(version, hyid, url, method, requestBody, expireTime, requestHeader, response, eventKey, preCacheItem, body)) return true;
    return false;
  }

  /**
   * Overload for callers that have already peeked the body, so it is not read again.
   */
  private boolean storeResponseInfo(int version, String hyid, String url, String method, String requestBody, long expireTime, Map<String, String> requestHeader, Response response, String responseBody, String eventKey, ResponseBody body) {
    PreCacheItem preCacheItem = new PreCacheItem();
    preCacheItem.url = url;
    preCacheItem.method = method;
    preCacheItem.bodyString = responseBody;
    if (stroeResponseInfoInternal(version, hyid, url, method, requestBody, expireTime, requestHeader, response, eventKey, preCacheItem, body)) {
      return true;
    }
    return false;
  }

  /**
   * If the key is in flight, polls every 10 ms up to 100 times (about 1 s). It then checks memory
   * and after that the store at the current time, and it copies a store hit into memory.
   */
  public PrefetchResponseWrapper getResponseforRequestKey(String requestKeyDefault) {
    if (mProcessingPreResponseSet.contains(requestKeyDefault)) {
      int retryTime = 100;
      while (retryTime > 0) {
        retryTime--;
        try {
          Thread.sleep(10);
          if (!mProcessingPreResponseSet.contains(requestKeyDefault)) {
            break;
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
    // Membership is tested before reading, so a memory hit never falls through to the store.
    if (mPreResponse == null || !mPreResponse.containsKey(requestKeyDefault)) {
      //内存中没命中
      PrefetchResponseWrapper response = H5PreCacheStore.getInstance().getPreCacheItemForResquestKeyWithCurrentTime(requestKeyDefault);
      if (response != null) {
        mPreResponse.put(requestKeyDefault, response);
        PreCacheStateLogger.precacheMatchedInDB(requestKeyDefault);
        return response;
      }
      return null;
    } else {
      PreCacheStateLogger.precacheMatchedInMem(requestKeyDefault);
      return mPreResponse.get(requestKeyDefault);
    }
  }

  /**
   * only used in js bridge not webview
   */
  public void updateLocalPreCacheInfoForJsBridge(String url, String method, String requestContentType, String eventKey, String requestKey, String requestBody, int appType, Map<String, String> headers, YodaBaseWebView webView) {
    // Runs the fetch off the calling thread; a null response ends silently with nothing stored.
    PreCacheStateLogger.h5RequestWithUpdateHeader(requestKey, url);
    Async.execute(() -> {
      Response preResponse = getPreResponse(eventKey, url, headers, method, requestContentType, requestBody, appType);
      if (preResponse == null) {
        return;
      }
      updateLocalPreCacheInfoInternal(url, method, eventKey, requestKey, requestBody, headers, webView, preResponse);
    });
  }

  /**
   * Acts only when the request header yoda-cache-type equals "update". The content type passed is
   * empty, so a POST body is sent as application/json, with appType 0.
   */
  public void updateLocalPreCacheInfo(String eventKey, String requestKey, YodaResourceRequest request, YodaBaseWebView webView) {
    String url = request.getUrl().toString();
    if (request.getRequestHeaders() == null || !request.getRequestHeaders().containsKey("yoda-cache-type") ||
        !request.getRequestHeaders().get("yoda-cache-type").equals("update")) {
      return;
    }
    PreCacheStateLogger.h5RequestWithUpdateHeader(requestKey, url);
    Async.execute(() -> {
      Response preResponse = getPreResponse(eventKey, request.getUrl().toString(), request.getRequestHeaders(), request.getMethod(), "",
          request.getRequestBody() == null ? "" : request.getRequestBody(), 0);
      if (preResponse == null) {
        return;
      }
      updateLocalPreCacheInfoInternal(request.getUrl().toString(), request.getMethod(), eventKey,
          requestKey, TextUtils.isEmpty(request.getRequestBody()) ? "" : request.getRequestBody(), request.getRequestHeaders(), webView, preResponse);
    });
  }

  public void preloadWithYodaPrefetchInfo(String eventKey, List<PrefetchInfo> prefetchInfoList) {
    // A null or empty list returns before any background work starts.
    if (prefetchInfoList == null || prefetchInfoList.size() == 0) {
      return;
    }
    PreCacheStateLogger.confNotNull();
    final List<PrefetchInfo> prefetchInfoListFinal = prefetchInfoList;
    Async.execute(() -> {
      // Keeps the highest version per hyid. For example, (a,1), (a,3), (a,2) leaves a→3, and
      // stored items of hyid a older than version 3 are deleted.
      Map<String, Integer> map = new HashMap<>();
      for (PrefetchInfo prefetchInfo : prefetchInfoListFinal) {
        if (map.containsKey(prefetchInfo.mHyId) && map.get(prefetchInfo.mHyId) >= prefetchInfo.mVersion) {
          continue;
        }
        map.put(prefetchInfo.mHyId, prefetchInfo.mVersion);
      }
      for (String hyid : map.keySet()) {
        H5PreCacheStore.getInstance().deleteOldVesionItem(hyid, map.get(hyid));
        PreCacheStateLogger.olderVersionItemDeleted(hyid, map.get(hyid));
      }
      //加载进内存
      if (mPreResponse.size() <= 0) {
        Map<String, PrefetchResponseWrapper> map1 = H5PreCacheStore.getInstance().loadPreCacheFromDB(30);
        if (map1 != null) {
          mPreResponse.putAll(map1);
          PreCacheStateLogger.itemsFromDBBatchLoaded(map1.size());
        }
      }
      //命中缓存则不加载其他的
      if (eventKey.equals("YODA_CLIENT__MODEL_DATA_URL")) {
        for (PrefetchInfo prefetchInfo : prefetchInfoListFinal) {
          if (H5PreCacheStore.getInstance().getOriginPreCacheItemForRequestKeyWithCurrentTime(RequestKeyUtil.generateDefaultRequestKey(prefetchInfo.mUrl, prefetchInfo.mMethod, prefetchInfo.mContent)) != null) {
            return;
          }
        }
      }
      // One count per item. Each task counts down after its try/catch, even on failure, so the
      // waiting task publishes the used list once all requests have finished.
      CountDownLatch countDownLatch = new CountDownLatch(prefetchInfoListFinal.size());
      List<UsedPrefetchInfo> usedPrefetchInfoList = new ArrayList<>();
      Async.execute(() -> {
        try {
          countDownLatch.await();
          PrefetchInfoManager.getInstance().setPrefetchInfoUsed(usedPrefetchInfoList);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      });
      for (PrefetchInfo prefetchInfo : prefetchInfoListFinal) {
        Async.execute(() -> {
          try {
            // The key is marked before the request and removed after it, so readers in
            // getResponseforRequestKey wait for this result.
            mProcessingPreResponseSet.add(RequestKeyUtil.generateDefaultRequestKey(prefetchInfo.mUrl, prefetchInfo.mMethod, prefetchInfo.mContent));
            Response response = getPreResponse(eventKey, prefetchInfo.mUrl, prefetchInfo.mHeaderMap, prefetchInfo.mMethod, prefetchInfo.mContentType, prefetchInfo.mContent, 0);
            if (response != null) {
              ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
              String responseBodyString = responseBody.string();
              PrefetchResponseWrapper wrapperResponse = new PrefetchResponseWrapper(eventKey, responseBodyString, response);
              mPreResponse.put(RequestKeyUtil.generateDefaultRequestKey(prefetchInfo.mUrl, prefetchInfo.mMethod, prefetchInfo.mContent), wrapperResponse);
              boolean result = storeResponseInfo(prefetchInfo.mVersion, prefetchInfo.mHyId, prefetchInfo.mUrl, prefetchInfo.mMethod, prefetchInfo.mContent,
                  prefetchInfo.mExpireTime, prefetchInfo.mHeaderMap, response, responseBodyString, eventKey, responseBody);
              PreCacheStateLogger.precacheStoredToDB(prefetchInfo.mHyId, prefetchInfo.mUrl, result, "db insert fail");
              if (!TextUtils.isEmpty(prefetchInfo.mHyId)) {
                // Locks on this because the ArrayList is shared by all item tasks; only items with
                // a hyid are recorded.
                synchronized (this) {
                  usedPrefetchInfoList.add(new UsedPrefetchInfo(prefetchInfo.mHyId, prefetchInfo.mVersion, prefetchInfo.mEvent));
                }
              }
              // Reports load state 1 only when the store write succeeded.
              PrefetchInfoManager.getInstance().notifyPrefetchItemLoadState(prefetchInfo, result ? 1 : 0);
            } else {
              doFail(prefetchInfo, "getPreResponse response = null");
            }
          } catch (Exception e) {
            doFail(prefetchInfo, e.getMessage());
            YodaLogUtil.e("WebviewOkhttpPreCache", "preloadWithYodaPrefetchInfo exception = " + e.getMessage());
          }
          mProcessingPreResponseSet.remove(RequestKeyUtil.generateDefaultRequestKey(prefetchInfo.mUrl, prefetchInfo.mMethod, prefetchInfo.mContent));
          countDownLatch.countDown();
        });
      }
    });
  }

  /**
   * A null context is ignored; the store is initialized only on the first call with a context.
   */
  public void initPreCacheStore(Context context) {
    if (context == null) return;
    if (!mInit) {
      H5PreCacheStore.getInstance().init(context);
      mWebViewHttpProxy = WebViewHttpProxy.getInstance();
      PreCacheStateLogger.precacheDBInited();
      mInit = true;
    }
  }
}
