/*
 * Passes a grade of 5 to the dialog's handleGradeResult; GradeStarTouchListener posts it.
 */
package app.download.dialog

class GradeSelectFiveRunnable(val host: GradeStarTouchListener) : Runnable {
    override fun run() = host.dialog.handleGradeResult(5)
}
