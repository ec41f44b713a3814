/*
 * Protocol buffer nano message with a Metadata sub-message in field 1, an int32 mode in field 2
 * and an int64 timestamp in field 3. Default values (null, 0, 0L) are neither measured nor
 * written, and reading merges into whatever the fields already hold.
 */
package app.proto.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import app.core.proto.common.Metadata;

import java.io.IOException;

public final class TimedMessage extends MessageNano {

    public Metadata meta;
    public int mode;
    public long timestamp;

    public TimedMessage() {
        clear();
    }

    public TimedMessage clear() {
        this.meta = null;
        this.mode = 0;
        this.timestamp = 0L;
        // -1 tells the nano runtime the cached size is stale and must be recomputed before the
        // next serialization.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.meta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.meta);
        }
        if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
        }
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFromStream(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.meta != null) {
            output.writeMessage(1, this.meta);
        }
        if (this.mode != 0) {
            // writeTo sends whatever mode holds; the 0 to 3 check happens only when reading.
            output.writeInt32(2, this.mode);
        }
        if (this.timestamp != 0L) {
            output.writeInt64(3, this.timestamp);
        }
        super.writeTo(output);
    }

    public TimedMessage mergeFromStream(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Tag 10 is field 1, length-delimited; a Metadata already present is merged
                    // into rather than replaced.
                    if (this.meta == null) {
                        this.meta = new Metadata();
                    }
                    input.readMessage(this.meta);
                    break;
                // Tag 16 is field 2 as a varint. Only 0 to 3 are kept; any other value is consumed
                // and dropped, so mode keeps its previous value: reading 7 after 2 leaves mode at
                // 2.
                case 16: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.mode = value;
                            break;
                        default:
                            // unknown enum values are ignored
                            break;
                    }
                    break;
                }
                // Tag 24 is field 3 as a varint, (3 << 3) | 0; a later occurrence overwrites the
                // earlier one.
                case 24:
                    this.timestamp = input.readInt64();
                    break;
                default: {
                    // Other tags are skipped as unknown; false from parseUnknownField, returned on
                    // an end-group tag, ends the read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }
}
