/*
 * Builds a synthetic OkHttp response whose JSON body carries a result code and an optional error
 * message, so a caller expecting a normal 200 reply can read the degraded outcome through its
 * usual parsing path.
 */
package app.net.fallback;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Synthesizes degraded responses for the fallback pipeline. */
public class FakeResponses {

    /**
     * Builds an HTTP/1.1 200 response bound to the original {@link Request} that contains the
     * serialized fallback payload.
     */
    public static Response buildFakeResponse(@NonNull Request originRequest, int result,
                                      String errMsg) {
        Response.Builder builder = new Response.Builder();
        // OkHttp's Response.Builder.build() throws IllegalStateException when request, protocol or
        // message is missing, so these steps must stay; binding the original request lets callers
        // match the reply to what they sent.
        builder.request(originRequest);
        builder.protocol(Protocol.HTTP_1_1);
        builder.code(200);
        builder.message("Fake response due to degradation.");
        builder.body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), buildFakeBody(result, errMsg)));
        return builder.build();
    }

    /**
     * Example: result 1 with errMsg "timeout" gives {"result":1,"error_msg":"timeout"}; a null
     * errMsg omits the key and gives {"result":1}.
     */
    public static String buildFakeBody(int result, String errMsg) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("result", result);
        if (errMsg != null) {
            jsonObject.addProperty("error_msg", errMsg);
        }
        return jsonObject.toString();
    }
}
