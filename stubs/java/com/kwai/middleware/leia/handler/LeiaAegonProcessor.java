// Stand-in for the Leia network SDK's hook for the Aegon network stack: its interceptor and event listener factory
// (either may be null).
package com.kwai.middleware.leia.handler;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public interface LeiaAegonProcessor {
    Interceptor getAegonInterceptor();

    EventListener.Factory getAegonEventListenerFactory();
}
