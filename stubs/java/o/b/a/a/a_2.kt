// Stand-in for Anko's internal intent builder (AnkoInternals.createIntent), under the minified name the tree calls.
package o.b.a.a

import android.content.Context
import android.content.Intent
import java.io.Serializable

object a_2 {
    /** An intent for [clazz] with each pair put as an extra. */
    @JvmStatic
    fun <T> a(context: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(context, clazz)
        params.forEach { (key, value) ->
            when (value) {
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        return intent
    }
}
