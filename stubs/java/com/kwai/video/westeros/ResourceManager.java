// Stand-in for the Westeros renderer's resource manager: the model and resource paths it is given.
package com.kwai.video.westeros;

public class ResourceManager {
    public String deformJsonPath;
    public String face3DResourcesDir;
    public String mmuModelDir;
    public String ylabModelDir;

    public void setDeformJsonPath(String path) {
        deformJsonPath = path;
    }

    public void setFace3DResourcesDir(String dir) {
        face3DResourcesDir = dir;
    }

    public void setMmuModelDir(String dir) {
        mmuModelDir = dir;
    }

    public void setYlabModelDir(String dir) {
        ylabModelDir = dir;
    }
}
