/*
 * Hides the owner activity's loading dialog, then finishes that activity.
 */
package app.publish.flow

class DismissAndFinishAction(private val owner: BackDiscardAction) : () -> Unit {
    override fun invoke() {
        owner.activity.loadingDialog.dismiss()
        owner.activity.finish()
    }
}
