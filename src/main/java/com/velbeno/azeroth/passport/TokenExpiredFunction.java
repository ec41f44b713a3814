package com.velbeno.azeroth.passport;

import com.kwai.middleware.azeroth.function.Supplier;
import com.kwai.middleware.azeroth.network.Response;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.TokenRefreshListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * token expired process
 * <p>WARNING: DO NOT USE on Observable that emit more than one value</p>
 */
public class TokenExpiredFunction implements Function<Object, Observable<?>> {

    public Supplier<String> mPassportServiceID;

    public Observable<?> mInputObservable;

    public TokenExpiredFunction(Supplier<String> passportServiceID, Observable<?> inputObservable) {
        mPassportServiceID = passportServiceID;
        mInputObservable = inputObservable;
    }

    /**
     * Values that are not a Response pass through unchanged. A Response's error code goes to the
     * passport manager.
     */
    @Override
    public Observable<?> apply(Object result) {
        if (!(result instanceof Response)) {
            return Observable.just(result);
        }
        final Response response = (Response) result;
        // The service ID supplier is read on each subscription, not at construction.
        return Observable.<Boolean>create(emitter -> PassportManager.getInstance().processTokenExpired(mPassportServiceID.get(), response.errorCode(), new TokenRefreshListener() {
            @Override
            public void onFailed(Throwable throwable) {
                emitter.onError(throwable);
            }

            @Override
            public void onSuccess(boolean success, String authInfo) {
                emitter.onNext(success);
                emitter.onComplete();
            }
        })).flatMap(refreshed -> {
            // After a refresh the request is subscribed to once more. Without a
            // refresh, the original response is emitted as it came.
            if (mInputObservable != null && refreshed) {
                return mInputObservable;
            } else {
                return Observable.just(result);
            }
        });
    }
}
