// Stand-in for the video editor SDK's project model (the project, its track and audio assets and colours, filter
// params, export options, the SDK's error); the project is a nano message with no fields on the wire here.
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.io.Serializable;

public final class EditorSdk2 {
    private EditorSdk2() {}

    public static class TrackAsset implements Serializable {
        public String assetPath;
    }

    public static class AudioAsset implements Serializable {
        public String assetPath;
    }

    /** An error reported by the SDK's native code: its type, code and message. */
    public static final class EditorSdkError extends MessageNano {
        public int type;
        public int code;
        public String message = "";

        public static EditorSdkError parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EditorSdkError(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) output.writeInt32(1, type);
            if (code != 0) output.writeInt32(2, code);
            if (!message.isEmpty()) output.writeString(3, message);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, code);
            if (!message.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, message);
            return size;
        }

        @Override
        public EditorSdkError mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: type = input.readInt32(); break;
                    case 16: code = input.readInt32(); break;
                    case 26: message = input.readString(); break;
                    default: if (!input.skipField(tag)) return this;
                }
            }
        }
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
        public int type;
        public double intensity;
        public String[] resources = new String[0];
    }

    public static class EnhanceFilterParam implements Serializable {
    }

    public static class VideoEditorProject extends MessageNano implements Serializable {
        public TrackAsset[] trackAssets = new TrackAsset[0];
        public AudioAsset[] audioAssets = new AudioAsset[0];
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
