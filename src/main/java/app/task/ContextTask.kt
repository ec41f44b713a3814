/*
 * A unit of work run with a context. The in modifier lets a task written for a supertype serve a
 * queue of any subtype.
 */
package app.task

import android.content.Context

interface ContextTask<in T : Context> {
    fun execute(context: T)
}
