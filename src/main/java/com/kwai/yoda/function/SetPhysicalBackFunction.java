/*
 * Stores the page's "behavior" string as the physical back-button behavior in the web view's
 * runtime state and answers with success.
 */
package com.kwai.yoda.function;

import com.kwai.yoda.bridge.YodaBaseWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPhysicalBackFunction extends YodaBridgeFunction
{
  @Override
  public void handler(YodaBaseWebView yodaBaseWebView, String namespace, String functionName, String params,
      String callbackFunction)
      throws JSONException
  {
    // With no web view or runtime state, the call still reports success without changing anything.
    if (yodaBaseWebView == null || yodaBaseWebView.getRunTimeState() == null)
    {
      generateSuccessResult(yodaBaseWebView, namespace, functionName, callbackFunction);
      return;
    }

    // Params must be a JSON object or JSONException propagates; a missing "behavior" key stores an
    // empty string via optString.
    JSONObject paramsJson = new JSONObject(params);
    yodaBaseWebView.getRunTimeState().setPhysicalBackBehavior(paramsJson.optString("behavior"));
    generateSuccessResult(yodaBaseWebView, namespace, functionName, callbackFunction);
  }
}
