/*
 * Collects tasks for one context and runs them in insertion order. addTask returns the queue, so
 * calls can chain.
 */
package app.task

import android.content.Context

class TaskQueue<T : Context>(
    val context: T
) {

    val tasks = mutableListOf<ContextTask<T>>()

    fun addTask(gundamTask: ContextTask<T>) = apply {
        tasks.add(gundamTask)
    }

    /**
     * The list is not cleared, so a second call runs every task again.
     */
    fun runAll() {
        tasks.forEach {
            it.execute(context)
        }
    }

    companion object Factory {
        fun <T : Context> create(context: T): TaskQueue<T> {
            return TaskQueue(context)
        }
    }
}
