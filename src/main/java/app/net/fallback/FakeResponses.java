package app.net.fallback;

import e.m.e.k_2;

import n.H;
import n.I;
import n.z;

import okhttp3.Protocol;
import okhttp3.Request;

/** Synthesizes degraded responses for the fallback pipeline. */
public class FakeResponses {

    /**
     * Builds an HTTP/1.1 200 response bound to the original {@link Request} that contains the
     * serialized fallback payload.
     */
    public static H buildFakeResponse(@c.b.a_2 Request originRequest, int result,
                                      String errMsg) {
        H.a_2 builder = new H.a_2();
        builder.a(originRequest);
        builder.a(Protocol.HTTP_1_1);
        // The status is always 200, so callers see success at the HTTP level and must read the
        // outcome from the body's result field.
        builder.a(200);
        builder.a("Fake response due to degradation.");
        builder.a(I.create(z.a, buildFakeBody(result, errMsg)));
        return builder.a();
    }

    public static String buildFakeBody(int result, String errMsg) {
        k_2 jsonObject = new k_2();
        jsonObject.a("result", result);
        // A null message leaves out the "error_msg" key entirely instead of writing a null value.
        if (errMsg != null) {
            jsonObject.a("error_msg", errMsg);
        }
        return jsonObject.toString();
    }
}
