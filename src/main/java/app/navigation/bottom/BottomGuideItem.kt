package app.navigation.bottom

/**
 * Bottom bar tab views implement this, and the listeners cast their view to it.
 */
interface BottomGuideItem {

    fun getTabKey(): String

    fun select()

    fun deselect()

    fun setCurrentState(it: Float)
}
