/*
 * Posted by GradeStarTouchListener; reports a rating of 5 to its dialog.
 */
package app.dialog.ui

/**  选中五颗星 */
class StarFiveSelector(val touchListener: GradeStarTouchListener) : Runnable{
    override fun run() {
        touchListener.dialog.handleGradeResult(5)
    }
}
