/*
 * Holds a web request's URI, method, headers, body and main-frame flag, copied from a
 * WebResourceRequest or built from a bare Uri; the body is set only through setRequestBody.
 */
package com.kwai.yoda.proxy;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.HashMap;
import java.util.Map;

public class YodaResourceRequest {

  public Uri mUri;
  public String mRequestBody;
  public Map<String, String> mHeaders;
  public String mMethod;
  public boolean mMainFrame;

  public YodaResourceRequest(WebResourceRequest request) {
    mUri = request.getUrl();
    mHeaders = request.getRequestHeaders();
    mMainFrame = request.isForMainFrame();
    mMethod = request.getMethod();
  }

  /**
   * Leaves method and body null, with an empty mutable header map.
   */
  public YodaResourceRequest(Uri uri) {
    mUri = uri;
    mHeaders = new HashMap<>();
  }

  public String getMethod() {
    return mMethod;
  }

  public String getRequestBody() {
    return mRequestBody;
  }

  public Map<String, String> getRequestHeaders() {
    return mHeaders;
  }

  public Uri getUrl() {
    return mUri;
  }

  public boolean isMainFrame() {
    return mMainFrame;
  }

  public void setRequestBody(String body) {
    mRequestBody = body;
  }
}
