// Stand-in for the client log protos' event messages: the URL package (the page an event happened on) and a click
// event with its element package (the element's name and params).
package com.kuaishou.protobuf.log.event.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class ClientEvent {
    private ClientEvent() {}

    public static final class UrlPackage extends MessageNano {
        public String page = "";
        public String params = "";
        public String identity = "";
        public int pageType;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!page.isEmpty()) output.writeString(1, page);
            if (!params.isEmpty()) output.writeString(2, params);
            if (!identity.isEmpty()) output.writeString(3, identity);
            if (pageType != 0) output.writeInt32(4, pageType);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!page.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, page);
            if (!params.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, params);
            if (!identity.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, identity);
            if (pageType != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, pageType);
            return size;
        }

        @Override
        public UrlPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: page = input.readString(); break;
                    case 18: params = input.readString(); break;
                    case 26: identity = input.readString(); break;
                    case 32: pageType = input.readInt32(); break;
                    default: if (!input.skipField(tag)) return this;
                }
            }
        }
    }

    /**
     * This is a plain class with no wire format, unlike the generated nano messages, which extend
     * MessageNano.
     */
    public static final class ElementPackage {
        public String name = "";
        public String params = "";

        /**
         * This string format belongs to the stub; nano messages print their fields through
         * MessageNano's printer.
         */
        @Override
        public String toString() { return "ElementPackage{" + name + " " + params + "}"; }
    }

    public static final class ClickEvent {
        public ElementPackage elementPackage;

        @Override
        public String toString() { return "ClickEvent{" + elementPackage + "}"; }
    }
}
