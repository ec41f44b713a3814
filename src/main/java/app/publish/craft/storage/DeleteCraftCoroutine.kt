/*
 * Suspending wrapper that removes one craft by id, passing the completion callback through.
 */
package app.publish.craft.storage

/**
 * 删除任务
 */
class DeleteCraftCoroutine(private val craftId:Long,private val fin : ()->Unit) {
    suspend fun run(){
        PublishCraftManager.removeCraft(craftId,fin)
    }
}
