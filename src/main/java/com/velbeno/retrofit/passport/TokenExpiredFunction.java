/*
 * Inspects each emitted item and, when it is a Response, hands its error code to the passport
 * manager, which may refresh the token. If the refresh reports true, the function switches to the
 * original request observable, so the request is resubscribed and its new result replaces the old
 * item. Otherwise, and for items that are not Response, the item passes through unchanged. A
 * refresh failure becomes an error on the returned stream.
 */
package com.velbeno.retrofit.passport;

import com.velbeno.passport.PassportManager;
import com.velbeno.passport.TokenRefreshListener;
import com.velbeno.retrofit.model.Response;
import com.velbeno.utility.function.Supplier;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class TokenExpiredFunction implements Function<Object, Observable<?>> {
  public Supplier<String> mPassportServiceID;

  /**
   * The raw request observable, not the flatMapped chain, so resubscribing to it does not run this
   * function again.
   */
  public Observable<?> mInputObservable;

  public TokenExpiredFunction(Supplier<String> passportServiceID, Observable<?> observable) {
    mPassportServiceID = passportServiceID;
    mInputObservable = observable;
  }

  @Override
  public Observable<?> apply(Object object) throws Exception {
    if (!(object instanceof Response)) {
      // Items that are not Response skip the manager entirely.
      return Observable.just(object);
    }

    Response resopose = (Response) object;

    // Every Response's code goes to the manager, including those of successful responses.
    return Observable.<Boolean>create(emitter -> PassportManager.getInstance()
        .processTokenExpired(
            mPassportServiceID.get(),
            resopose.errorCode(),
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
        .flatMap(t -> {
          // Only when the refresh reports true and an input observable exists does it switch to
          // that observable; otherwise the original item is emitted.
          if (mInputObservable != null && t) {
            return mInputObservable;
          }

          return Observable.just(object);
        });
  }
}
