// Stand-in for the Vader log SDK's upload policy.
package com.kuaishou.android.vader.config;

public enum LogPolicy {
    NORMAL, DELAY, DISCARD
}
