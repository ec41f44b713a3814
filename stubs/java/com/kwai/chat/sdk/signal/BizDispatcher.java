// Stand-in for the IM signal SDK's per-sub-business dispatcher (the same as the middleware's).
package com.kwai.chat.sdk.signal;

public abstract class BizDispatcher<T> extends com.kwai.middleware.bizbase.BizDispatcher<T> {
}
