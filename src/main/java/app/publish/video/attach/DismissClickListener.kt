/*
 * Click listener that closes the preview dialog passed to it, whichever view was tapped.
 */
package app.publish.video.attach

import android.view.View

class DismissClickListener(private val host: PublishVideoPreviewDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        host.dismiss()
    }
}
