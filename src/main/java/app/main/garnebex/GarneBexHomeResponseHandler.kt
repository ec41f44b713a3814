package app.main.garnebex

import android.view.View
import com.zensarel.hlg.model.feedback.GarneBexHomeResp
import com.zensarel.hlg.ui.main.GarneBexFragment
import app.media.env.AppEnv

internal class GarneBexHomeResponseHandler(
    private val fragment: GarneBexFragment,
    private val view: View
) : (GarneBexHomeResp) -> Unit {
    override fun invoke(data: GarneBexHomeResp) {
        // homeLoaded is signalled first, before the drawer and dialog steps.
        fragment.garneBexViewModel.homeLoaded.value = Any()
        fragment.onDrawerStateChanged(view)
        if (AppEnv.isLiteMode()) fragment.onDialogClicked(view)
        else fragment.onDrawerOpened(view)
        // The response data is applied last.
        fragment.onHomeResponse(data)
    }
}
