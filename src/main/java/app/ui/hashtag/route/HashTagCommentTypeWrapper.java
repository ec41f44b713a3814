/*
 * Subclasses TypeWrapper with the concrete argument HashTagComment, so that type survives erasure
 * as the superclass's generic argument, and keeps a reference to the autowiring helper given at
 * construction.
 */
package app.ui.hashtag.route;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButtonFragment$$ARouter$$Autowired;
import com.zensarel.hlg.ui.components.hashtag.HashTagComment;

/**
 * Type token used when autowiring a HashTagComment.
 */
public class HashTagCommentTypeWrapper extends TypeWrapper<HashTagComment> {

    public final HashTagChatButtonFragment$$ARouter$$Autowired autowiredFragment;

    public HashTagCommentTypeWrapper(HashTagChatButtonFragment$$ARouter$$Autowired autowiredFragment) {
        this.autowiredFragment = autowiredFragment;
    }
}
