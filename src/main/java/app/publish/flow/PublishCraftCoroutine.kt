/*
 * Marks a creation draft valid or invalid via PublishCraftManager, then passes it to the publish
 * view model.
 */
package app.publish.flow

import app.publish.CreationInfo
import app.publish.craft.storage.PublishCraftManager

class PublishCraftCoroutine(private val merger: TransListMerger, private val craft: CreationInfo) {

    suspend fun saveCraft() {
        craft.valid = PublishCraftManager.isValid(craft)
        merger.loader.activity.publishViewModel.setCraft(craft)
    }
}
