/*
 * Startup task that initialises KMARelationManager three times, once with each RelationParams
 * class, in order One, Two, Three.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.middleware.artorias.KMARelationManager

class RelationInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        KMARelationManager.init(RelationParamsOne())
        KMARelationManager.init(RelationParamsTwo())
        KMARelationManager.init(RelationParamsThree())
    }
}
