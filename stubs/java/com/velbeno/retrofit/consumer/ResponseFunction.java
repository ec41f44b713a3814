// Stand-in for the network SDK's ResponseFunction: the body of a successful answer (result 1), else a KwaiException.
package com.velbeno.retrofit.consumer;

import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.retrofit.model.Response;

import io.reactivex.functions.Function;

public class ResponseFunction<T> implements Function<Response<T>, T> {
    @Override
    public T apply(Response<T> response) throws Exception {
        if (response.errorCode() != 1) {
            throw new KwaiException(response);
        }
        return response.body();
    }
}
