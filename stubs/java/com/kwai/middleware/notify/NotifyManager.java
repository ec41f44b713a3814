// Stand-in for the notification middleware's manager: nothing to start here.
package com.kwai.middleware.notify;

public class NotifyManager {
    public static void init() {
    }
}
