// Stand-in for the switch-config SDK's priority of a config source.
package com.kwai.sdk.switchconfig;

public enum ConfigPriority {
    LOW, MIDDLE, HIGH
}
