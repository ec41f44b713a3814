/*
 * Holds one process-wide mutable switch, off until code sets it.
 */
package app.feedback.viewmodel

object FeedbackFlag {
    /** 反馈相关开关，默认关闭。 */
    var enabled: Boolean = false
}
