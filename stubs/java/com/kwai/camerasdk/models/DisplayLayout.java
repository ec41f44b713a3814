// Stand-in for the camera engine's display layouts.
package com.kwai.camerasdk.models;

public enum DisplayLayout {
    LAYOUT_NONE
}
