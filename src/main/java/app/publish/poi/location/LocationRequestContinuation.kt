package app.publish.poi.location

import app.api.LocationApi
import com.zensarel.hlg.base.UserManager

/**
 * Null input and a null locationId are sent as empty text and "0".
 */
internal suspend fun requestLocation(viewModel: LocationAddActivityViewModel) =
    LocationApi.factory.searchLocations(
        viewModel.currentInputText.value ?: "",
        viewModel.locationId ?: "0",
        UserManager.accessToken(),
        20
    )
