/*
 * Records a throttle window for a URL path when a response carries the configured V2 throttling
 * error code, using the response's not-retry time and error message. Items that are not Response,
 * other codes and responses without a raw response are ignored.
 */
package com.velbeno.retrofit.throttling.v2;

import com.velbeno.retrofit.RetrofitManager;
import com.velbeno.retrofit.model.Response;

import io.reactivex.functions.Consumer;

import java.net.URL;

public class ThrottlingConsumerV2 implements Consumer<Object> {

  @Override
  public void accept(Object object) throws Exception {
    if (!(object instanceof Response)) {
      return;
    }

    Response resposne = (Response) object;

    if (resposne.errorCode() != RetrofitManager.getInstance().getInitConfig().getServerThrottlingV2ErrorCode()) {
      return;
    }

    URL url = null;

    if (resposne.raw() != null) {
      url = resposne.raw().request().url().url();
    }

    if (url == null) {
      return;
    }

    // Overwrites any earlier window for the path; the window is measured from when this consumer
    // runs.
    ThrottlingManagerV2.get().recordThrottleState(url.getPath(), resposne.getNotRetryTimeMs(), resposne.errorMessage());
  }
}
