/*
 * Watches emitted responses for the configured server-throttling error code. When one arrives, it
 * stores a rule for the request's URL path built from the response's expiry and sleep values.
 * Items that are not Response, carry another code, or have no raw response are ignored.
 */
package com.velbeno.retrofit.throttling;

import com.velbeno.retrofit.RetrofitManager;
import com.velbeno.retrofit.model.Response;

import io.reactivex.functions.Consumer;

import java.net.URL;

public class ThrottlingConsumer implements Consumer<Object> {

  @Override
  public void accept(Object object) throws Exception {
    if (!(object instanceof Response)) {
      return;
    }

    Response resposne = (Response) object;

    if (resposne.errorCode() != RetrofitManager.getInstance()
        .getInitConfig()
        .getApiStatusScServerThrottling()) {
      return;
    }

    URL url = null;
    if (resposne.raw() != null) {
      url = resposne.raw().request().url().url();
    }

    if (url == null) {
      return;
    }

    // A later throttled response for the same path replaces the earlier rule.
    ThrottlingConfigHolder.getDefault().put(url.getPath(), new ThrottlingConfig(
      resposne.policyExpireMs(),
      resposne.nextRequestSleepMs()));
  }
}
