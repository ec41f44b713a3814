// Stand-in for the uploader SDK's common types.
package com.kwai.video.ksuploaderkit;

public class KSUploaderKitCommon {
    public enum Status {
        Start, Success, Fail, Cancel
    }
}
