// Stand-in for the Leia network SDK's common-parameter and signing processor (no parameters are added here).
package com.kwai.middleware.leia.handler;

public interface LeiaParamProcessor {
}
