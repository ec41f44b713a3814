/*
 * Fills the dialog's serverExtra text view with the serverExtra field of a debug response body.
 */
package app.debug.dialog

import androidx.appcompat.widget.AppCompatTextView
import app.main.core.R
import com.zensarel.hlg.model.debug.DebugResp
import com.zensarel.hlg.ui.components.debug.DebugDialog
import retrofit2.Response as ApiResponse

/**
 * Server Extra Updater
 */
class ServerExtraUpdater(private val dialog: DebugDialog) : suspend (ApiResponse<DebugResp>) -> Unit {

    override suspend fun invoke(response: ApiResponse<DebugResp>) {
        val tvServerExtra = dialog.findViewById<AppCompatTextView>(R.id.serverExtra)
        // A null body sets the text to null, so the view shows empty text.
        tvServerExtra.text = response.body()?.serverExtra
    }
}
