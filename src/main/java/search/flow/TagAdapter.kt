/*
 * Supplies a fixed list of items to a FlowLayout. Subclasses build each item's view and can
 * preselect items or react to attach and detach.
 */
package search.flow

import android.view.View
import com.zensarel.hlg.ui.components.search.FlowLayout

abstract class TagAdapter<M, V : View>(protected val items: List<M>) {
    /**
     * 数据改变的监听器
     */
    private var listener: DataChangeListener? = null
    
    /**
     * 获取数据列表个数
     */
    fun getCount(): Int {
        // The count always matches the list passed to the constructor.
        return items.size
    }
    
    /**
     * Replaces any listener set before; only one is held.
     */
    fun setListener(listener: DataChangeListener) {
        this.listener = listener
    }
    
    /**
     * 判断是否预选中
     */
    open fun shouldSelectItem(position: Int, model: M): Boolean {
        return false
    }
    
    /**
     * 根据index生成返回指定的View
     */
    abstract fun createView(parent: FlowLayout, position: Int, model: M): V
    
    /**
     * 返回总条目中指定position的条目
     */
    fun getItem(position: Int): M {
        // A position outside 0 until getCount() throws an index-out-of-bounds exception.
        return items[position]
    }
    
    open fun onItemAttach(position: Int, view: V) {}
    
    open fun onItemDetach(position: Int, view: V) {}
    
    interface DataChangeListener
}
