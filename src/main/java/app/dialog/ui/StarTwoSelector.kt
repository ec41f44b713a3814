/*
 * Posted by GradeStarTouchListener; reports a rating of 2 to its dialog.
 */
package app.dialog.ui

/**  选中两颗星 */
class StarTwoSelector(val touchListener: GradeStarTouchListener) : Runnable{
    override fun run() {
        touchListener.dialog.handleGradeResult(2)
    }
}
