/*
 * Passes a grade of 4 to the dialog's handleGradeResult; GradeStarTouchListener posts it.
 */
package app.download.dialog

class GradeSelectFourRunnable(val host: GradeStarTouchListener) : Runnable {
    override fun run() = host.dialog.handleGradeResult(4)
}
