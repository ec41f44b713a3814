/*
 * Static lookup helpers for CNN model types: getModelsList gives the full list of type names, and
 * getFilterType turns a name into an integer code. KSCreateCNNParam carries creation options with
 * defaults, its type name starting as "Matting", and KSPariObj pairs an index with any object;
 * both are Serializable.
 */
package com.kwai.kscnnrenderlib;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class KSCNN {

    public static class KSCreateCNNParam implements Serializable {
        public String strType = "Matting";
        public boolean useOpenCL = false;
        public boolean fastMode = false;
        public boolean useNeon = true;
        public boolean renderFrame = true;
        public boolean renderModel = true;
        public boolean useCamera = false;
        public boolean showDetailLog = true;
        public boolean useHigh = true;
        public int numDeferredFrames;
        public boolean useHiAi = false;
    }

    public static class KSPariObj implements Serializable {
        public int index;
        public Object obj;
    }


    /**
     * Builds a fresh LinkedList of thirty names on each call, so callers may change it without
     * affecting later calls.
     */
    public static List<String> getModelsList() {
        List<String> typeList = new LinkedList<>();
        typeList.add("Matting");
        typeList.add("Sky");
        typeList.add("Gesture");
        typeList.add("Hair");
        typeList.add("Finger");
        typeList.add("HumanPose");
        typeList.add("Landmarks");
        typeList.add("Handpose");
        typeList.add("Detector");
        typeList.add("SceneClass");
        typeList.add("Salient");
        typeList.add("Plane");
        typeList.add("HDRNet");
        typeList.add("HandSeg");
        typeList.add("StyleTransfer");
        typeList.add("FaceSeg");
        typeList.add("TaskDetect");
        typeList.add("TaskPoint");
        typeList.add("HeadSeg");
        typeList.add("NailSeg");
        typeList.add("HumanParsing");
        typeList.add("ClothSeg");
        typeList.add("FaceSimilarity");
        typeList.add("FaceCluster");
        typeList.add("HumanKeyPoint");

        typeList.add("AnimalLandmarks");
        typeList.add("DogLandmarks");
        typeList.add("SkinSeg");

        typeList.add("FaceAttribute");

        typeList.add("Face2Drawing");


        return typeList;
    }

    /**
     * Compares ignoring case against ten names, each with its own code; any other string,
     * including listed types such as "Salient", falls back to 0, the same as Matting, so the
     * result is never -1. Example: "sky" gives 9, "HDRNet" gives 0. A null name throws
     * NullPointerException.
     */
    public static int getFilterType(String strType){
        int iFilterType = -1;
        if(strType.compareToIgnoreCase("Matting") == 0) {
            iFilterType = 0;
        }else if(strType.compareToIgnoreCase("Sky") == 0) {
            iFilterType = 9;
        }else if( strType.compareToIgnoreCase("Gesture") == 0 ){
            iFilterType = 1;
        } else if(strType.compareToIgnoreCase("Hair") == 0){
            iFilterType = 2;
        } else if(strType.compareToIgnoreCase("Finger") == 0){
            iFilterType = 3;
        } else if(strType.compareToIgnoreCase("HumanPose") == 0){
            iFilterType = 4;
        } else if(strType.compareToIgnoreCase("Landmarks") == 0){
            iFilterType = 5;
        } else if(strType.compareToIgnoreCase("Handpose") == 0){
            iFilterType = 12;
        } else if(strType.compareToIgnoreCase("Detector") == 0){
            iFilterType = 24;
        } else if(strType.compareToIgnoreCase("Plane") == 0){
            iFilterType = 17;
        } else {
            iFilterType = 0; // matting
        }

        return iFilterType;
    }
}
