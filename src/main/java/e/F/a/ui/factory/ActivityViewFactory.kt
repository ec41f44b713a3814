/*
 * Layout inflation hook that passes each view creation to the activity's AppCompat delegate and
 * logs the tag name before and after.
 */
package e.F.a.ui.factory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.debug.tools.DebugLog
import com.zensarel.hlg.base.base.BaseTraceAppCompatActivity

//辅助创建view，监控那些view会被创建。
class ActivityViewFactory(private val activity: BaseTraceAppCompatActivity) :
    LayoutInflater.Factory2 {

    override fun onCreateView(
        parent: View, name: String, context: Context, attrs: AttributeSet
    ): View? {
        DebugLog.logEvent("${javaClass.simpleName} name${name} preCreate")
        // A null result here lets LayoutInflater build the view by its default path.
        val createView = activity.delegate.createView(parent, name, context, attrs)
        DebugLog.logError("${javaClass.simpleName} name${name} preCreate")
        return createView
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Returning null leaves creation to LayoutInflater's own handling.
        return null
    }

}
