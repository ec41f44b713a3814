package com.velbeno.retrofit.passport;

import com.velbeno.passport.PassportManager;
import com.velbeno.passport.TokenRefreshListener;
import com.velbeno.retrofit.model.Response;
import com.velbeno.utility.function.Supplier;

import g.c.d.o_2;

/**
 * Non-Response items pass through unchanged.
 */
public class TokenExpiredFunction implements o_2<Object, g.c.o_2<?>> {
  public Supplier<String> mPassportServiceID;

  public g.c.o_2<?> mInputObservable;

  public TokenExpiredFunction(Supplier<String> passportServiceID, g.c.o_2<?> observable) {
    mPassportServiceID = passportServiceID;
    mInputObservable = observable;
  }

  @Override
  public g.c.o_2<?> apply(Object object) throws Exception {
    if (!(object instanceof Response)) {
      return g.c.o_2.just(object);
    }

    Response resopose = (Response) object;

    // Every Response, successful or not, is handed over with its error code, whatever its value.
    return g.c.o_2.<Boolean>create(emitter -> PassportManager.getInstance()
        .processTokenExpired(
            mPassportServiceID.get(),
            resopose.errorCode(),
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
        .flatMap(t -> {
          // Only when the refresh reports true and an input observable exists does it switch to
          // that observable's retry(); otherwise the original item is emitted.
          if (mInputObservable != null && t) {
            return mInputObservable.retry();
          }

          return g.c.o_2.just(object);
        });
  }
}
