/*
 * Supplies the two signatures RetrofitConfig asks for. Token signatures are delegated to
 * TokenSigner, and request signatures are returned under the name sig, computed from the combined
 * request parameters.
 */
package app.flutter.signature;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.zensarel.hlg.MainAppLike;
import com.velbeno.gifshow.util.CPU;
import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.retrofit.utils.ParamsUtils;

import app.security.signature.TokenSigner;

import java.util.Map;

import okhttp3.Request;

import kotlin.text.Charsets;

public class SignatureConfig implements RetrofitConfig.Signature {
    @Override
    public Pair<String, String> computeTokenSignature(String str, String str2) {
        return TokenSigner.sign(this, str, str2);
    }

    @Override
    public Pair<String, String> computeSignature(Request request, Map<String, String> map, Map<String, String> map2) {
        // Parameters from both maps are joined with no separator and encoded as UTF-8, and
        // CPU.getClock computes the value from those bytes, the app context and the SDK level.
        return new Pair<>("sig", CPU.getClock(MainAppLike.app, TextUtils.join("", ParamsUtils.getParamList(map, map2)).getBytes(Charsets.UTF_8), Build.VERSION.SDK_INT));
    }
}
