// Stand-in for the Azeroth statistics logger type.
package com.kwai.middleware.azeroth.logger;

public interface IKwaiLogger {
    void addCustomStatEvent(String sdkName, String key, String value);
}
