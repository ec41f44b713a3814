/*
 * RxJava Consumer that adds each received (Integer, String) pair to the set given at construction,
 * so several streams can fill one shared set; a duplicate pair leaves the set unchanged.
 */
package app.session.conversation;

import android.util.Pair;

import io.reactivex.functions.Consumer;

import java.util.Set;

public class TargetCollector implements Consumer<Pair<Integer, String>> {
    public final SessionManager manager;
    public final Set targets;

    public TargetCollector(SessionManager manager, final Set set) {
        this.manager = manager;
        this.targets = set;
    }

    @Override
    public void accept(final Pair<Integer, String> pair) {
        this.targets.add(pair);
    }

}
