/*
 * Protocol buffer nano message holding two optional sub-messages, a TimedMessage in field 1 and a
 * SimpleMessage in field 2. parseFrom creates an empty instance and lets the library drive
 * mergeFrom, which delegates to mergeFromStream; writeTo and computeSerializedSize emit or measure
 * only the non-null fields, in field order.
 */
package app.proto.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

// Nano message holding two nested messages (fields 1 and 2).
public final class NestedMessage extends MessageNano {
    public TimedMessage info;
    public SimpleMessage payload;

    public NestedMessage() {
        clear();
    }

    public static NestedMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        NestedMessage message = new NestedMessage();
        MessageNano.mergeFrom(message, data);
        return message;
    }

    public NestedMessage clear() {
        info = null;
        payload = null;
        // -1 marks the cached serialized size as not yet computed, so it is recalculated after the
        // fields change.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
        }
        if (payload != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, payload);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFromStream(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (info != null) {
            output.writeMessage(1, info);
        }
        if (payload != null) {
            output.writeMessage(2, payload);
        }
        super.writeTo(output);
    }

    public NestedMessage mergeFromStream(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // An existing sub-message is reused, so a repeated occurrence of the field merges
                // into it instead of replacing it.
                if (info == null) {
                    info = new TimedMessage();
                }
                input.readMessage(info);
            } else if (tag == 18) {
                if (payload == null) {
                    payload = new SimpleMessage();
                }
                input.readMessage(payload);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
