// Stand-in for the Azeroth network SDK's parameter source (the common parameters of its requests; none are read here).
package com.kwai.middleware.azeroth.net.handler;

public interface AzerothParamExtractor {
}
