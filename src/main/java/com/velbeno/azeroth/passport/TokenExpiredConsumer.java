/*
 * An RxJava error consumer that acts only when the error, or any error in its cause chain, is an
 * Azeroth API exception with HTTP status 401. In that case it asks the passport manager to handle
 * an expired token for the stored service ID, using the expired-token code from the passport init
 * config. The refresh runs as an Observable whose value and error both go to empty consumers. The
 * consumer itself never retries the request or rethrows.
 */
package com.velbeno.azeroth.passport;

import android.annotation.SuppressLint;

import com.kwai.middleware.azeroth.network.AzerothApiException;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.TokenRefreshListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * consumer that refresh token on token expired
 */
public class TokenExpiredConsumer implements Consumer<Throwable> {

    public String mPassportServiceID;

    public TokenExpiredConsumer(String passportServiceID) {
        mPassportServiceID = passportServiceID;
    }

    @SuppressLint("CheckResult")
    @Override
    public void accept(Throwable e) {
        if (!isHttp401Error(e)) {
            return;
        }
        Observable.create(emitter -> PassportManager.getInstance().processTokenExpired(mPassportServiceID, PassportManager.getInstance().getInitConfig().getApiScTokenExpired(), new TokenRefreshListener() {
            @Override
            public void onFailed(Throwable throwable) {
                emitter.onError(throwable);
            }

            @Override
            public void onSuccess(boolean success, String authInfo) {
                emitter.onNext(success);
                emitter.onComplete();
            }
        })).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    /**
     * Starts with e itself and follows getCause, so a 401 wrapped in any number of other
     * exceptions still matches; a null e returns false.
     */
    public boolean isHttp401Error(Throwable e) {
        Throwable throwable = e;
        while (throwable != null) {
            if (throwable instanceof AzerothApiException) {
                AzerothApiException azerothApiException = (AzerothApiException) throwable;
                if (azerothApiException.mHttpCode == 401) {
                    return true;
                }
            }
            throwable = throwable.getCause();
        }
        return false;
    }
}
