// Stand-in for the camera engine's Westeros renderer (a device/renderer-level vendor SDK): owns the Daenerys pipeline,
// the face detector context, the resource paths and the plugins added to it.
package com.kwai.video.westeros;

import android.content.Context;
import android.opengl.EGLContext;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.models.DaenerysConfig;

import java.util.ArrayList;
import java.util.List;

public class Westeros {
    private final Daenerys mDaenerys = new Daenerys();
    private final ResourceManager mResourceManager = new ResourceManager();
    private final List<Object> mPlugins = new ArrayList<>();
    private FaceDetectorContext mFaceDetectorContext;

    public Westeros(Context context, DaenerysConfig config, EGLContext eglContext) {
    }

    public Daenerys getDaenerys() {
        return mDaenerys;
    }

    public ResourceManager getResourceManager() {
        return mResourceManager;
    }

    public void setFaceDetectorContext(FaceDetectorContext context) {
        mFaceDetectorContext = context;
    }

    public void addPlugin(Object plugin) {
        mPlugins.add(plugin);
    }

    public void removePlugin(Object plugin) {
        mPlugins.remove(plugin);
    }

    public void dispose() {
        mPlugins.clear();
        mFaceDetectorContext = null;
    }
}
