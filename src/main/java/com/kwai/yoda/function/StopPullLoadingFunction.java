/*
 * Parses params into PullLoadingResultParams and asks the page action manager, on the UI thread,
 * to stop pull loading, then answers the page.
 */
package com.kwai.yoda.function;

import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaException;
import com.kwai.yoda.model.PullLoadingResultParams;
import com.kwai.yoda.util.GsonUtil;
import com.kwai.yoda.util.YodaLogUtil;

public class StopPullLoadingFunction extends YodaBridgeFunction {

  @Override
  public void handler(final YodaBaseWebView yodaBaseWebView, final String namespace, final String functionName,
      String params, final String callbackFunction) throws YodaException {
    // Exceptions from Gson are logged and swallowed; the null check below then turns the missing
    // value into error 125007 before any UI work is queued.
    PullLoadingResultParams pullLoadingResultParams = null;
    try {
      pullLoadingResultParams = GsonUtil.fromJson(params, PullLoadingResultParams.class);
    } catch (Exception e) {
      YodaLogUtil.w(StopPullLoadingFunction.class.getSimpleName(), e.getMessage());
    }

    if (pullLoadingResultParams == null) {
      throw new YodaException(125007, "The Input is invalid: root params should be object.");
    }

    // Effectively final copy so the UI-thread lambda can capture it.
    final PullLoadingResultParams finalPullLoadingResultParams = pullLoadingResultParams;
    // Success is reported only after stopPullLoading returns; any Throwable from it becomes error
    // 125002 carrying its message.
    Utils.runOnUiThread(() -> {
      try {
        yodaBaseWebView.getManagerProvider().getPageActionManager().stopPullLoading(finalPullLoadingResultParams);
        generateSuccessResult(yodaBaseWebView, namespace, functionName, callbackFunction);
      } catch (Throwable throwable) {
        generateErrorResult(yodaBaseWebView, namespace, functionName, 125002, throwable.getMessage(),
            callbackFunction);
      }
    });
  }
}
