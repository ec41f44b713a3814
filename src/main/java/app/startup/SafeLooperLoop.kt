/*
 * Runs Looper.loop inside a message at the front of the main queue, so exceptions from later
 * messages land in this catch. Depending on shouldRethrow, it either rethrows them or reports them
 * and keeps looping.
 */
package app.startup

import android.os.Looper

/** 主 Looper 安全循环，吞掉非预期异常并决定是否上报 */
class SafeLooperLoop(val crashHandler: CrashHandlerInitializer) : Runnable {
  override fun run() {
    // After a swallowed exception, the loop is entered again so the main thread keeps processing
    // messages.
    while (true) {
      try {
        Looper.loop()
      } catch (e: Exception) {
        e.printStackTrace()
        if (crashHandler.shouldRethrow()) {
          throw e
        } else {
          crashHandler.reportCrash(e)
        }
      }
    }
  }
}
