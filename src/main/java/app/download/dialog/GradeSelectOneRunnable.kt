/*
 * Passes a grade of 1 to the dialog's handleGradeResult; GradeStarTouchListener posts it.
 */
package app.download.dialog

class GradeSelectOneRunnable(val host: GradeStarTouchListener) : Runnable {
    override fun run() = host.dialog.handleGradeResult(1)
}
