package app.discovery.lite

import android.view.View
import e.c.a.a.c.a_2

object SearchClickListener : View.OnClickListener {
    override fun onClick(it: View?) {
        // Every click opens the search route with empty content.
        a_2.b().a("/app/search").withString("content", "")
            .navigation()
    }

}
