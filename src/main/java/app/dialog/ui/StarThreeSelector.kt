/*
 * Posted by GradeStarTouchListener; reports a rating of 3 to its dialog.
 */
package app.dialog.ui

/**  选中三颗星 */
class StarThreeSelector(val touchListener: GradeStarTouchListener) : Runnable {
    override fun run() {
        touchListener.dialog.handleGradeResult(3)
    }
}
