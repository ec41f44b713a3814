// Stand-in for the Leia network SDK's event listener factory: one LeiaResponseParseListener per call.
package com.kwai.middleware.leia.logger;

import okhttp3.Call;
import okhttp3.EventListener;

public class LeiaEventListenerFactory implements EventListener.Factory {
    private ILeiaLogger logger;

    public void setLogger(ILeiaLogger logger) {
        this.logger = logger;
    }

    @Override
    public EventListener create(Call call) {
        return new LeiaResponseParseListener();
    }
}
