// Stand-in for the plugin framework's proxy service, the base of its placeholder services: no plugin service is hosted here.
package com.kwai.plugin.dva.hook.component.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProxyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
