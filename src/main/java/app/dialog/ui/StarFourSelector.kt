/*
 * Posted by GradeStarTouchListener; reports a rating of 4 to its dialog.
 */
package app.dialog.ui

/**  选中四颗星 */
class StarFourSelector(val touchListener: GradeStarTouchListener) : Runnable{
    override fun run() {
        touchListener.dialog.handleGradeResult(4)
    }
}
