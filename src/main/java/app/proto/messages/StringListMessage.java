/*
 * Protocol buffer nano message with a repeated string in field 1, stored as an array. Writing
 * emits one tagged entry per non-null element and skips nulls; reading appends each run of
 * consecutive field-1 entries to the existing array, so merging twice accumulates values.
 */
package app.proto.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

// Nano message with a repeated string field (1).
public final class StringListMessage extends MessageNano {
    public String[] values;

    public StringListMessage() {
        clear();
    }

    public StringListMessage clear() {
        values = WireFormatNano.EMPTY_STRING_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (values != null && values.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < values.length; i++) {
                String value = values[i];
                if (value != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
                }
            }
            // Each non-null string costs its length-prefixed bytes plus one tag byte, since tag 10
            // fits in a single varint byte. Example: {"ab", null, "c"} gives dataSize
            // (1+2)+(1+1)=5 and count 2, so 7 bytes.
            size += dataSize + (1 * count);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFromStream(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                String value = values[i];
                if (value != null) {
                    output.writeString(1, value);
                }
            }
        }
        super.writeTo(output);
    }

    public StringListMessage mergeFromStream(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // getRepeatedFieldArrayLength counts how many consecutive field-1 entries start
                // here, this one included, and rewinds the input to where it was.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.values == null ? 0 : this.values.length;
                String[] newArray = new String[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.values, 0, newArray, 0, i);
                }
                // Every element but the last is followed by a tag already known to be 10, which is
                // read and dropped; the last string is read outside the loop so the next, possibly
                // different, tag is left for the outer loop. Example: 2 existing values and a run
                // of 3 give a 5-slot array.
                while (i < newArray.length - 1) {
                    newArray[i] = input.readString();
                    input.readTag();
                    i++;
                }
                newArray[i] = input.readString();
                this.values = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
