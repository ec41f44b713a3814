// Stand-in for the camera engine's session segment stats.
package com.kwai.camerasdk.models;

public class SessionStats {
}
