// Stand-in for the camera kit SDK's plugin controller: adds and removes the Westeros plugins of a session and runs
// or pauses its face magic.
package com.kwai.video.kscamerakit.cameraSdk;

import android.content.Context;

import com.kwai.video.westeros.Westeros;
import com.kwai.video.westeros.audioplugin.AudioPlugin;
import com.kwai.video.westeros.mmuplugin.MmuPlugin;
import com.kwai.video.westeros.v2.faceless.FacelessPlugin;
import com.kwai.video.westeros.v2.yar.YarPlugin;
import com.kwai.video.westeros.v2.ycnn.YcnnPlugin;

public class KSCameraSdkPluginController {
    private final Westeros mWesteros;
    private FacelessPlugin mFacelessPlugin;
    private YcnnPlugin mYcnnPlugin;
    private YarPlugin mYarPlugin;
    private MmuPlugin mMmuPlugin;
    private AudioPlugin mAudioPlugin;
    private boolean mEffectEnabled = true;

    public KSCameraSdkPluginController(Westeros westeros) {
        mWesteros = westeros;
    }

    private <T> T add(T plugin) {
        mWesteros.addPlugin(plugin);
        return plugin;
    }

    private void remove(Object plugin) {
        if (plugin != null) {
            mWesteros.removePlugin(plugin);
        }
    }

    public void addFacelessPlugin(Context context) {
        mFacelessPlugin = add(new FacelessPlugin(context));
    }

    public void addYcnnPlugin() {
        mYcnnPlugin = add(new YcnnPlugin());
    }

    public void addYarPlugin() {
        mYarPlugin = add(new YarPlugin());
    }

    public void addMmuPlugin() {
        mMmuPlugin = add(new MmuPlugin());
    }

    public void addAudioPlugin() {
        mAudioPlugin = add(new AudioPlugin());
    }

    public void removeFacelessPlugin() {
        remove(mFacelessPlugin);
        mFacelessPlugin = null;
    }

    public void removeYcnnPlugin() {
        remove(mYcnnPlugin);
        mYcnnPlugin = null;
    }

    public void removeYarPlugin() {
        remove(mYarPlugin);
        mYarPlugin = null;
    }

    public void removeMmuPlugin() {
        remove(mMmuPlugin);
        mMmuPlugin = null;
    }

    public void removeAudioPlugin() {
        remove(mAudioPlugin);
        mAudioPlugin = null;
    }

    public void enableEffect(KSCameraSdkEffectConfig config) {
        mEffectEnabled = config.enableFaceMagic;
        if (mEffectEnabled) {
            resumeFaceMagic();
        } else {
            pauseFaceMagic();
        }
    }

    public void resumeFaceMagic() {
        if (mFacelessPlugin != null && mEffectEnabled) {
            mFacelessPlugin.getFaceMagicController().resume();
        }
    }

    public void pauseFaceMagic() {
        if (mFacelessPlugin != null) {
            mFacelessPlugin.getFaceMagicController().pause();
        }
    }

    public FacelessPlugin getFacelessPlugin() {
        return mFacelessPlugin;
    }

    public YcnnPlugin getYcnnPlugin() {
        return mYcnnPlugin;
    }

    public YarPlugin getYarPlugin() {
        return mYarPlugin;
    }

    public MmuPlugin getMmuPlugin() {
        return mMmuPlugin;
    }

    public AudioPlugin getAudioPlugin() {
        return mAudioPlugin;
    }
}
