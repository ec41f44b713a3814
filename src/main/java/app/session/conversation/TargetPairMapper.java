/*
 * RxJava Function that maps each KwaiMsg to a Pair of its target type and target string; the
 * stored manager is not used in the mapping.
 */
package app.session.conversation;

import android.util.Pair;

import com.kwai.imsdk.msg.KwaiMsg;

import io.reactivex.functions.Function;

public class TargetPairMapper implements Function<KwaiMsg, Pair<Integer, String>> {
    public final SessionManager manager;

    public TargetPairMapper(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public Pair<Integer, String> apply(final KwaiMsg msg) {
        return new Pair<Integer, String>(msg.getTargetType(), msg.getTarget());
    }

}
