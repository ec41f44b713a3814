/*
 * Maps TabItem activate and deactivate onto select and deselect. Implementers supply the tab key,
 * select, deselect and setCurrentState.
 */
package app.navigation.bottom

interface BottomGuideItem : app.navigation.bottom.listeners.TabItem {

    override fun getTabKey(): String
    override fun activate() = select()
    override fun deactivate() = deselect()

    fun select()

    fun deselect()

    override fun setCurrentState(it: Float)
}
