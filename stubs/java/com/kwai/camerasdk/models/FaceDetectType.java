// Stand-in for the camera engine's face detector types.
package com.kwai.camerasdk.models;

public enum FaceDetectType {
    kYcnnFaceDetect
}
