// Stand-in for the video editor SDK's project model (the project, its track assets and colours, filter params, export
// options); the project is a nano message with no fields on the wire here.
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.io.Serializable;

public final class EditorSdk2 {
    private EditorSdk2() {}

    public static class TrackAsset implements Serializable {
        public String assetPath;
    }

    public static class Color implements Serializable {
        public float red;
        public float green;
        public float blue;
        public float alpha;
    }

    public static class BeautyFilterParam implements Serializable {
    }

    public static class ColorFilterParam implements Serializable {
    }

    public static class EnhanceFilterParam implements Serializable {
    }

    public static class VideoEditorProject extends MessageNano implements Serializable {
        public TrackAsset[] trackAssets = new TrackAsset[0];
        public Color marginColor;
        public Color paddingColor;
        public BeautyFilterParam beautyFilter;
        public ColorFilterParam colorFilter;
        public EnhanceFilterParam enhanceFilter;

        @Override
        public VideoEditorProject mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
            }
            return this;
        }
    }

    public static class ExportOptions implements Serializable {
    }
}
