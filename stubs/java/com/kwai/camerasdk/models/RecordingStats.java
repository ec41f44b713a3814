// Stand-in for the camera SDK's recording statistics (nothing is recorded here): reported as its text form.
package com.kwai.camerasdk.models;

public class RecordingStats {
    @Override
    public String toString() {
        return "{}";
    }
}
