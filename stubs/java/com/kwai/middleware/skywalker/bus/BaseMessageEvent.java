// Stand-in for the middleware base library's message bus event base.
package com.kwai.middleware.skywalker.bus;

public abstract class BaseMessageEvent {
}
