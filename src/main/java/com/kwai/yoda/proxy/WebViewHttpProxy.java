/*
 * Serves WebView resource requests through OkHttp instead of the WebView's own network stack.
 * proxy first looks for a prefetched response, found by a key built from URL, method and body; on
 * a hit it turns that response into a WebResourceResponse tagged with yoda headers. Otherwise,
 * unless intercent is set, it runs a fresh synchronous OkHttp call. Both paths return null for 3xx
 * answers and on failure, which leaves the load to the WebView. Cookies pass both ways through the
 * client's CookieJar: response cookies go into a per-host map and the WebView CookieManager, and
 * request cookies are built from CookieManager, an injection callback or generated params, plus
 * the stored response cookies.
 */
package com.kwai.yoda.proxy;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.yoda.BridgeInitConfig;
import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.cookie.CookieInjectManager;
import com.kwai.yoda.cookie.CookieParamsHelper;
import com.kwai.yoda.logger.UrlCostDetailState;
import com.kwai.yoda.logger.WebViewLoadParams;
import com.kwai.yoda.util.NetUtil;
import com.kwai.yoda.util.RequestKeyUtil;
import com.kwai.yoda.util.StringUtil;
import com.kwai.yoda.util.ViewUtil;
import com.kwai.yoda.util.YodaLogUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WebViewHttpProxy {
  /**
   * URL of the latest main-frame request seen by proxy; saveApiCostTime compares cost records
   * against it. It is volatile so a write in one thread is seen by readers in others.
   */
  public volatile String mMainRequest = "";
  /**
   * Volatile so the double-checked locking in getInstance never hands out a partly built instance.
   */
  public static volatile WebViewHttpProxy sInstance = null;
  /**
   * Default client with 30 s timeouts. It stays null when the bridge config or its builder is
   * missing, and getOkHttpClient(0) and proxy retry initClient lazily.
   */
  public OkHttpClient sOkHttp;
  /**
   * Cached user agent, filled by setUA or by the first getUserAgent call; once set it is never
   * rebuilt.
   */
  public String mUA;

  /**
   * Cookies received in responses, keyed by host. Each value is a CopyOnWriteArrayList, and all
   * access happens under synchronized(this).
   */
  public HashMap<String, List<Cookie>> mResponseCookie = new HashMap<>();
  /**
   * Consulted only when CookieManager holds no cookie for the request URL.
   */
  public volatile ProxyCookieInjectInterface mProxyCookieInjectInterface = null;

  public WebViewHttpProxy() {
    initClient();
  }

  /**
   * Each call gets its own HttpLogEventListener, whose cost record is forwarded to
   * saveApiCostTime.
   */
  private EventListener.Factory createEventListenerFactory() {
    return new EventListener.Factory() {
      @Override
      public EventListener create(Call call) {
        return new HttpLogEventListener() {
          @Override
          public void sendLog(UrlCostDetailState mCostDetail) {
            saveApiCostTime(mCostDetail);
          }
        };
      }
    };
  }

  public static WebViewHttpProxy getInstance() {
    if (sInstance == null) {
      synchronized (WebViewHttpProxy.class) {
        // The second null check runs under the lock, so two threads that both passed the first
        // check still create only one instance.
        if (sInstance == null) {
          sInstance = new WebViewHttpProxy();
        }
      }
    }
    return sInstance;
  }

  /**
   * Returns without setting sOkHttp when the config or builder is null. Otherwise it overwrites
   * the builder's cookie jar, event listener and timeouts before building.
   */
  private void initClient() {
    BridgeInitConfig bridgeConfig = YodaBridge.get().getConfig();
    if (null == bridgeConfig) {
      return;
    }
    OkHttpClient.Builder clientBuilder = bridgeConfig.getWebProxyHttpClient();
    if (clientBuilder == null) {
      return;
    }

    clientBuilder.cookieJar(new CookieJar() {
      @Override
      public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        setCookiesFromResponse(url, cookies);
      }

      @Override
      public List<Cookie> loadForRequest(HttpUrl url) {
        return getCookiesFromRequest(url);
      }
    });
    clientBuilder.eventListenerFactory(createEventListenerFactory());
    // 30000 ms, which is 30 s, applied separately to connect, read and write.
    clientBuilder.connectTimeout(30000, TimeUnit.MILLISECONDS);
    clientBuilder.readTimeout(30000, TimeUnit.MILLISECONDS);
    clientBuilder.writeTimeout(30000, TimeUnit.MILLISECONDS);
    sOkHttp = clientBuilder.build();

  }

  /**
   * Same wiring as initClient but with the caller's timeout. Each call builds a new client that is
   * not cached, and it returns null when the config or builder is missing.
   */
  private OkHttpClient getOkHttpClientWithTimeOut(int timeOut) {
    BridgeInitConfig bridgeConfig = YodaBridge.get().getConfig();
    if (null == bridgeConfig) {
      return null;
    }
    OkHttpClient.Builder clientBuilder = bridgeConfig.getWebProxyHttpClient();
    OkHttpClient client = null;
    if (clientBuilder != null) {
      clientBuilder.cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
          setCookiesFromResponse(url, cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
          return getCookiesFromRequest(url);
        }
      });
      clientBuilder.eventListenerFactory(createEventListenerFactory());
      clientBuilder.connectTimeout(timeOut, TimeUnit.MILLISECONDS);
      clientBuilder.readTimeout(timeOut, TimeUnit.MILLISECONDS);
      clientBuilder.writeTimeout(timeOut, TimeUnit.MILLISECONDS);

      client = clientBuilder.build();
    }
    return client;
  }

  /**
   * A timeOut of 0 selects the shared default client, initialised lazily; any other value builds a
   * fresh client. The method is synchronized, so concurrent first calls cannot run initClient at
   * the same time.
   */
  public synchronized OkHttpClient getOkHttpClient(int timeOut) {
    if (timeOut == 0) {
      if (sOkHttp == null) {
        initClient();
      }
      return sOkHttp;
    } else {
      return getOkHttpClientWithTimeOut(timeOut);
    }
  }

  public void setUA(String ua) {
    mUA = ua;
  }

  /**
   * Builds the UA once and caches it, so the network type and status bar height in the suffix keep
   * the values from the first build.
   */
  public String getUserAgent() {
    if (!TextUtils.isEmpty(mUA)) {
      return mUA;
    }

    String userAgent;
    // getDefaultUserAgent exists from API 17. On older devices, or if it throws, the http.agent
    // system property is used instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      try {
        userAgent = android.webkit.WebSettings.getDefaultUserAgent(Azeroth.get().getContext());
      } catch (Exception e) {
        userAgent = System.getProperty("http.agent");
      }
    } else {
      userAgent = System.getProperty("http.agent");
    }

    StringBuffer sb = new StringBuffer();
    for (int i = 0, length = userAgent.length(); i < length; i++) {
      char c = userAgent.charAt(i);
      if (c <= '\u001f' || c >= '\u007f') {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }

    // Appends three name/value tokens: a fixed Yoda version, the current network type and the
    // status bar height in dp.
    sb.append(" ").append("Yoda").append("/").append("2.1.2")
        .append(" ").append("NetType").append("/").append(NetUtil.getNetType(Azeroth.get().getContext()))
        .append(" ").append("StatusHT").append("/").append(ViewUtil.getStatusBarHeightDP(Azeroth.get().getContext()));

    mUA = sb.toString();
    return mUA;
  }

  /**
   * Mutates the request's header map in place, so the tag is included when processHeader later
   * copies the headers. Nothing happens when the map is null.
   */
  private void addProxyTag(YodaResourceRequest request) {
    if (request.getRequestHeaders() != null) {
      request.getRequestHeaders().put("AndroidWebviewProxy", "OKHTTP");
    }
  }

  /**
   * The url argument is ignored. Delegation needs API 23 or higher and the config's preload flag.
   */
  public boolean enableNatvieDelegate(String url) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    } else {
      BridgeInitConfig bridgeConfig = YodaBridge.get().getConfig();
      return (null != bridgeConfig) && (bridgeConfig.isWebViewProxyPreloadEnable()) ;
    }
  }

  public List<Cookie> processCookie(String url) {
    return Collections.emptyList();
  }

  /**
   * Returns null, which leaves the load to the WebView, when delegation is off, an Ajax body is
   * "undefined", the response is a 3xx, intercent is true without a prefetch hit, or the native
   * call fails.
   */
  public WebResourceResponse proxy(YodaResourceRequest request, YodaBaseWebView webView, boolean intercent) {
    String url = request.getUrl().toString();
    PreCacheStateLogger.h5RequestInProxy(url);

    WebResourceResponse resp;
    if (!enableNatvieDelegate(url)) {
      return null;
    }

    PreCacheStateLogger.h5RequestDelegateForUrl(url);
    // Recorded before any early return below, so cost logs can flag the main URL.
    if (request.isMainFrame()) {
      mMainRequest = url;
    }

    AjaxHelper helper = webView.acquireAjaxHelper();
    String requestBody = "";
    // A null body or the literal "null" means no body; "undefined" stops proxying for this
    // request.
    if (helper != null && helper.isAjaxRequest(request.getRequestHeaders())) {
      requestBody = helper.getRequestBody(request.getRequestHeaders());
      if (null == requestBody || requestBody.equals("null")) {
        requestBody = "";
      } else if (requestBody.equals("undefined")) {
        return null;
      }
    }

    // cache request body
    request.setRequestBody(requestBody);
    addProxyTag(request);
    // The key must match the one used when prefetching, so the same URL with a different method or
    // body misses the cache.
    String requestKey = RequestKeyUtil
        .generateDefaultRequestKey(
            request.getUrl().toString(),
            request.getMethod(),
            TextUtils.isEmpty(requestBody) ? "" : requestBody);
    PrefetchResponseWrapper prefetchResponseWrapper =
        WebviewOkhttpPreCache.getInstance().getResponseforRequestKey(requestKey);
    Response response = prefetchResponseWrapper != null
        ? prefetchResponseWrapper.getResponse()
        : null;

    try {
      if (response != null) {
        PreCacheStateLogger.h5RequestProxyPrecacheNotNull(requestKey, url);
        // peekBody buffers up to the whole body into a copy without consuming the cached
        // response's source.
        ResponseBody body = response.peekBody(Long.MAX_VALUE);
        MediaType mediaType = body.contentType();
        // A charset name containing "UTF-8" is normalised to exactly "UTF-8". A missing content
        // type gives an empty mime type and an empty charset.
        String charset = mediaType != null && mediaType.charset() != null ? mediaType.charset().toString() : "";
        if (charset.contains("UTF-8")) {
          charset = "UTF-8";
        }

        // Parameters are dropped: type application with subtype json gives "application/json".
        String mimeType = mediaType != null && mediaType.type() != null ? mediaType.type() +
            (mediaType.subtype() == null ? "" : ("/" + mediaType.subtype())) : "";

        resp = new WebResourceResponse(mimeType, charset, body.byteStream());
        int statusCode = response.code();
        String statusText = response.message();
        // setStatusCodeAndReasonPhrase rejects an empty phrase, so one is supplied: "OK" for 200,
        // or "Default msg: http code is 404" for an empty 404.
        if (TextUtils.isEmpty(statusText) && statusCode == 200) {
          statusText = "OK";
        } else if (TextUtils.isEmpty(statusText) && statusCode != 200) {
          statusText = "Default msg: http code is " + statusCode;
        }

        // Checked after resp is built, so for codes 300 to 399 that resp is simply discarded.
        if (statusCode >= 300 && statusCode < 400) {
          PreCacheStateLogger.h5RequestProxyPrecacheResponse3xx(requestKey, url);
          // unsupported proxy 302 webview request case, return null use normal request
          return null;
        }
        resp.setStatusCodeAndReasonPhrase(statusCode, statusText);
        if (response.headers() != null || !TextUtils.isEmpty(requestKey)) {
          Map<String, String> headers = new HashMap<>();
          if (response.headers() != null) {
            for (String name : response.headers().names()) {
              // WebResourceResponse holds one value per header name, so repeated values are joined
              // with commas, as on the native path.
              headers.put(name, android.text.TextUtils.join(",", response.headers().values(name)));
            }
          }
          // Marks the response as served from prefetch, with its request key, a match flag of "1"
          // and the wrapper's event key.
          headers.put("yoda-request-id", requestKey);
          headers.put("yoda-if-matched", "1");
          headers.put("yoda-prefetch-event", prefetchResponseWrapper.getEventKey());
          PreCacheStateLogger.h5RequestProxyPrecacheResponseHeaderAdded(requestKey, url);
          resp.setResponseHeaders(headers);
        }
        // Records that the prefetched entry for this event and key was consumed by this request
        // and WebView.
        WebviewOkhttpPreCache.getInstance().updateLocalPreCacheInfo(prefetchResponseWrapper.getEventKey(),
            requestKey,
            request,
            webView);
        return resp;
      }
    } catch (Throwable e) {
      // fall back to a native request below
    }


    // When intercent is true, only prefetched responses are served and everything else goes back
    // to the WebView.
    if (!intercent) {
      /* ------------------  native request ----------------------- */
      Headers headers = processHeader(request);
      Request.Builder reqBuilder = new Request.Builder();
      reqBuilder.url(url);
      reqBuilder.headers(headers);

      // OkHttp requires a POST to carry a body, so an empty one is used when no body was captured.
      // OPTIONS is also given an empty body.
      if ("POST".equals(request.getMethod())
          && !TextUtils.isEmpty(requestBody)) {
        reqBuilder.post(RequestBody.create(null, requestBody));
        YodaLogUtil.d("WebViewHttpProxy", "proxy POST Method body add : " + requestBody);
      } else if ("POST".equals(request.getMethod())) {
        reqBuilder.post(RequestBody.create(null, ""));
        YodaLogUtil.d("WebViewHttpProxy", "proxy POST Method body add : empty content");
      } else if ("OPTIONS".equals(request.getMethod())) {
        reqBuilder.method("OPTIONS", RequestBody.create(null, ""));
        YodaLogUtil.d("WebViewHttpProxy", "proxy OPTIONS Method body add");
      }

      // If the config is still unavailable, sOkHttp stays null; newCall then throws
      // NullPointerException, which the catch below logs before null is returned.
      if (sOkHttp == null) {
        initClient();
      }

      try {
        // execute blocks the calling thread until the response headers arrive or a timeout
        // expires.
        Response loadResponse = sOkHttp.newCall(reqBuilder.build()).execute();
        if (loadResponse != null) {
          MediaType mediaType = loadResponse.body().contentType();
          String charset = mediaType != null && mediaType.charset() != null ? mediaType.charset().toString() : "";
          if (charset.contains("UTF-8")) {
            charset = "UTF-8";
          }

          String mimeType = mediaType != null && mediaType.type() != null ? mediaType.type() +
              (mediaType.subtype() == null ? "" : ("/" + mediaType.subtype())) : "";

          // The body stream is handed on unread; the WebView reads it from the returned response.
          WebResourceResponse response1 = tryIntercept(url, mimeType, charset, loadResponse.body().byteStream(), webView);

          int statusCode = loadResponse.code();
          String statusText = loadResponse.message();
          if (TextUtils.isEmpty(statusText) && statusCode == 200) {
            statusText = "OK";
          } else if (TextUtils.isEmpty(statusText) && statusCode != 200) {
            statusText = "Default msg: http code is " + statusCode;
          }

          // 3xx codes return null, the same as on the prefetch path.
          if (statusCode > 299 && statusCode < 400) {
            YodaLogUtil.w("WebViewHttpProxy", "unsupported proxy request");
            return null;
          }
          response1.setStatusCodeAndReasonPhrase(statusCode, statusText);
          // Repeated header values are joined with commas, as on the prefetch path.
          Set<String> names = loadResponse.headers().names();
          Map<String, String> result = new HashMap<>();
          for (String name : names) {
            result.put(name, android.text.TextUtils.join(",", loadResponse.headers().values(name)));
          }
          response1.setResponseHeaders(result);
          return response1;
        }
      } catch (Throwable e) {
        YodaLogUtil.e("WebViewHttpProxy", e);
      }
    }

    return null;
  }

  /**
   * Copies each map entry into OkHttp Headers, so each name carries exactly one value.
   */
  public Headers processHeader(YodaResourceRequest request) {
    Headers.Builder hds = new Headers.Builder();
    for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
      hds.add(header.getKey(), header.getValue());
    }

    return hds.build();
  }

  /**
   * Wraps the stream unchanged and ignores url and webView; a subclass can override it to replace
   * the response served on the native path.
   */
  public WebResourceResponse tryIntercept(String url, String mime, String enc, InputStream inputStream, YodaBaseWebView webView) {
    return new WebResourceResponse(mime, enc, inputStream);
  }

  public String getMainRequest() {
    return mMainRequest;
  }

  /**
   * Builds a ResourceFileInfo from a listener cost record. mIsMainUrl is true when the record's
   * URL equals the last main-frame URL.
   */
  public void saveApiCostTime(UrlCostDetailState mCostDetail) {
    WebViewLoadParams.ResourceFileInfo info = new WebViewLoadParams.ResourceFileInfo();
    info.mIsMainUrl = TextUtils.equals(mCostDetail.url, mMainRequest);
    info.mFile = mCostDetail.url;
    info.mHyId = StringUtil.EMPTY_STRING;
    info.mCost = mCostDetail.totalCost;
    info.mSource = 0;
    info.mCostDetail = mCostDetail;
  }

  /**
   * Shares the lock with getCookiesFromRequest, so reads never see a host list halfway through an
   * update. Given saved [a=1, b=2] and incoming a=3, the list becomes [b=2, a=3]. Each cookie is
   * also mirrored into CookieManager under its own domain.
   */
  public void setCookiesFromResponse(HttpUrl url, List<Cookie> cookies) {
    synchronized (this) {
      // The list for a host is created once and reused by later responses.
      if (mResponseCookie.get(url.host()) == null) {
        mResponseCookie.put(url.host(), new CopyOnWriteArrayList<Cookie>());
      }
      List<Cookie> saveHostCookies = mResponseCookie.get(url.host());

      for (Cookie cookie : cookies) {
        String newCookieName = cookie.name();
        Cookie cookieInSave = null;
        for (Cookie cookieItem : saveHostCookies) {
          // Saved cookies are matched by name: a cookie whose name equals a stored one replaces
          // it.
          if ((cookieItem != null) && (newCookieName.equals(cookieItem.name()))) {
            cookieInSave = cookieItem;
            break;
          }
        }

        if (cookieInSave != null) {
          saveHostCookies.remove(cookieInSave);
        }
        saveHostCookies.add(cookie);
        try {
          CookieManager.getInstance().setCookie(cookie.domain(), CookieInjectManager.encodeWebCookie(cookie.value(), cookie.path(), cookie.domain(), cookie.name()));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Sources are taken in this order: CookieManager cookies; if there are none, injected or
   * generated cookies; then the stored response cookies are always appended. A name can therefore
   * appear twice.
   */
  public List<Cookie> getCookiesFromRequest(HttpUrl url) {
    synchronized (this) {
      List<Cookie> resultCookies = new ArrayList<>();

      String cookieJson = CookieManager.getInstance().getCookie(url.toString());
      if (!TextUtils.isEmpty(cookieJson)) {
        // Parts are split on ";" and names and values are trimmed, which drops the space that
        // follows each separator.
        String[] parts = cookieJson.split(";");
        if (parts != null) {
          for (String part : parts) {
            String[] tempparts = part.split("=", 2);
            // Only parts that split at the first "=" into two pieces with a non-empty value become
            // cookies: "k=v=1" keeps "v=1" as its value, while "a=" has an empty value and is
            // dropped.
            if (tempparts != null && tempparts.length == 2 && !TextUtils.isEmpty(tempparts[1])) {
              Cookie.Builder builder = new Cookie.Builder();
              builder.hostOnlyDomain(url.host());
              builder.name(tempparts[0].trim());
              builder.value(tempparts[1].trim());

              resultCookies.add(builder.build());
            }
          }
        }
      } else {
        // The injection interface takes priority; if it returns null or an empty list, nothing is
        // added and the generated params are not tried.
        if (mProxyCookieInjectInterface != null) {
          List<Cookie> injectCookie = mProxyCookieInjectInterface.injectCookie(url.host());
          if (injectCookie != null && injectCookie.size() != 0) {
            resultCookies.addAll(injectCookie);
            YodaLogUtil.i("WebViewHttpProxy", "injectCookie not null, add success");
          }
        } else if (CookieInjectManager.securityInjectCookieUrl(url.host(), url.toString())) {
          Map<String, String> params = new HashMap<>();
          CookieParamsHelper.processCookieParams(Azeroth.get().getContext(), params);
          for (Map.Entry<String, String> param : params.entrySet()) {
            Cookie.Builder builder = new Cookie.Builder();
            builder.hostOnlyDomain(url.host());
            builder.name(param.getKey()).value(param.getValue());
            resultCookies.add(builder.build());
          }
        }
      }

      List<Cookie> responseCookie = mResponseCookie.get(url.host());
      if (responseCookie != null) {
        resultCookies.addAll(responseCookie);
      }

      return resultCookies;
    }
  }

  /**
   * The injected cookies are used only when CookieManager has no cookie for the URL.
   */
  @Deprecated
  public void setProxyCookieInjectInterface(ProxyCookieInjectInterface injectInterface) {
    mProxyCookieInjectInterface = injectInterface;
  }
}
