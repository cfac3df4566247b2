package encoders;

import com.google.android.gms.internal.play_billing.BillingLogMessage;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Encodes billing log messages as protobuf (fields 1-4: event, request, response, message). */
public final class PayloadEncoder {
    /** Kind 17 is the billing log message, the only kind here. */
    public PayloadEncoder(int kind) {
    }

    public byte[] encode(BillingLogMessage message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, message.eventCode);
        out.writeInt32(2, message.requestType);
        out.writeInt32(3, message.responseCode);
        out.writeString(4, message.debugMessage);
        out.flush();
        return bytes.toByteArray();
    }
}
