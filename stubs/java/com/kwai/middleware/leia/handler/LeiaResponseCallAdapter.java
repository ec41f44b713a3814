// Stand-in for the Leia network SDK's call adapter: service methods returning Call<T> get their call wrapped in a
// LeiaCall (which reports the parsed result code to the event listener).
package com.kwai.middleware.leia.handler;

import com.kwai.middleware.leia.LeiaCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LeiaResponseCallAdapter extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) return null;
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return new LeiaCall<>(call);
            }
        };
    }
}
