package app.security.signature;

import android.os.Build;
import android.util.Pair;

import com.velbeno.gifshow.util.CPU;
import com.velbeno.retrofit.RetrofitConfig;
import com.zensarel.hlg.MainAppLike;

import kotlin.text.Charsets;

public class TokenSigner {
    /** Signs the token joined with the given signature, returned under the key "token_sig". */
    public static Pair<String, String> sign(RetrofitConfig.Signature signature, String token, String sig) {
        return new Pair<>("token_sig", CPU.getClock(MainAppLike.app, (token + sig).getBytes(Charsets.UTF_8), Build.VERSION.SDK_INT));
    }
}
