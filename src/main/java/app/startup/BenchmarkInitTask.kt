/*
 * Startup task that initialises the benchmark config manager at once and starts its asynchronous
 * run ten seconds later.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 初始化benchmark，延迟10秒后开始测试
 *
 */
class BenchmarkInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        BenchmarkConfigManager.getInstance().init(context)
        // execute returns right away; the delayed start runs in a coroutine on
        // Dispatchers.Default, off the main thread.
        MainScope().launch(Dispatchers.Default) {
            delay(10_000L)
            BenchmarkConfigManager.getInstance().startAsync()
        }
    }
}
