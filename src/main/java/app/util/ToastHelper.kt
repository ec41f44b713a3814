/*
 * Shows short, centered text toasts through one shared Toast, so a new message replaces the text
 * of the old one instead of building another.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes

object ToastHelper {
    /**
     * Created on the first call with the application context, so the shared instance holds no
     * activity.
     */
    private var toast: Toast? = null
    /**
     * 0 means not looked up yet; getIdentifier also returns 0 when the id is missing, in which
     * case the lookup repeats on each call.
     */
    private var messageViewId: Int = 0

    fun showToast(context: Context, message: String?) {
        if (toast == null) {
            toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
        } else {
            toast?.setText(message)
        }
        if (messageViewId == 0) {
            messageViewId = Resources.getSystem().getIdentifier("message", "id", "android")
        }
        // A text toast has no view of its own from Android 11 on (target SDK 30+): then only
        // the text is set.
        toast?.view?.findViewById<TextView>(messageViewId)?.gravity = Gravity.CENTER
        toast?.show()
    }

    /**
     * Same flow as the String overload, with the text taken from a string resource.
     */
    fun showToast(context: Context, @StringRes resId: Int) {
        if (toast == null) {
            toast = Toast.makeText(context.applicationContext, resId, Toast.LENGTH_SHORT)
        } else {
            toast?.setText(resId)
        }
        if (messageViewId == 0) {
            messageViewId = Resources.getSystem().getIdentifier("message", "id", "android")
        }
        toast?.view?.findViewById<TextView>(messageViewId)?.gravity = Gravity.CENTER
        toast?.show()
    }
}
