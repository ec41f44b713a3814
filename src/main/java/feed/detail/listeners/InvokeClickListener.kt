package feed.detail.listeners

import android.view.View

class InvokeClickListener(val callback:()-> Unit): View.OnClickListener {
    /**
     * The clicked view is ignored, and the callback takes no arguments.
     */
    override fun onClick(v: View?) {
        this.callback.invoke()
    }
}
