/*
 * Builds a task chain bound to the activity, adds the filter parameter loader as its only task,
 * and runs it.
 */
package app.publish.flow

import app.startup.FilterParamsLoader
import app.task.TaskChain
import com.zensarel.hlg.ui.publish.PublishProxyActivity

/**
 * 加载sdk
 */
suspend fun loadSdk(activity: PublishProxyActivity) {
    val chain = TaskChain.create(activity)
    chain.addTask(FilterParamsLoader())
    chain.runAll()
}
