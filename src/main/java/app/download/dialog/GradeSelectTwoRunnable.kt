/*
 * Passes a grade of 2 to the dialog's handleGradeResult; GradeStarTouchListener posts it.
 */
package app.download.dialog

class GradeSelectTwoRunnable(val host: GradeStarTouchListener) : Runnable {
    override fun run() = host.dialog.handleGradeResult(2)
}
