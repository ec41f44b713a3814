/*
 * Deletes one craft row from the publish database, then removes the image files that its type-1
 * edit models point to. The completion callback always runs on the main thread, whether or not the
 * id matched a row.
 */
package app.publish.craft.storage

import androidx.core.net.toFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCraftWorkerCoroutine(private val craftId: Long,private val fin : ()->Unit) {
    suspend fun run(){
        val item = PublishCraftManager.database.craftDao().getCraft(craftId)
        if(item != null){
            val editModels = item.listModel.list

            PublishCraftManager.database.craftDao().delete(item)

            editModels.forEach {
                when(it.type){
                    // Only models of type 1 have their files removed; files of other types stay on
                    // disk.
                    1 ->{
                        // toFile throws unless the Uri uses the file scheme, so the image Uri must
                        // be a file Uri.
                        val thumbImage = it.imageModel?.imageUri?.let { it1 -> it1.toFile() }
                        if(thumbImage?.exists() == true){
                            it.imageModel?.imageUri?.let { it1 -> it1.toFile().delete() }
                        }
                    }
                }

            }

            // Switching to Main lets the callback touch views safely after the background database
            // work.
            withContext(Dispatchers.Main){
                fin()
            }

        }else{
            withContext(Dispatchers.Main){
                fin()
            }
        }

    }
}
