/*
 * Parses params as ToastParams and shows a toast through ViewComponentCallerKt on the main thread,
 * with the outcome reported back by subscribeResult.
 */
package com.kwai.yoda.function;

import com.kwai.yoda.ViewComponentCallerKt;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.ToastParams;

public class ToastFunction extends YodaBridgeFunction
{
	@Override
	public void handler(final YodaBaseWebView yodaBaseWebView, final String namespace, final String functionName,
			final String params, final String callbackFunction)
	{
	  subscribeResult(yodaBaseWebView, namespace, functionName, callbackFunction,
          observeUiHandle(yodaBaseWebView, params, ToastParams.class,
              toastParams -> ViewComponentCallerKt.showToast(yodaBaseWebView, toastParams)));
	}
}
