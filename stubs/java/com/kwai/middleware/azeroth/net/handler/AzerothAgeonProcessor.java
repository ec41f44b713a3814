// Stand-in for the Azeroth network SDK's hook for the Aegon network stack (not present here): nothing to set up.
package com.kwai.middleware.azeroth.net.handler;

public interface AzerothAgeonProcessor {
}
