/*
 * Passes a grade of 3 to the dialog's handleGradeResult; GradeStarTouchListener posts it.
 */
package app.download.dialog

class GradeSelectThreeRunnable(val host: GradeStarTouchListener) : Runnable {
    override fun run() = host.dialog.handleGradeResult(3)
}
