/*
 * Callbacks for a drag gesture: its start, each progress update as a percent, and closing.
 */
package app.drag

interface DragListener {
    fun onDragStart()

    fun onDrag(newPercent: Float)

    fun close()
}
