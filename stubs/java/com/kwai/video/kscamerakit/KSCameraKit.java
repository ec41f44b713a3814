// Stand-in for the camera SDK's kit entry point (the tree's own KSCameraKit.java stays out: it needs the camera SDK's
// Daenerys/Westeros parts): init keeps the context, setConfig does nothing until init, and the request parameters
// for the camera config are the device's model and OS level.
package com.kwai.video.kscamerakit;

import android.content.Context;
import android.os.Build;

import com.kwai.middleware.azeroth.configs.InitCameraSdkParams;

import java.util.HashMap;
import java.util.Map;

public class KSCameraKit {
    private static final KSCameraKit INSTANCE = new KSCameraKit();
    private final Object mLock = new Object();
    private Context mContext;
    private boolean mIsInit;
    private boolean mIsConfigured;
    private InitCameraSdkParams mCameraRequestParams;

    public static KSCameraKit getInstance() {
        return INSTANCE;
    }

    private KSCameraKit() {
    }

    public void init(Context context) {
        synchronized (mLock) {
            if (mIsInit) {
                return;
            }
            mContext = context.getApplicationContext();
            mCameraRequestParams = () -> {
                Map<String, String> params = new HashMap<>();
                params.put("deviceModel", String.valueOf(Build.MODEL));
                params.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));
                return params;
            };
            mIsInit = true;
        }
    }

    public void setConfig() {
        synchronized (mLock) {
            if (mIsInit) {
                mIsConfigured = true;
            }
        }
    }

    public InitCameraSdkParams getCameraRequestParams() {
        return mCameraRequestParams;
    }
}
