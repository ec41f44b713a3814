/*
 * Handles errors for onErrorResumeNext. Any error that is not an Azeroth response exception is
 * re-emitted unchanged. For a response exception, its error code goes to the passport manager as a
 * possible token expiry. A reported refresh with a non-null input Observable resumes with that
 * input retried once; otherwise the original error is re-emitted. A failure from the manager
 * replaces the original error.
 */
package com.velbeno.azeroth.passport;

import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.TokenRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class TokenExpiredErrorResumeNextFunction<T> implements Function<Throwable, ObservableSource<T>> {

    public String mPassportServiceID;

    public Observable<T> mInputObservable;

    public TokenExpiredErrorResumeNextFunction(String passportServiceID, Observable<T> inputObservable) {
        mPassportServiceID = passportServiceID;
        mInputObservable = inputObservable;
    }

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        if (!(throwable instanceof AzerothResponseException)) {
            return Observable.error(throwable);
        }

        final AzerothResponseException exception = (AzerothResponseException) throwable;
        return Observable.<Boolean>create(emitter -> PassportManager.getInstance()
                .processTokenExpired(mPassportServiceID, exception.mErrorCode, new TokenRefreshListener() {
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
            // For example, onSuccess(true, ...) with an input subscribes to it again. If that
            // attempt fails, retry(1) subscribes once more before the error passes on.
            if (mInputObservable != null && refreshed) {
                return mInputObservable.retry(1);
            } else {
                return Observable.error(throwable);
            }
        });
    }
}
