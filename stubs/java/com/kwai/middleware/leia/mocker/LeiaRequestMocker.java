// Stand-in for the Leia network SDK's request mocker (no request is mocked here).
package com.kwai.middleware.leia.mocker;

public interface LeiaRequestMocker {
}
