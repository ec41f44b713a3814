package app.task

import android.content.Context

/**
 * TaskChain
 * 一个基于泛型设计的链式任务执行框架，
 * 这个框架的主要目标是按顺序执行一系列的任务，
 * 其中每个任务通常需要一个 Context 对象，这是 Android开发中常见的需求。
 *
 * 设计理念：
 *
 * 1。这个类的设计遵循了链式调用模式。链式调用是一种在对象自身返回自己的前提下，
 * 允许方法调用以链的形式连接起来的编程模式。通过这种方式，您可以首先创建一个 TaskChain 对象，
 * 然后紧接着添加多个任务，最后通过 runAll() 方法执行所有这些任务。
 *
 * 2。*泛型 T: Context*：这部分语法定义了一个泛型类型 T，
 *      这个类型必须是一个Context的子类型。
 *      这个 Context可以是Activity, Service, Application等任何Android系统中的“上下文”对象。
 *
 * 3。伴生对象 (companion object):
 *      伴生对象是Kotlin中特有的一个功能，它允许您在类级别定义静态的方法或属性。
 *      在这个框架中，伴生对象提供了一个 create() 方法，
 *      这个方法接受一个 Context 对象并返回一个 TaskChain实例。
 */

class TaskChain<T : Context>(private val context: T) {
    // 任务列表
    private val tasks: MutableList<ContextTask<T>> = mutableListOf()

    /**
     * 添加任务到任务列表中
     */
    fun addTask(gundamTask: ContextTask<T>): TaskChain<T> {
        // Duplicates are allowed, so a task added twice runs twice.
        tasks.add(gundamTask)
        return this
    }

    /**
     * 执行所有任务
     */
    fun runAll() {
        // Tasks run on the calling thread, and an exception from one task stops the rest. The list
        // is never cleared, so calling runAll again reruns every task.
        tasks.forEachIndexed { _, task -> task.execute(context) }
    }

    /**
     * 伴生对象，用于创建 TaskChain 实例。
     */
    companion object {
        fun <T : Context> create(context: T): TaskChain<T> {
            return TaskChain(context)
        }
    }
}
