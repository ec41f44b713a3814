/*
 * Switches the visible fragment when a tag is emitted: the fragment with that tag is shown and
 * every other fragment in the manager is hidden, all in one transaction. A null or unknown tag
 * changes nothing.
 */
package app.publish.poi

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

/** 显示对应 Fragment，隐藏其他 */
class FragmentTagObserver(private val activity: LocationAddActivity) : Observer<String?> {
    override fun onChanged(tag: String?) {
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
        // 如果指定 Tag 的 Fragment 存在，则显示并隐藏其他 Fragment
        if (fragment != null) {
            // 开启事务
            val transaction = activity.supportFragmentManager.beginTransaction()

            // 遍历全部 Fragment 实例
            for (item in activity.supportFragmentManager.fragments) {
                // 隐藏列表中的其他所有的 Fragment
                if (fragment != item) {
                    // Hidden fragments stay added, so their views and state survive the switch.
                    transaction.hide(item)
                }
            }

            // 显示当前选中的实例
            transaction.show(fragment)
            transaction.commit()
        }
    }
}
