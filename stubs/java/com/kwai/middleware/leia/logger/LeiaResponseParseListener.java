// Stand-in for the Leia network SDK's call event listener that waits for the response to be parsed before it logs
// the call, with the parsed result code.
package com.kwai.middleware.leia.logger;

import android.util.Log;

import okhttp3.EventListener;

public class LeiaResponseParseListener extends EventListener {
    private boolean delayed;

    public void delayLogToResponseParsed() {
        delayed = true;
    }

    public void responseParseEnded(int resultCode) {
        if (delayed) Log.d("Leia", "response parsed, result " + resultCode);
    }
}
