package app.hlg.core.base

/**
 * Keeps the time the main screen was opened and the grade dialog's state; the recommended feed page attaches on
 * resume, and while attached the grade dialog shows when the server asks for it (`review/v1/popWindow`).
 */
object LoginGuard {
    var lastTime = 0L
        private set

    fun recordTime(time: Long) {
        lastTime = time
    }

    private var attached: java.lang.ref.WeakReference<android.content.Context>? = null

    /** A feed page that shows login prompts is on screen. */
    fun attach(context: android.content.Context) {
        attached = java.lang.ref.WeakReference(context)
        if (gradeDone || gradeShown || !com.zensarel.hlg.base.UserManager.isLoggedIn()) return
        app.account.BaseApi.requestApi(context = context, block = { app.api.GradeApi.createService().getPopWindow(com.zensarel.hlg.base.UserManager.getUserId()) }, success = {
            if (it.body()?.show == true && attached?.get() === context && !gradeShown) {
                val dialog = com.zensarel.hlg.ui.components.dialog.GradeDialog(context).apply { show() }
                toastMessage = dialog.findViewById<android.widget.TextView>(com.pelnovik.video.R.id.titleView).text.toString()
            }
        })
    }

    fun isAttached() = attached?.get() != null

    /** The page left; [reason] tells why (1: it stopped). */
    fun detach(reason: Int) {
        attached = null
    }

    /** The grade dialog's state: shown once, graded (by the user or the server's answer), and the count of prompts. */
    var gradeShown = false
        private set
    var gradeDone = false
        private set
    var gradeCount = 0
        private set
    /** The toast shown before a low grade opens the feedback page: the text that the grade dialog shows (its title). */
    var toastMessage: String? = null

    fun setGradeShown(shown: Boolean) {
        gradeShown = shown
    }

    fun setGradeDone(done: Boolean) {
        gradeDone = done
    }

    fun setGradeCount(count: Int) {
        gradeCount = count
    }
}
