package app.core.proto.common;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano message nested in TimedMessage (field 1). No field of it is read or set anywhere, so it
 * declares none: its fields are skipped on reading.
 */
public final class Metadata extends MessageNano {

    public Metadata() {
        this.cachedSize = -1;
    }

    @Override
    public Metadata mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
