/*
 * Adds one avatar model per non-null avatar of a hashtag detail to an Epoxy controller, in list
 * order; a null avatar list adds nothing.
 */
package app.hashtag

import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.main.feed.HashTagDetail

class AvatarListBuilder(private val detail: HashTagDetail) : Function1<EpoxyController, Unit> {
    override fun invoke(controller: EpoxyController) {
        // Nulls are dropped before indexing, so indices count only real avatars: [a, null, b]
        // gives ids (a, 0) and (b, 1).
        detail.avatars?.let { avatarList ->
            avatarList.filterNotNull().let { avatars ->
                for ((index, avatar) in avatars.withIndex()) {
                    val model = MemberAvatarModel()
                    // Epoxy diffs by this id; the position keeps avatars with the same url apart.
                    model.id(avatar.url, index.toLong())
                    model.avatarUrl(avatar.url)
                    controller.add(model)
                }
            }
        }
    }
}
