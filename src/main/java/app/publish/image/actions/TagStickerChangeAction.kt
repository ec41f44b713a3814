/*
 * Forwards a sticker change to the activity, reached through the add action and the tag button
 * action.
 */
package app.publish.image.actions

class TagStickerChangeAction(private val tagStickerAdd: TagStickerAddAction) : Function0<Unit> {
    override fun invoke() {
        tagStickerAdd.tagButton.activity.applyStickerChanges()
    }
}
