/*
 * Posted by GradeStarTouchListener; reports a rating of 1 to its dialog.
 */
package app.dialog.ui

/**  选中一颗星 */
class StarOneSelector(val touchListener: GradeStarTouchListener): Runnable {
    override fun run() {
        touchListener.dialog.handleGradeResult(1)
    }
}
