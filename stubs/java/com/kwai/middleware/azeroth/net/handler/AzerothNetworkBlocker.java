// Stand-in for the Azeroth network SDK's request blocker (nothing is blocked here).
package com.kwai.middleware.azeroth.net.handler;

public interface AzerothNetworkBlocker {
}
