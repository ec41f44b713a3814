/*
 * Java side of the native ycnn2 library: loading the class loads the shared C++ runtime and then
 * ycnn2, and the native methods, declared per instance, pass filter objects, frames, masks and
 * sizes to that code and return an int.
 */
package com.kwai.kscnnrenderlib;

public class KSJNILib {

    public static String TAG = "ycnn2";

    static
    {
        // A load failure is swallowed, so the class still initializes; if c++_shared fails ycnn2
        // is not tried, and a native method whose library did not load throws UnsatisfiedLinkError
        // when called.
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("ycnn2");
        } catch (Throwable t) {
            // load failures are ignored
        }
    }

    /**
     * These are instance methods, so a KSJNILib object is needed to call them.
     */
    public native int createTechMatting(Object filterObj);
    public native int runTechMatting(Object filterObj, byte[] frameRgba);
    public native int releaseTechMatting(Object filterObj);

    public native int createModel(Object filterObj);
    public native int renderModel(Object filterObj, byte[] frameRgba);
    public native int YCNNGetConfig2Model(String models_path, YCNNModelInfo.YCNNModelConfig config_object);
    public native int updateModelOut(Object filterObj);
    public native int releaseObj(Object filterObj);
    public native int releaseModel(Object filterObj);

    public native int createModelPost(Object filterObj);

    public native int releaseModelPost(Object filterObj);

    public native int renderModelPost(Object filterObj);

    public native int getContour(Object Obj, Object input_mask, Object contour_obj);

    /**
     * Overload of getContour that adds four float coordinates for the input mask.
     */
    public native int getContour(Object Obj, Object input_mask, Object contour_obj, float input_mask_x1, float input_mask_y1, float input_mask_x2, float input_mask_y2);

    public native int getImageConnectedRange(Object image, Object seed, Object result, int connect_type, int image_width, int image_height, int ratio);

    public native int devFun(Object filterObj, int type);

    public native int getImageValidRange(Object image, Object result_list, int image_width, int image_height, int[] range);

}
