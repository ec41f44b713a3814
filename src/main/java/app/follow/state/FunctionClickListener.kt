/*
 * Adapts a no-argument lambda into a click listener that ignores the clicked view.
 */
package app.follow.state

import android.view.View

class FunctionClickListener(val callback : ()->Unit) : View.OnClickListener
{
    override fun onClick(v: View?)
   {
      callback.invoke()
   }
}
