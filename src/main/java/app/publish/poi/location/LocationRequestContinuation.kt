package app.publish.poi.location

import app.account.LocationRepository
import app.publish.poi.LocationAddActivityViewModel
import com.zensarel.hlg.base.UserManager

/**
 * Null input and a null cursor are sent as empty text and "0".
 */
internal suspend fun requestLocation(viewModel: LocationAddActivityViewModel) =
    LocationRepository.getInstance().searchLocation(
        viewModel.currentInputText.value ?: "",
        viewModel.cursor ?: "0",
        UserManager.getUserId(),
        20
    )
