package com.velbeno.retrofit.passport;

import com.velbeno.passport.PassportManager;
import com.velbeno.passport.TokenRefreshListener;
import com.velbeno.utility.function.Supplier;

import g.c.d.g_2;
import g.c.o_2;

import io.reactivex.internal.functions.Functions;

import retrofit2.HttpException;

/**
 * Asks the passport manager to handle an expired token when a failure is an HTTP 401.
 */
public class TokenExpiredConsumer implements g_2<Throwable> {
  public Supplier<String> mPassportServiceID;

  public TokenExpiredConsumer(Supplier<String> passportServiceID) {
    mPassportServiceID = passportServiceID;
  }

  /**
   * Walks the cause chain until null; a 401 HttpException at any depth counts, and other status
   * codes keep the search going.
   */
  public boolean isHttp401Error(Throwable throwable) {
    while (throwable != null) {
      if (throwable instanceof HttpException) {
        HttpException httpException = (HttpException) throwable;
        if (httpException.code() == 401) {
          return true;
        }
      }

      throwable = throwable.getCause();
    }

    return false;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    // Any error without a 401 in its chain is ignored.
    if (!isHttp401Error(throwable)) {
      return;
    }

    // A thrown error carries no Response, so the configured token-expired code is reported
    // instead; the failing request is not retried here.
    o_2.<Boolean>create(emitter -> PassportManager.getInstance()
        .processTokenExpired(
            mPassportServiceID.get(),
            PassportManager.getInstance().getInitConfig().getApiScTokenExpired(),
            new TokenRefreshListener() {
              @Override
              public void onFailed(Throwable throwable) {
                emitter.onError(throwable);
              }

              public void onSuccess(boolean success) {
                emitter.onNext(success);
                emitter.onComplete();
              }
            }))
        .subscribe(Functions.d(), Functions.d());
  }
}
