// Stand-in for the client log protos' video-production stat event ("vp_stat_event").
package com.kuaishou.protobuf.log.event.custom.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;

import java.io.IOException;

public final class VpStatEventProto {
    private VpStatEventProto() {}

    public static final class VpStatEvent extends MessageNano {
        public String elementAction = "";
        public String sessionId = "";
        public String contentPackage = "";
        public ClientEvent.UrlPackage urlPackage;
        public ClientEvent.UrlPackage referUrlPackage;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!elementAction.isEmpty()) output.writeString(1, elementAction);
            if (!sessionId.isEmpty()) output.writeString(2, sessionId);
            if (!contentPackage.isEmpty()) output.writeString(3, contentPackage);
            if (urlPackage != null) output.writeMessage(4, urlPackage);
            if (referUrlPackage != null) output.writeMessage(5, referUrlPackage);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!elementAction.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, elementAction);
            if (!sessionId.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, sessionId);
            if (!contentPackage.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, contentPackage);
            if (urlPackage != null) size += CodedOutputByteBufferNano.computeMessageSize(4, urlPackage);
            if (referUrlPackage != null) size += CodedOutputByteBufferNano.computeMessageSize(5, referUrlPackage);
            return size;
        }

        @Override
        public VpStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: elementAction = input.readString(); break;
                    case 18: sessionId = input.readString(); break;
                    case 26: contentPackage = input.readString(); break;
                    case 34: if (urlPackage == null) urlPackage = new ClientEvent.UrlPackage(); input.readMessage(urlPackage); break;
                    case 42: if (referUrlPackage == null) referUrlPackage = new ClientEvent.UrlPackage(); input.readMessage(referUrlPackage); break;
                    default: if (!input.skipField(tag)) return this;
                }
            }
        }
    }
}
