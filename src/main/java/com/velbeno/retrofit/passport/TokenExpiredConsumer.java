/*
 * Reacts to request errors by asking the passport manager to handle an expired token, but only
 * when the error or one of its causes is an HTTP 401. The refresh runs in a fire-and-forget
 * observable whose result and failure are both discarded, so it does not change how the failed
 * request ends.
 */
package com.velbeno.retrofit.passport;

import com.velbeno.passport.PassportManager;
import com.velbeno.passport.TokenRefreshListener;
import com.velbeno.utility.function.Supplier;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import io.reactivex.internal.functions.Functions;

import retrofit2.HttpException;

public class TokenExpiredConsumer implements Consumer<Throwable> {
  public Supplier<String> mPassportServiceID;

  public TokenExpiredConsumer(Supplier<String> passportServiceID) {
    mPassportServiceID = passportServiceID;
  }

  public boolean isHttp401Error(Throwable throwable) {
    // Walks the cause chain: a RuntimeException wrapping an HttpException with code 401 returns
    // true, while a chain holding only a 500 returns false.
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
    if (!isHttp401Error(throwable)) {
      return;
    }

    Observable.<Boolean>create(emitter -> PassportManager.getInstance()
        .processTokenExpired(
            mPassportServiceID.get(),
            PassportManager.getInstance().getInitConfig().getApiScTokenExpired(),
            new TokenRefreshListener() {
              @Override
              public void onFailed(Throwable throwable) {
                emitter.onError(throwable);
              }

              public void onSuccess(boolean success, String authInfo) {
                emitter.onNext(success);
                emitter.onComplete();
              }
            }))
        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
  }
}
